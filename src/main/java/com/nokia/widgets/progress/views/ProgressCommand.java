package com.nokia.widgets.progress.views;

/**
 * <p>A user gesture on a progress view, sent to its {@link CommandListener}.</p>
 */
public class ProgressCommand {

    /** Cancels the work. */
    public static final String CANCEL = "cancel";

    /** Pauses the work. */
    public static final String PAUSE = "pause";

    /** Stops the work. */
    public static final String STOP = "stop";

    /** Closes the progress window. */
    public static final String CLOSE = "close";

    private final String name;

    public ProgressCommand(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
