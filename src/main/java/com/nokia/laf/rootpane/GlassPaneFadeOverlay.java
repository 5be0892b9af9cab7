package com.nokia.laf.rootpane;

import com.nokia.widgets.util.ImageUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.Timer;
import javax.swing.plaf.UIResource;

/**
 * Component which temporarily covers the root pane and fades it with a translucent tint.
 */
public class GlassPaneFadeOverlay extends JComponent implements UIResource
{
  private Timer fadeTimer;

  // Glass pane alpha value
  private float alpha = 0;

  // Snapshot image
  private BufferedImage snapshot;

  // Fade in / out state
  private boolean fadingIn = true;

  // Component that requested the overlay
  private Component requestor;

  // Alpha when to stop fading
  private static float fadeThreshold = 0.09f;

  // Fading steps
  private static float fadeInStep = 0.015f;
  private static float fadeOutStep = 0.016f;

  private Component glassPane;

  /**
   * Creates new instance of GlassPaneFadeOverlay
   *
   * @param requestor Requestor component for which the overlay is created
   * @param glassPane Glass pane to restore after fading out
   */
  public GlassPaneFadeOverlay(Component requestor, Component glassPane)
  {
    this.setOpaque(false);

    this.requestor = requestor;
    this.glassPane = glassPane;

    fadeTimer = new Timer(3, new FadeTimerListener());

    fadeTimer.setInitialDelay(0);
  }

  /**
   * Sets requestor component of the overlay
   *
   * @param requestor Requesting component
   */
  public void setRequestor(Component requestor)
  {
    this.requestor = requestor;
  }

  /**
   * {@inheritDoc}
   * Paints the snapshot while fading is running, otherwise the children, and then tints
   * the component with the current alpha value.
   *
   * @param g Graphics object
   */
  @Override
  public void paint(Graphics g)
  {
    // Nothing is painted without a requestor
    if (requestor == null)
    {
      return;
    }
    
    // Check if fading is running and paint pre-rendered content
    if (fadeTimer.isRunning() && snapshot != null)
    {
      // Draw the snapshot taken from the root pane

      g.drawImage(snapshot, 0, 0, null);

      if (RenderFlags.enabled)
      {
        super.paint(g);
      }
    }
    else
    {
      super.paint(g);
    }

    // Tint the component background
    Graphics2D g2 = (Graphics2D)g;

    g2.setColor(new Color(0, 0, 0, Math.max(0, alpha)));

    g2.fillRect(0, 0, getWidth(), getHeight());
  }
  
  /**
   * Starts fading in
   */
  public void fadeIn()
  {
    // Take snapshot from current content
    updateSnapshot();

    // Update overlay size
    JRootPane rootPane = (JRootPane)this.getParent();

    if (rootPane != null)
    {
      setSize(rootPane.getWidth(), rootPane.getHeight());
    }

    // Make overlay visible
    setVisible(true);
    setOpaque(true);

    fadingIn = true;
    fadeTimer.restart();
  }

  /**
   * Starts fading out
   */
  public void fadeOut()
  {
    // Take new snapshot from current content
    updateSnapshot();

    setOpaque(true);

    fadingIn = false;
    alpha = fadeThreshold;
    fadeTimer.restart();
  }

  /**
   * Checks if overlay is in fading in phase
   *
   * @return <code>true</code> if overlay is in fading in phase
   */
  public boolean isFadingIn()
  {
    return fadingIn;
  }

  /**
   * Restores component's glass pane and visibility
   */
  public void restoreGlassPane()
  {
    // Keep the glass pane's current visibility
    boolean visibility = false;

    if (glassPane != null)
    {
      visibility = glassPane.isVisible();
    }

    JRootPane rootPane = (JRootPane)this.getParent();

    if (rootPane != null)
    {
      rootPane.setGlassPane(glassPane);
    }

    if (glassPane != null)
    {
      glassPane.setVisible(visibility);
    }
  }

  /**
   * Returns the requestor component for the glass pane overlay.
   * 
   * @return Requesting component. Can be <code>null</code>.
   */
  public Component getRequestor()
  {
    return requestor;
  }

  /**
   * Updates snapshot image
   */
  protected void updateSnapshot()
  {
    // If we do not have any snapshot create new one
    if (snapshot == null)
    {
      createSnapshot();
      if (!RenderFlags.enabled)
      {
        return;
      }
    }
    
    // Check that we have compatible size
    JRootPane rootPane = (JRootPane)getParent();

    if (rootPane != null)
    {
      if (snapshot.getWidth() == rootPane.getWidth() &&
          snapshot.getHeight() == rootPane.getHeight())
      {
        // Disable the alpha tint while painting
        float oldAlpha = alpha;
        alpha = 0;

        Graphics graphics = snapshot.getGraphics();

        setOpaque(false);
        // Take shapshot from the rootpane
        rootPane.paint(graphics);

        // Restore view
        alpha = oldAlpha;

        // Dispose graphics handle
        graphics.dispose();
        if (!RenderFlags.enabled)
        {
          return;
        }
      }
    }
    // Since parent root pane was not found or snapshot was incompatible we need to create new one
    createSnapshot();
  }


  private void createSnapshot()
  {
    // Disable the alpha tint while painting
    float oldAlpha = alpha;
    alpha = 0;

    JRootPane rootPane = (JRootPane)getParent();

    // Create compatible image for snapshot
    snapshot = ImageUtil.createCompatibleImage(Math.max(1, rootPane.getWidth()),
                                                 Math.max(1, rootPane.getHeight()));
    Graphics2D graphics = snapshot.createGraphics();

    setOpaque(false);

    // Take snapshot from the rootpane
    rootPane.paint(graphics);

    // Restore view
    alpha = oldAlpha;

    // Dispose graphics handle
    graphics.dispose();
  }

  /**
   * Listener which updates glass pane overlay alpha value
   */
  private final class FadeTimerListener implements ActionListener
  {
    @Override
    public void actionPerformed(ActionEvent e)
    {
      boolean flag = RenderFlags.enabled;

      if (fadingIn)
      {
        if (alpha > fadeThreshold)
        {
          fadeTimer.stop();
          setOpaque(false);

          if (!flag)
          {
            paintImmediately(0, 0, getWidth(), getHeight());
            return;
          }
        }

        alpha += fadeInStep;

        if (!flag)
        {
          paintImmediately(0, 0, getWidth(), getHeight());
          return;
        }
      }

      if (alpha < 0)
      {
        requestor = null;
        fadeTimer.stop();
        setVisible(false);

        // dispose the snapshot that was taken from the rootpane
        snapshot = null;

        // restore the initial glass pane back to the rootpane
        restoreGlassPane();

        if (flag)
        {
          alpha -= fadeOutStep;
        }
      }
      else
      {
        alpha -= fadeOutStep;
      }

      paintImmediately(0, 0, getWidth(), getHeight());
    }
  }
}
