package com.nokia.widgets.progress;

import com.nokia.widgets.progress.models.ProgressBase;
import com.nokia.widgets.progress.models.ProgressData;
import com.nokia.widgets.progress.views.BaseProgressView;
import com.nokia.widgets.progress.views.CommandListener;
import com.nokia.widgets.progress.views.ProgressCallback;
import com.nokia.widgets.progress.views.ProgressCommand;
import com.nokia.widgets.progress.views.ProgressDialog;

import java.awt.EventQueue;
import java.util.Observable;
import java.util.Observer;

/**
 * <p>This class is part of another MVC layer.</p>
 * 
 * <p>It acts as a mediator between the progress bar model and view.</p>
 * @see ProgressData
 * @see ProgressDialog
 * 
 */
public class ProgressPresenter implements CommandListener, Observer {
	
	private static final String[] STRINGS = {
		decode("H\035J>\001", 43, 113, 37, 77, 100),
		decode("H\020K.\001G", 43, 113, 37, 77, 100),
		decode("Y\024U,\007@", 43, 113, 37, 77, 100),
		decode("X\005J=\024N\025", 43, 113, 37, 77, 100),
		decode("Y\024V8\011N", 43, 113, 37, 77, 100)
	};
	// "close", "cancel", "repack", "stopped", "resume"
	
	private static final String DELAYED_COMMAND = decode("dOynG}", 22, 42, 9, 15, 36);
	// "repack"
	
	protected ProgressData model;
	
	protected ProgressDialog view;
	
	protected ProgressController controller;
	
	protected int previousState =0;
	
	protected ProgressCallback callback;
	

	public ProgressPresenter(ProgressController controller) {
		this.controller = controller;
		this.controller.addListener(new PresenterListener());
	}
	
	/**
	 * Restores a string literal stored in XOR-encoded form.
	 */
	private static String decode(String encoded, int key0, int key1, int key2, int key3, int key4) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 5) {
			case 0:
				key = key0;
				break;
			case 1:
				key = key1;
				break;
			case 2:
				key = key2;
				break;
			case 3:
				key = key3;
				break;
			default:
				key = key4;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}
	
	public ProgressController getController() {
		return controller;
	}

	/**
	 * <p>Shows or hides the bar.</p>
	 * 
	 * @param active <code>true</code> to show the bar, <code>false</code> to hide it.
	 */
	public void setActive(boolean active) {
		if (active) {
			show();
		} else {
			hide();
		}
		
	}
	
	/**
	 * <p>Shows wraps the controlled model and sets the view visible.</p>
	 */
	public void display(boolean crossFade) {
		if (!controller.isIdle()) {
			checkCompletion();

			getController().hideAll(crossFade);
		}
		
		if (model.shouldShow()) {
			view.setVisible(true);
		} else {
			EventQueue.invokeLater(new ShowTask(this));
		}
	}
	
	public void show() {
		display(true);
	}
	
	/**
	 * <p>Hides the progress bar on the event dispatch thread.</p>
	 */
	public void hide() {
		EventQueue.invokeLater(new HideTask(this));
	}
	
	/**
	 * Clear up code.
	 */
	public void dispose() {
		controller.release();
		
		if (view != null) {
			view.reset();
			view.removeCommandListener(this);
			view.dispose();
		}
	}

	public void setCallback(ProgressCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * <p>Change and synch the model.</p>
	 * 
	 * @param model the new model.
	 */
	public void setModel(ProgressData model) {
		this.model = model;
		
		controller.getModel().addObserver(this);

		if (view != null) {
			view.setModel(model);
		}
	}
	
	public ProgressData getModel() {
		return model;
	}
		
	/**
	 * <p>Change view. Register command callbacks.</p>
	 * 
	 * @param view new view to sync with.
	 */
	public void setView(ProgressDialog view) {
		this.view = view;
		this.view.setCommandListener(this);
		
		if (model != null) {
			this.view.setModel(model);
		}
		
		controller.getModel().addObserver(this);
		
		// forward commands into this layer
		controller.getView().setCommandListener(this);
	}
	
	public ProgressDialog getView() {
		return view;
	}

	/**
	 * <p>Retrieves the controlled model currently attached to this progress.</p>
	 * 
	 * @return the controller's model.
	 */
	public ProgressBase getProgressModel() {
		return controller.getModel();
	}
	
	/**
	 * <p>Changes the controlled model on this progress.</p>
	 * 
	 * @param model the new controlled model.
	 */
	public void setProgressModel(ProgressBase model) {
		this.controller.setModel(model);
	}
	
	/**
	 * <p>Gets the current controlled progress view.</p>
	 * 
	 * @return current view in use.
	 */
	public BaseProgressView getProgressView() {
		return controller.getView();
	}
	
	/**
	 * <p>Updates the UI used by this progress.</p>
	 * 
	 * @param view new view to associate to this progress.
	 */
	public void setProgressView(BaseProgressView view) {
		controller.setView(view);
	}
	
	/**
	 * <p>Command callback</p>
	 */
	@Override
	public void handleCommand(ProgressCommand command) {

		if (command.getName().equals(STRINGS[0])) {
			if (callback != null) {
				this.callback.pause();
				return;
			}
			
			if (model.isStoppable() && model.isCancellable()) {
				this.dispose();
			}
			return;
		}

		if (command.getName().equals(STRINGS[1])) {
			controller.cancel();
			return;
		}
		
		if (command.getName().equals(STRINGS[2])) {
			checkCompletion();
			
			view.pack();
			view.setDefaultLocation();
			return;
		}

		// the controller's own commands (pause, stop)
		controller.handleCommand(command);
	}
	
	protected void checkCompletion() {
		ProgressBase progress = getController().getModel();

		if (progress.isEnabled() && STRINGS[3].equals(progress.getCurrentKey())) {
			
			if (STRINGS[4].equals(model.getMessageKey())) {
				progress.setFinished(false);
				return;
			}
			
			model.setRunning(false);
		}
	}
	
	protected class PresenterListener implements ProgressListener {

		public void pause() {
			model.setRunning(false);
		}

		public void stop() {
			model.setRunning(true);
		}

		public boolean canStop() {
			return true;
		}

		public boolean canCancel() {
			return true;
		}

		public void cancel() {
			model.setRunning(true);
		}
	}
	
	/**
	 * Reacts to the controlled model leaving the idle state.
	 */
	@Override
	public void update(Observable o, Object arg) {
		synchronized (this) {
			ProgressBase progress = (ProgressBase)o;

			if (previousState == 0) {
				if (progress.getStatus() == 1) {
					if (progress.isEnabled() && progress.isReady()) {
						progress.setRunning(false);
					}

					this.model.setRunning(true);

					// after the model's delay, send a command to this presenter on the event thread
					if (model.getDelay() > 0) {
						new Thread(new Runnable() {

							public void run() {
								try {
									Thread.sleep(model.getDelay());

								} catch (InterruptedException e) {
								}

								EventQueue.invokeLater(new Runnable() {
								
									public void run() {
										handleCommand(new ProgressCommand(DELAYED_COMMAND));
									}
								});
							}
						}).start();
					}
				}
			}

			previousState = progress.getStatus();
		}
	}
}
