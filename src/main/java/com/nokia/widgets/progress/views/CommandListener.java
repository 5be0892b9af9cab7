package com.nokia.widgets.progress.views;

/**
 * <p>Receives the commands a progress view sends.</p>
 */
public interface CommandListener {

    void handleCommand(ProgressCommand command);
}
