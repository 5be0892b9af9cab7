package com.nokia.widgets.progress;

import com.nokia.widgets.progress.models.ProgressBase;
import com.nokia.widgets.progress.views.BaseProgressView;
import com.nokia.widgets.progress.views.CommandListener;
import com.nokia.widgets.progress.views.ProgressCommand;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * <p>The main controller responsible for running the progress bar.</p>
 * 
 * <p>Through another MVC contract {@link CommandListener} coordinates the user
 * gestures on the progress bar</p>
 * 
 *
 */
public class ProgressController implements CommandListener {
	
	private static final String[] STRINGS = {
		decode("<=>?9*-", 79, 73, 81, 79, 73),
		decode("?($<,+", 79, 73, 81, 79, 73),
		decode("?($<,", 79, 73, 81, 79, 73),
		decode(",(?,,#", 79, 73, 81, 79, 73),
		decode("?($<,", 79, 73, 81, 79, 73),
		decode(",(?,,#", 79, 73, 81, 79, 73),
		decode("<=>?", 79, 73, 81, 79, 73),
		decode("<=>?", 79, 73, 81, 79, 73)
	};
	// "stopped", "paused", "pause", "cancel", "pause", "cancel", "stop", "stop"
	
	protected ProgressBase model;
	
	protected BaseProgressView view;
	
	protected List listeners;
	
	protected Action cancelAction;
	protected Action pauseAction;
	protected Action stopAction;

	
	public ProgressController() {
		listeners =new ArrayList();
		this.cancelAction = new CancelAction();
		this.pauseAction = new PauseAction();
		this.stopAction = new StopAction();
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
	
	/**
	 * Clears the active progress unless the model is idle.
	 * 
	 * @param performTransition switch the model to the idle state if this parameter is <code>true</code>.
	 */
	public void hideAll(boolean performTransition) {
		if (model.getStatus()!=0) {
			model.clearActive();
			
			if (performTransition) {
				model.setState(0);	
			}
		}
	}
	
	/**
	 * Hides the progress bar, switching it to the idle state.
	 * 
	 */
	public void hide() {
		hideAll(true);
	}
	
	/**
	 * Pauses the progress view.
	 * 
	 */
	public void suspend() {
		model.setState(1);
		model.notifyChanged();
	}
	
	/**
	 * Resumes the progress view from paused state.
	 * 
	 */
	public void resume() {
		model.setState(3);
		model.notifyChanged();
	}
	
	/**
	 * Release UI resources.
	 * 
	 */
	public void release() {
		view.dispose();
		view.removeCommandListener(this);
	}
	
	/**
	 * Returns <code>true</code> if the model of this progress bar is idle.
	 * 
	 * @return <code>true</code> if this controller is idle.
	 */
	public boolean isIdle() {
		if (this.model.getStatus()==0) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * <p>Adds component to the controller.</p>
	 * 
	 * <p>Registered listeners for cancel,stop and pause events.</p>
	 * 
	 * @param listener listener to register.
	 */
	public void addListener(ProgressListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(ProgressListener listener) {
		listeners.remove(listener);
	}

	/**
	 * <p>Updates controller with new model.</p>
	 * 
	 * <p>Also passes the model to the view, if one is set.</p>
	 * @param model the model to associate.
	 */
	public void setModel(ProgressBase model) {
		this.model = model;
		
		if (view != null) {
			view.setModel(model);
		}
	}
	
	public ProgressBase getModel() {
		return model;
	}
	
	/**
	 * <p>Updates the progress UI implementation.</p>
	 * 
	 * <p>Registers the controller and the model with the new view.</p>
	 * 
	 * @param view the view.
	 */
	public void setView(BaseProgressView view) {
		this.view = view;
		this.view.setCommandListener(this);
		
		if (model != null) {
			this.view.setModel(model);	
		}
	}
	
	public BaseProgressView getView() {
		return view;
	}

	/**
	 * <p>Command handler for interface gestures.</p>
	 */
	@Override
	public void handleCommand(ProgressCommand command) {	
		if (command.getName().equals(STRINGS[3])) {
			cancelAction.actionPerformed(
					new ActionEvent(view, 0, STRINGS[5]));
			return;
		}

		if (command.getName().equals(STRINGS[2])) {
			pauseAction.actionPerformed(
					new ActionEvent(view, 1, STRINGS[4]));
			return;
		}

		if (command.getName().equals(STRINGS[7])) {
			this.stopAction.actionPerformed(
					new ActionEvent(view, 2, STRINGS[6]));
		}
	}
	
	protected void stop() {
		suspend();
		
		for (Iterator it =listeners.iterator();it.hasNext();) {
			((ProgressListener)it.next()).stop();
		}

		boolean enabled = true;
		
		for (Iterator it =listeners.iterator();it.hasNext();) {
			if (!((ProgressListener)it.next()).canStop()) {
				enabled =false;
				break;
			}
		}
		
		if (enabled) {
			this.model.postMessage(STRINGS[0]);
		} else {
			model.setRunning(false);
		}
	}
	
	protected void pause() {
		for (Iterator it =listeners.iterator();it.hasNext();) {
			((ProgressListener)it.next()).pause();
		}
		
		hide();
		
		this.model.postMessage(STRINGS[1]);
	}
	
	protected void cancel() {
		if (allDone()) {
			// finish up
			model.complete();
	
			for (Iterator it =listeners.iterator();it.hasNext();) {
				((ProgressListener)it.next()).cancel();
			}
		}
	}
	
	protected boolean allDone() {
		for (Iterator it =listeners.iterator();it.hasNext();) {
			if (!((ProgressListener)it.next()).canCancel()) {
				return false;
			}
		}
		
		return true;
	}
	
	protected class CancelAction extends AbstractAction {

		public void actionPerformed(ActionEvent e) {
			cancel();
		}

	}
	
	protected class PauseAction extends AbstractAction {

		private static final long serialVersionUID = -4518372576402677182L;

		public void actionPerformed(ActionEvent e) {
			pause();
		}

	}
	
	protected class StopAction extends AbstractAction {

		private static final long serialVersionUID = 5360156452895168929L;
		public void actionPerformed(ActionEvent e) {
			stop();
		}
		
	}

	public Action getCancelAction() {
		return cancelAction;
	}

	public Action getPauseAction() {
		return pauseAction;
	}

	public Action getStopAction() {
		return stopAction;
	}

	public List getListeners() {
		return listeners;
	}

}
