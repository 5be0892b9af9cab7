package com.nokia.widgets.progress;

/**
 * <p>This observer may be used to register for stop, pause and cancel events
 * sent from the {@link ProgressController}</p>
 * 
 * <p>Those callbacks allow the progress bar to execute
 * commands on the model.</p>
 * 
 *
 */
public interface ProgressListener {
	
	void pause();
	
	void stop();
	
	boolean canStop();
	
	boolean canCancel();
	
	void cancel();
}
