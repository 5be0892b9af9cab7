package com.nokia.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalToolBarUI;

import com.nokia.laf.toolbar.ToolBarChild;
import com.nokia.laf.util.GradientUtil;
import com.nokia.widgets.LogoMenuBar;
import com.nokia.widgets.util.ComponentProps;

/**
 * Rollover toolbar UI built on the metal toolbar UI;
 * it sets up the rollover borders and the rollover buttons.
 */
public class ToolBarRolloverUI extends MetalToolBarUI {
    private boolean bypassItemRemoval = false;
    static private ContainerListener containerListener;
    public static ComponentUI createUI(JComponent c) {
        return new ToolBarRolloverUI();
    }

    /**
     * This method installs the default properties
     */
    protected void installDefaults() {

        toolBar.setFloatable(false);
        toolBar.setRollover(true);
        setRolloverBorders(true);
        super.installDefaults();
        installRolloverButtons(toolBar);
    }

       /**
         * Paints the Component.
         * When the background is a UI resource, the gradient is painted for an opaque
         * component and paint() is called directly.
         */
         public void update(Graphics g, JComponent c) {
        if (c.getParent() instanceof LogoMenuBar) {
            super.update(g, c);
        } else {
            Color background = c.getBackground();
            if (background == null || background instanceof UIResource) {
                if (c.isOpaque()) GradientUtil.paintLocalBounds(c, g);
                paint(g, c);
                if (WidgetLookAndFeel.defaultsDepth == 0) return;
            }
            super.update(g, c);
        }
    }

    /**
     * This method installs the container listeners.
     * The container listeners are the listeners which listens to the addition and removal of
     * the components.
     */
    protected void installListeners(){
        super.installListeners();
    }

    /**
     * Returns the shared container listener, creating it on first use.
     */
    protected ContainerListener createContainerListener(){
        if(containerListener == null) {
            containerListener = new ToolBarContainerListener();
         }
         return containerListener;
    }

    private void installRolloverButtons(Container panel) {
        for( Component next: panel.getComponents() ) {
            if (! installRolloverButton(next) && next instanceof Container)
                installRolloverButtons((Container)next);
        }
    }

    private static final String[] strings = new String[3];
    // decodes the string table
    static
    {
        String[] encoded = { "~u,dF\177n7gj", "c}-gvoN,ghH{1[psv&", "^u,dFkhmzkfv,~axX,z`oh" };
        // "toolButton", "ignoreToolBarStyle", "ToolBar.rolloverBorder"
        for (int i = 0; i < encoded.length; i++) {
            char[] c = encoded[i].toCharArray();
            for (int k = 0; k < c.length; k++) {
                c[k]=(char)(c[k]^((k%5)==0?'\n':((k%5)==1?'\u001a':((k%5)==2?'C':((k%5)==3?'\b':'\u0004')))));
            }
            strings[i] = new String(c).intern();
        }
    }

    private boolean installRolloverButton(Component comp) {
        if ((! (comp instanceof JButton)) && (! (comp instanceof JToggleButton))) return false;
        if (ComponentProps.getBooleanProperty((JComponent)comp, strings[1])) return false;
        ((JComponent)comp).putClientProperty(strings[0], Boolean.TRUE);
        ((JComponent)comp).updateUI();
        return true;
    }

    protected void setBorderToRollover(Component c) {
        if (c instanceof AbstractButton) {
            super.setBorderToRollover(c);
            if (WidgetLookAndFeel.defaultsDepth == 0) return;
        }
        if (c instanceof Container) {
            for (int i=0; i<((Container)c).getComponentCount(); i++) {
                super.setBorderToRollover(((Container)c).getComponent(i));
            }
        }
    }

    protected Border createRolloverBorder() {
        return UIManager.getBorder(strings[2]);
    }

    /**
        * container listener to listen to the container changes
        */
    private class ToolBarContainerListener extends ContainerAdapter
    {
            public void componentAdded(ContainerEvent e)
           {
            if((bypassItemRemoval == false) && (e.getChild() instanceof ToolBarChild))
            {
                e.getContainer().remove(e.getChild());
            }
            installRolloverButton(e.getChild());
        }
    }

}
