package com.nokia.laf;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.plaf.ComponentUI;

/**
 * Menu item UI that selects an item as soon as the pointer is over it.
 */
public class NokiaMenuItemUI2 extends CustomMenuItemUI {
    private static final String propertyPrefix;
    public static ComponentUI createUI(JComponent c) {
        return new NokiaMenuItemUI2();
    }
    protected NokiaMenuItemUI2 () {
    }
    // Same behavior as BasicMenuItemUI but without the need to press
    // the mouse button on the menu item.
    public void processMouseEvent(JMenuItem item, MouseEvent e, MenuElement path[], MenuSelectionManager manager) {
    	int flags = WidgetLookAndFeel.flags;
        Point p = e.getPoint();
        if (p.x >= 0 && p.x < item.getWidth() && p.y >= 0 && p.y < item.getHeight()) {
        	if (e.getID() == MouseEvent.MOUSE_RELEASED) {
        		// Releasing the button over the item performs its action
            	manager.clearSelectedPath();
            	item.doClick(0);
            	item.setArmed(false);
        		if (flags == 0) {
        			return;
        		}
        	}
        	// Select the item while the mouse is over it
            manager.setSelectedPath(path);
    		if (flags == 0) {
    			return;
    		}
        }
        if (item.getModel().isArmed()) {
        	// Mouse left the armed item: drop it from the selected path
            MenuElement subMenuPath[] = new MenuElement[path.length-1];
            int i = 0;
            int c = path.length - 1;
            if (flags != 0) {
                subMenuPath[i] = path[i];
                i++;
            }
            for (; i < c; i++) {
                subMenuPath[i] = path[i];
            }
            manager.setSelectedPath(subMenuPath);
        }
    }
    protected String getPropertyPrefix() {
        return propertyPrefix;
    }
    static {
        // Decode the encoded property prefix
        int count = 0;
        String source = "2VOCO\013VL".intern(); // "MenuItem"
        char tmp[] = source.toCharArray();
        do {
            char ch = tmp[count];
            switch (count % 5) {
                case 0: 
                    ch ^= 127;
                    break;

                case 1: 
                    ch ^= 51;
                    break;

                case 2: 
                    ch ^= 33;
                    break;

                case 3: 
                    ch ^= 54;
                    break;

                default: 
                    ch ^= 6;
                    break;
            }
            tmp[count] = ch;
            ++count;
        } while (count < tmp.length);

        propertyPrefix = new String(tmp).intern();
    }
}
