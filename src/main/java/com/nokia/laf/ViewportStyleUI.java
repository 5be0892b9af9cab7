/*
 * Viewport delegate that paints its own background and, for panel or label views inside a scroll
 * pane, replaces the scroll pane's viewport border with a look-and-feel border. A static block
 * fills a five-key table at class load. The border is swapped at installUI or when a child is
 * added, the replaced border is kept in savedViewportBorder, and componentRemoved puts it back.
 * Text components in the view get a nested listener that repaints the top and bottom strips of the
 * scroll pane when their watched property changes. A ContainerListener registered in
 * installDefaults keeps these steps in step with views added or removed later.
 */
package com.nokia.laf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicViewportUI;
import javax.swing.table.JTableHeader;

import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;

/**
 * Viewport UI that paints a background for the viewport and swaps the
 * enclosing scroll pane's viewport border for panels and labels.
 */
public class ViewportStyleUI extends BasicViewportUI implements ContainerListener {

    /**
     * Pixel height of the top and bottom scroll pane strips that the nested listener repaints.
     */
    private static final int SCROLL_BORDER_THICKNESS = 5;

    /**
     * Slots 0 and 2 are read as boolean flags and slots 1, 3 and 4 as border keys. The decoder
     * fills slots 0 and 2 from one literal and slots 1, 3 and 4 from the other, so the border
     * compared in componentRemoved has the same key as the ones set in installUI and
     * componentAdded.
     */
    private static final String[] viewportStrings;

