package com.nokia.laf.rootpane;

import com.nokia.laf.DecoratedRootPaneUi;
import com.nokia.widgets.util.ComponentProps;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Layout for decorated root panes.
 *
 */
public class RootPaneLayout implements LayoutManager
{ 
  /**
   * Returns the preferred layout size for given container.
   *
   * @param container A container to query layout size
   *
   * @return Preferred layout size for given container
   */
  @Override
  public Dimension preferredLayoutSize(Container container)
  {
    Dimension contentDim = null;
    Dimension menuBarDim = null;
    int width = 0;
    int height = 0;
    JRootPane root = (JRootPane)container;

    // Get content's preferred size
    if (root.getContentPane() != null)
    {
      contentDim = root.getContentPane().getPreferredSize();

      if (RenderFlags.enabled)
      {
        contentDim = root.getSize();
      }
    }
    else
    {
      contentDim = root.getSize();
    }
    
    if (contentDim != null)
    {
      width = contentDim.width;
      height = contentDim.height;
    }

    // Get menu bar's preferred size
    int menuWidth = 0;
    int menuHeight = 0;
    if (root.getJMenuBar() != null)
    {
      menuBarDim = root.getJMenuBar().getPreferredSize();
      if (menuBarDim != null)
      {
        menuWidth = menuBarDim.width;
        menuHeight = menuBarDim.height;
      }
    }
    // Get title pane's preferred size
    int componentWidth = 0;
    int componentHeight = 0;
    if (usesCustomDecoration(root))
    {
      JComponent titlePain = ((DecoratedRootPaneUi)root.getUI()).getTitlePane();
      if (titlePain != null)
      {
        Dimension cbDim = titlePain.getPreferredSize();
        if (cbDim != null)
        {
          componentWidth = cbDim.width;
          componentHeight = cbDim.height;
        }
      }
    }
    
    // Interior of component
    Insets insets = container.getInsets();

    // Final preferred layout size for container.
    return new Dimension(Math.max(
                         Math.max(width, menuWidth), componentWidth) 
                         + insets.left + insets.right, 
                         height + menuHeight + componentHeight + 
                         insets.top + insets.bottom);
  }
  
  /**
   * Returns the minimum layout size for given container.
   *
   * @param container A container to query layout size
   *
   * @return Minimum layout size for given container
   */
  @Override
  public Dimension minimumLayoutSize(Container container)
  {
    Dimension contentDim = null;
    Dimension menuBarDim = null;
    JRootPane root = (JRootPane)container;
    int width = 0;
    int height = 0;

    // Get content's minimum size
    if (root.getContentPane() != null)
    {
      contentDim = root.getContentPane().getMinimumSize();

      if (RenderFlags.enabled) 
      {
        contentDim = root.getSize();
      }
    }
    else
    {
      contentDim = root.getSize();
    }
    if (contentDim != null)
    {
      width = contentDim.width;
      height = contentDim.height;
    }
    
    // Get menu bar's minimum size
    int menuWidth = 0;
    int menuHeight = 0;
    if (root.getJMenuBar() != null)
    {
      menuBarDim = root.getJMenuBar().getMinimumSize();
      if (menuBarDim != null)
      {
        menuWidth = menuBarDim.width;
        menuHeight = menuBarDim.height;
      }
    }
    
    // Get title pane's minimum size
    int componentWidth = 0;
    int componentHeight = 0;
    if (usesCustomDecoration(root))
    {
      JComponent titlePain = ((DecoratedRootPaneUi)root.getUI()).getTitlePane();
      if (titlePain != null)
      {
        Dimension cbDim = titlePain.getMinimumSize();
        if (cbDim != null)
        {
          componentWidth = cbDim.width;
          componentHeight = cbDim.height;
        }
      }
    }

    // Interior of component
    Insets insets = container.getInsets();

    // Final minimum layout size for container.
    return new Dimension(Math.max(Math.max(width, menuWidth), componentWidth) 
                         + insets.left + insets.right, 
                         height + menuHeight + componentHeight 
                         + insets.top + insets.bottom);
  }
  
  /**
   * Returns the maximum layout size for given container.
   *
   * @param container A container to query layout size
   *
   * @return Maximum layout size for given container
   */
  public Dimension maximumLayoutSize(Container container)
  {
    Dimension contentDim = null;
    Dimension menuBarDim = null;
    JRootPane root = (JRootPane)container;
    int width = Integer.MAX_VALUE;
    int height = Integer.MAX_VALUE;

    // Get content's maximum size
    if (root.getContentPane() != null)
    {
      contentDim = root.getContentPane().getMaximumSize();
      if (contentDim != null)
      {
        width = contentDim.width;
        height = contentDim.height;
      }
    }
    
    // Get menu bar's maximum size
    int menuWidth = Integer.MAX_VALUE;
    int menuHeight = Integer.MAX_VALUE;
    if (root.getJMenuBar() != null)
    {
      menuBarDim = root.getJMenuBar().getMaximumSize();
      if (menuBarDim != null)
      {
        menuWidth = menuBarDim.width;
        menuHeight = menuBarDim.height;
      }
    }
    
    // Get title pane's maximum size
    int componentWidth = Integer.MAX_VALUE;
    int componentHeight = Integer.MAX_VALUE;
    if (usesCustomDecoration(root))
    {
      JComponent titlePain = ((DecoratedRootPaneUi)root.getUI()).getTitlePane();
      if (titlePain != null)
      {
        Dimension cbDim = titlePain.getMaximumSize();
        if (cbDim != null)
        {
          componentWidth = cbDim.width;
          componentHeight = cbDim.height;
        }
      }
    }

    // Interior of component
    Insets insets = container.getInsets();

    // Final maximum layout size for container.
    int maxHeight = Math.max(Math.max(height, menuHeight), componentHeight);
    if (maxHeight != Integer.MAX_VALUE)
    {
       maxHeight = height + menuHeight + componentHeight + insets.top + insets.bottom;
    }
    width = Math.max(Math.max(width, menuWidth), componentWidth);
    if (width != Integer.MAX_VALUE)
    {
      width = width + insets.left + insets.right;
    }
    return new Dimension(width, maxHeight);
  }
  
