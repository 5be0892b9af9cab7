package com.nokia.widgets.splashscreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import javax.swing.Timer;

/**
 * 
 * Timer for Splash Screen.
 * <br>
 * <br>
 * <b>Background:</b><br>
 * When timer elapses a signal is send to observer.
 * 
 *
 */
public class SplashTimer extends Observable{

	private Timer timer;

	// Shared state value, checked by SplashWindow.
	public static int flowState;
	
	public SplashTimer(int intervall) {
		timer = new Timer(intervall, new TickListener());		
		timer.start();
	}

	class TickListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent evt) {
			setChanged();
			notifyObservers();			
			if(timer.isRunning()) {
				timer.stop();
			}
			timer = null;
		}
	}
}
