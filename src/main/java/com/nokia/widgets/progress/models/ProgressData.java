package com.nokia.widgets.progress.models;

/**
 * <p>What a presenter shows around a progress view: the window's title and
 * message, its delay and which of its buttons are offered.</p>
 */
public class ProgressData {

    protected String title;

    protected String message;

    protected String messageKey;

    protected long delay;

    protected boolean stoppable = true;

    protected boolean cancellable = true;

    protected boolean running;

    public ProgressData() {
    }

    /**
     * @return <code>true</code> if the window shows at once, without waiting for its delay.
     */
    public boolean shouldShow() {
        return delay <= 0;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isStoppable() {
        return stoppable;
    }

    public void setStoppable(boolean stoppable) {
        this.stoppable = stoppable;
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    /**
     * @return the time, in milliseconds, the window waits before it shows.
     */
    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