  /** 
   * Does nothing
   *
   * @param name Name of the component
   * @param component Component being added
   */
  @Override
  public void addLayoutComponent(String name, Component component)
  {
  }
  /** 
   * Does nothing
   *
   * @param component Component being removed
   */
  @Override
  public void removeLayoutComponent(Component component)
  {
  }

  /**
   * Layout container
   *
   * @param container Container being layouted
   */
  @Override
  public void layoutContainer(Container container)
  {
    JRootPane root = (JRootPane)container;
    Rectangle b = root.getBounds();
    Insets insets = root.getInsets();
    int nextY = 0;
    int w = b.width - insets.right - insets.left;
    int h = b.height - insets.top - insets.bottom;

    // Set layered pane size
    if (root.getLayeredPane() != null)
    {
      root.getLayeredPane().setBounds(insets.left, insets.top, w, h);
    }
    
    // Set glass pane size
    if (root.getGlassPane() != null)
    {
      root.getGlassPane().setBounds(insets.left, insets.top, w, h);
    }

    
    // Set title pane bounds
    if (usesCustomDecoration(root))
    {
      JComponent titlePain = ((DecoratedRootPaneUi)root.getUI()).getTitlePane();
      if (titlePain != null)
      {
        Dimension cbDim = titlePain.getPreferredSize();
        if (cbDim != null)
        {
          int compHeight = cbDim.height;
          titlePain.setBounds(0, 0, w, compHeight);
          nextY += compHeight;
        }
      }
    }

    
    // Set menu bar bounds
    if (root.getJMenuBar() != null)
    {
      Dimension mbd = root.getJMenuBar().getPreferredSize();
      root.getJMenuBar().setBounds(0, nextY, w, mbd.height);
      nextY += mbd.height;
    }
    
    // Set content pane's size
    if (root.getContentPane() != null)
    {
      Component c = root.getContentPane();
      c.setBounds(0, nextY, w, h < nextY ? 0 : h - nextY);
    }

    // Set resize box's position and size
    Component resizeBox = ((DecoratedRootPaneUi)root.getUI()).getResizeBox();
    if (canResizeWindow(root))
    {
      Dimension rbSize = resizeBox.getPreferredSize();
      int rbOffset = 0;
      if (SwingUtilities.getWindowAncestor(root) instanceof Dialog)
      {
        rbOffset = 9;
      }
      resizeBox.setBounds(container.getWidth() - rbSize.width - rbOffset + 1, container.getHeight()
                          - rbSize.height - rbOffset, rbSize.width, rbSize.height);
      if (!RenderFlags.enabled) 
      {
        return;
      }
    }
    resizeBox.setBounds( -1, -1, 0, 0);
  }
  /**
   * Return true if root pane is using custom decoration.
   */
  private boolean usesCustomDecoration(JRootPane root)
  {
    return root.getWindowDecorationStyle() != JRootPane.NONE && root.getUI() instanceof DecoratedRootPaneUi;
  }
  
  /**
   * Return true if window can be resized.
   */
  private boolean canResizeWindow(JRootPane root)
  {
    if (!UIManager.getBoolean(lookupStrings[0]))
    {
      return false;
    }

    if (!ComponentProps.getBooleanProperty(root, lookupStrings[1], true))
    {
      return false;
    }
    
    if (!(root.getParent() instanceof Window))
    {
      return false;
    }

    Window parentWindow = SwingUtilities.getWindowAncestor(root);


    if (parentWindow instanceof Dialog)
    {
      return ((Dialog)parentWindow).isResizable();
    }
    else if (parentWindow instanceof Frame)
    {
      Frame frame = (Frame)parentWindow;

      return frame.isResizable() && (frame.getExtendedState() & (Frame.MAXIMIZED_HORIZ | Frame.MAXIMIZED_VERT)) == 0;
    }

    return false;
  }
  
  private static final String[] lookupStrings;
  
  static 
  {
  String[] lookupStrings_ = new String[2];
lookupStrings_[0] = decode("S>OW5`?E\015\026i>Wq\000r8ZF'n)");
    
    lookupStrings_[1] = decode("r9OT7d\"IY\000C>X");
    
    lookupStrings = lookupStrings_;
    // "RootPane.showResizeBox", "showResizeBox"
}

  /**
   * XOR-decodes an encoded lookup string.
   */
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 1;
          break;
        case 1:
          key = 81;
          break;
        case 2:
          key = 32;
          break;
        case 3:
          key = 35;
          break;
        default:
          key = 101;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
