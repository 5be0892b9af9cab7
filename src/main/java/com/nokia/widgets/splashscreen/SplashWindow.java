package com.nokia.widgets.splashscreen;

import java.awt.Component;
import java.awt.Container;
import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JWindow;
import javax.swing.border.CompoundBorder;

import com.nokia.laf.util.LafUtil;

/**
 * Splash screen implemented as a JWindow that typically contains an image :
 * Its presence indicates that an application is launching.
 * 
 * Set Splash screen visible, set a parent component as content for
 * SplashWindow and add a time to release the window again:
 *
 * <pre>
 * SplashWindow sw = new SplashWindow();
 * ImageIcon splashImg = new ImageIcon(img);
 * JLabel splashLabel = new JLabel(splashImg);
 * sw.add(splashLabel);
 * sw.setTimer(9000);
 * sw.setVisible(true);
 * </pre> 
 * 
 * <b>Background:</b><br>
 * Surrounds provided container with a border, and hosts visibility
 * in an timer - controlled fashion.<br>
 * <br>
 * Disposal of window must be handled by windows usign it.
 * 
 */
public class SplashWindow extends JWindow implements Observer {

  private SplashTimer timer;

  private int timeoutMillis =  2000;

  private Calendar shownAt;

  /**
   * Creates an empty splash window with a default timeout of two seconds.
   */
  public SplashWindow() {
    this(null);
  }


  /**
   * Creates Splash window with content.
   * Timer has to be activated separately, otherwise no automatic timeout is
   * implemented.
   */
  public SplashWindow(Container content) {
    super();
    int flow = SplashTimer.flowState;
    if(content != null) {
      this.add(content);
    }
    javax.swing.JRootPane rootPane = this.getRootPane();
    rootPane.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(), new com.nokia.laf.borders.RootPaneBorder()));
    if (LafUtil.flowState != 0) {
      SplashTimer.flowState = ++flow;
    }
  }


  /**
   * Create splash window with parent component and start the timer
   * with the given timeout.<br>
   * <br>
   * @param content - e.g a JLabel with an Image Icon or a JPanel.
   * @param miliseconds - TimeOut Time.
   */
  public SplashWindow(Container content, int miliseconds) {
    super();
    int flow = SplashTimer.flowState;
    timeoutMillis = miliseconds;
    this.add(content);
    setTimer(timeoutMillis);
    if (flow != 0) {
      LafUtil.flowState++;
    }
  }


  /**
   * Activate Timer. After delay period milisecons the timer invokes update()
   * causing the splash having set to invisible.
   */
  public void setTimer(int milisecondsDelay) {
    timeoutMillis = milisecondsDelay;
    if (timer != null) {
      timer.deleteObserver(this);
      timer = null;
    }
    timer = new SplashTimer(milisecondsDelay);
    timer.addObserver(this);
  }


  /**
   * Set Visually on/off without timer controlled.
   */
  public void setVisibleImmediately(boolean show) {
    super.setVisible(show);
  }


  /**
   * Shows the splash. A request to hide it before the timeout has passed
   * restarts the timer instead of hiding the window.
   */
  @Override
  public synchronized void setVisible(boolean show) {
    int flow = SplashTimer.flowState;
    if(show) {
      shownAt = Calendar.getInstance();
      setLocationRelativeTo(null);
    	setVisibleImmediately(true);
      if (flow == 0) {
        return;
      }
    } 
    Calendar now = Calendar.getInstance();
    long time = shownAt != null ? now.getTimeInMillis() - shownAt.getTimeInMillis() : timeoutMillis;
    if(time < timeoutMillis) {
      setTimer(timeoutMillis);
      if (flow == 0) {
        return;
      }
    } 
    setVisibleImmediately(false);    	
  }

  /**
   * Add the corresponding Swing component for display area.
   * Typically an Image-Box
   */
  @Override
  public Component add(Component comp) {
    super.add(comp);
    this.pack();
    setLocationRelativeTo(null);
    return comp;
  }

  @Override
  public void update(Observable o, Object arg) {
    setVisibleImmediately(false);
  }

}