    // Decodes the obfuscated string table.
    static {
        String[] strings = new String[5];
        String[] target = strings;
        int index = 0;
        String encoded = "i\030a\026\004P\003pO\001L\024T\000\032Z\035F\016\006[\024v";
        // "Viewport.usePanelBorder", "ScrollPane.panelBorder", "Viewport.usePanelBorder", "ScrollPane.panelBorder", "ScrollPane.panelBorder"
        int state = -1;
        // Same scheme as the tool bar separator table, with keys 63, 113, 4, 97 and 116 by
        // position modulo 5. The states run -1, 0, 1, 2, 3 and fill slots 0 to 4 in order, then
        // the array is published.
        decode: while (true) {
            int step = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int phase;
            if (length <= 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        char ch = work[at];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 63;
                                break;
                            case 1:
                                key = 113;
                                break;
                            case 2:
                                key = 4;
                                break;
                            case 3:
                                key = 97;
                                break;
                            default:
                                key = 116;
                                break;
                        }
                        work[at] = (char) (ch ^ key);
                        pos++;
                        if ((limit = limit) != 0) {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    phase = 1;
                    continue;
                }
                if ((limit = limit) <= pos) {
                    String decoded = new String(buffer).intern();
                    int remaining = limit;
                    // Each case stores the result, sets the next index and literal, and advances
                    // state, until state 3 ends the loop.
                    switch (step) {
                        case 0:
                            target[index] = decoded;
                            target = strings;
                            index = 2;
                            encoded = "i\030a\026\004P\003pO\001L\024T\000\032Z\035F\016\006[\024v";
                            state = 1;
                            continue decode;
                        case 1:
                            target[index] = decoded;
                            target = strings;
                            index = 3;
                            encoded = "l\022v\016\030S!e\017\021\021\001e\017\021S3k\023\020Z\003";
                            state = 2;
                            continue decode;
                        case 2:
                            target[index] = decoded;
                            target = strings;
                            index = 4;
                            encoded = "l\022v\016\030S!e\017\021\021\001e\017\021S3k\023\020Z\003";
                            state = 3;
                            continue decode;
                        case 3:
                            target[index] = decoded;
                            viewportStrings = strings;
                            break decode;
                        default:
                            target[index] = decoded;
                            target = strings;
                            index = 1;
                            encoded = "l\022v\016\030S!e\017\021\021\001e\017\021S3k\023\020Z\003";
                            state = 0;
                            continue decode;
                    }
                }
                phase = 0;
            }
        }
    }

    /**
     * Fixed at construction because createUI casts and builds one delegate per viewport;
     * savedViewportBorder is per-viewport state and depends on this.
     */
    private JViewport viewport;
    /**
     * Non-null only while a border replaced by this delegate is waiting to be restored.
     */
    private Border savedViewportBorder = null;
    /**
     * A single instance is kept so each removePropertyChangeListener call finds the same object
     * that was added.
     */
    private PropertyChangeListener viewportListener = new ViewportPropertyListener();

    public ViewportStyleUI(JViewport v) {
        viewport = v;
    }

    public static ComponentUI createUI( JComponent c ){
        return new ViewportStyleUI((JViewport)c);
    }

    public void installUI(JComponent c){
        super.installUI(c);
        // At install only a JPanel view qualifies, and the flag read is slot 2; a JLabel view is
        // handled only when it is added later.
        if((viewport.getView() instanceof JPanel) && (viewport.getParent() instanceof JScrollPane)){
            JScrollPane sp=(JScrollPane) viewport.getParent();
            if(UIManager.getBoolean(viewportStrings[2]) == true && LafUtil.isReplaceableBorder(sp.getViewportBorder()))
            {
                savedViewportBorder = sp.getViewportBorder();
                sp.setViewportBorder(UIManager.getBorder(viewportStrings[3]));
            }
        }
    }

    protected void installDefaults(JComponent c) {
        super.installDefaults(c);
        // In simple scroll mode the whole visible contents are repainted on each scroll instead of
        // being copied, so the background painted in update is redrawn too.
        viewport.setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
        c.addContainerListener(this);
        // A table header view leaves the viewport non-opaque, and update then takes the
        // super.update branch; any other view makes it opaque.
        c.setOpaque(!(viewport.getView() instanceof JTableHeader));
        // A text view already present at install is hooked here; views added later are hooked in
        // componentAdded.
        if(viewport.getView() instanceof javax.swing.text.JTextComponent)
            viewport.getView().addPropertyChangeListener(viewportListener);
    }

    protected void uninstallDefaults(JComponent c) {
        super.uninstallDefaults(c);
        c.removeContainerListener(this);
        if(viewport.getView() instanceof javax.swing.text.JTextComponent)
            viewport.getView().removePropertyChangeListener(viewportListener);
    }

    public void update(Graphics g, JComponent c){
        // The custom path runs only when the background is still a UIResource, so a colour the
        // application set is painted by super.update instead.
        if((c.isOpaque()) && (c.getBackground() instanceof UIResource)) {
          // Clip type 0 is passed for panel views and 1 for every other view.
          int clipType = viewport.getView() instanceof JPanel ? 0 : 1;
          GradientUtil.paintLocalBounds(c, g, clipType);
          if ((viewport.getView() instanceof JTable)){
              Rectangle rect = SwingUtilities.getLocalBounds(viewport);
              // The table background rectangle is one pixel taller than the viewport; a 200x100
              // viewport gives a 200x101 rectangle.
              rect.height++;
              LafUtil.paintTableBackground(g,(JTable)viewport.getView(),rect);
          }
          paint(g, c);
        } else super.update(g, c);
    }

    public void componentAdded(ContainerEvent ce) {
        // Opacity follows the rule from installDefaults, applied to each newly added child.
        viewport.setOpaque(!(ce.getChild() instanceof JTableHeader));
        if (shouldAdjustBorder(ce)) {
            JScrollPane sp=(JScrollPane) ce.getComponent().getParent();
            // The current border is saved before the replacement so componentRemoved can restore
            // it.
            if(LafUtil.isReplaceableBorder(sp.getViewportBorder())){
                savedViewportBorder = sp.getViewportBorder();
                sp.setViewportBorder(UIManager.getBorder(viewportStrings[4]));
            }
        }
        if(ce.getChild() instanceof javax.swing.text.JTextComponent)
            ce.getChild().addPropertyChangeListener(viewportListener);
    }

    public void componentRemoved(ContainerEvent ce) {
        if (shouldAdjustBorder(ce)) {
          JScrollPane sp=(JScrollPane) ce.getComponent().getParent();
          // Reference comparison: the saved border is restored only if the scroll pane still holds
          // the border this delegate installed; a border set elsewhere in the meantime is left
          // alone.
          if(sp.getViewportBorder()==UIManager.getBorder(viewportStrings[1]))
          {
              sp.setViewportBorder(savedViewportBorder);
              savedViewportBorder = null;
          }
        }
        if(ce.getChild() instanceof javax.swing.text.JTextComponent)
            ce.getChild().removePropertyChangeListener(viewportListener);
    }

    private boolean shouldAdjustBorder(ContainerEvent ce){
        Component child = ce.getChild();
        Component parent = ce.getComponent();
        // True only for a JPanel or JLabel child whose viewport sits directly inside a
        // JScrollPane, and only while the slot-0 flag is true.
        if((child instanceof JPanel || child instanceof JLabel) && parent != null && parent.getParent() instanceof JScrollPane && UIManager.getBoolean(viewportStrings[0]) == true){
          return true;
        }
        return false;
    }

    /**
     * Listens to text components in the viewport and repaints the top and
     * bottom edges of the enclosing scroll pane when the watched property changes.
     */
    private class ViewportPropertyListener implements PropertyChangeListener{
        /**
         * Property name compared in propertyChange, filled once when the class loads.
         */
        private final static String listenerString;

        // Decodes the obfuscated property name.
        static {
            // Decodes a single literal with keys 26, 24, 37, 61 and 89 by position modulo 5, and
            // stores the result directly instead of in a table.
            char[] chars = "xyFV>hwPS=".toCharArray(); // "background"
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int phase;
            if (length <= 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        char ch = work[at];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 26;
                                break;
                            case 1:
                                key = 24;
                                break;
                            case 2:
                                key = 37;
                                break;
                            case 3:
                                key = 61;
                                break;
                            default:
                                key = 89;
                                break;
                        }
                        work[at] = (char) (ch ^ key);
                        pos++;
                        if ((limit = limit) != 0) {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    phase = 1;
                    continue;
                }
                if ((limit = limit) <= pos) {
                    String decoded = new String(buffer).intern();
                    int remaining = limit;
                    listenerString = decoded;
                    break;
                }
                phase = 0;
            }
        }

        public void propertyChange(java.beans.PropertyChangeEvent e) {
            // viewport is the enclosing delegate's field, so the listener acts on the scroll pane
            // around that viewport, whichever text component fired the event.
            if(listenerString.equals(e.getPropertyName())&&viewport!=null&&viewport.getParent() instanceof JScrollPane){
                JScrollPane sp=(JScrollPane) viewport.getParent();
                // Top strip: full width, rows 0 to 4.
                sp.repaint(0, 0, sp.getWidth(), SCROLL_BORDER_THICKNESS);
                // Bottom strip: a height of 100 gives y = 94, repainting rows 94 to 98 and leaving
                // the last row out.
                sp.repaint(0, sp.getHeight()-(SCROLL_BORDER_THICKNESS+1), sp.getWidth(), SCROLL_BORDER_THICKNESS);
            }
        }
    }
}
