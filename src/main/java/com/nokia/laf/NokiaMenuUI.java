/*
 * Supplies a menu look for JMenu that wraps the item's icons in WrappedIcon so they sit against an
 * inner edge chosen by text direction, paints a tab-shaped highlight behind selected top-level
 * menus, and draws text with an embossed shadow, a disabled style and a focus rectangle for nested
 * menus. The UI registers itself as a property listener on install, so later icon changes are
 * rewrapped and a parent change rechecks transparency. Property and client-property names come
 * from the keys table, which the static initializer fills before any instance exists; textIndent
 * is also widened there on large displays.
 */
package com.nokia.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicMenuUI;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.LogoMenuBar;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.DisplayProfile;

/**
 * A Nokia menu L&F implementation.
 */
public class NokiaMenuUI extends BasicMenuUI implements PropertyChangeListener {
	/**
	 * Icon decorator that ignores the x passed by the painter and places the delegate against the
	 * component's insets: at the left inset for right-to-left components, otherwise flush with the
	 * right inset; UIResource marks it as supplied by the look and feel.
	 */
	public static class WrappedIcon implements Icon, UIResource {

		Icon delegate;

		public WrappedIcon(Icon delegate) {
			this.delegate = delegate;
		}

		public Icon getDelegate() {
			return delegate;
		}

		public int getIconHeight() {
			return delegate.getIconHeight();
		}

		public int getIconWidth() {
			return delegate.getIconWidth();
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			// Assumes the icon is painted on a JComponent; any other Component fails this cast.
			Insets insets = ((JComponent) c).getInsets();
			// With WidgetLookAndFeel.flags zero, a right-to-left component is painted only at the
			// left inset; otherwise control continues to the right-edge paint below.
			if(ComponentUtil.isRightToLeft(c)) {
				delegate.paintIcon(c, g, insets.left, y);
        		if (WidgetLookAndFeel.flags == 0) {
        			return;
        		}
			}
			// Example: a 100-pixel-wide item with right inset 4 and a 16-pixel icon paints it at x
			// = 100 - 4 - 16 = 80, keeping the given y.
			delegate.paintIcon(c, g, c.getWidth()
					- insets.right - getIconWidth(), y);
		}
	}

    protected final static int iconSize = 22;
    /**
     * Extra horizontal shift added to nested menu text in paintText; not final because the static
     * initializer adds 30 on large displays, giving 32.
     */
    protected static int textIndent = 2;   
    /**
     * Filled by the static initializer: indexes 0 and 1 serve the disabled text colour lookup, 2
     * the parent client property, and 3, 4 and 5 the property names matched in propertyChange.
     */
    private static final String  keys[]; 

    public static ComponentUI createUI(JComponent c) {
        return new NokiaMenuUI();
    }

    protected void installDefaults() {
        super.installDefaults();
        LafUtil.applyMenuStyle(menuItem);
        menuItem.setRolloverEnabled(true);
        // Make it transparent when used as child of a Nokia component
        if (hasNokiaParent(menuItem)) {
                    menuItem.setOpaque(false);
        }
        // Skipping icons that are already WrappedIcon keeps a reinstalled UI from nesting
        // wrappers.
        if(menuItem.getIcon() != null && !(menuItem.getIcon() instanceof WrappedIcon)) {
        	menuItem.setIcon(new WrappedIcon(menuItem.getIcon()));
        }
        // The test is on the enabled icon; getDisabledIcon in AbstractButton derives a disabled
        // icon from it when none was set.
        if(menuItem.getIcon() != null && !(menuItem.getDisabledIcon() instanceof WrappedIcon)) {
        	menuItem.setDisabledIcon(new WrappedIcon(menuItem.getDisabledIcon()));
        }
    }

    protected void installListeners() {
        super.installListeners();
        // Listening on the item itself lets propertyChange rewrap icons set after install;
        // uninstallListeners removes it so a replaced UI stops reacting.
        menuItem.addPropertyChangeListener(this);
    }
    
    protected void uninstallListeners() {
        super.uninstallListeners();
        menuItem.removePropertyChangeListener(this);
    }
    
    public void paint(Graphics g, JComponent c) {
        WidgetLookAndFeel.applyRenderingHints(g);     
        super.paint(g, c);
    }

    protected Dimension getPreferredMenuItemSize(JComponent c,
                                                 Icon checkIcon, Icon arrowIcon,
                                                 int defaultTextIconGap) {
        Dimension d = 
            super.getPreferredMenuItemSize(
                c, checkIcon, arrowIcon, defaultTextIconGap);
        
    	// On small displays a nested menu is made at least as tall as the check icon plus vertical
    	// insets; a 20-pixel icon with insets 2 and 2 raises an 18-pixel height to 24. The cast
    	// assumes a JMenu.
    	if (!DisplayProfile.isLargeDisplay() && 
    			((JMenu) menuItem).isTopLevelMenu() == false && checkIcon != null) {
    		int h = checkIcon.getIconHeight();
    		Insets insets = ((JMenu) menuItem).getInsets();
    		if (insets != null) {
    			h += insets.top + insets.bottom;
    		}
    		d.height = Math.max(d.height, h);
    	}
    	
    	int offset = WidgetLookAndFeel.getFontSizeOffset();
    	// Font size offsets from 1 to 5 are added to nested menu height; offset 3 turns 24 into
    	// 27, while 0 or 6 and above leave it unchanged.
    	if (isSubMenu() && (offset > 0) && (offset < 6)) {
        	d.height = d.height+offset;
    	}
    	return d;
    }

    /**
     * True for anything that is not a top-level JMenu, including a plain JMenuItem.
     */
    private boolean isSubMenu() {
    	if (menuItem instanceof JMenu && ((JMenu) menuItem).isTopLevelMenu()) {
			return false;
		}
		return true;
	}

	protected void paintBackground(Graphics g, JMenuItem menuItem, Color bgColor) {
        ButtonModel model = menuItem.getModel();
        
        int rectangularSelectionFrameWidth = Palette.getIndicatorWidth(menuItem);
        boolean selected = (model.isArmed() || (menuItem instanceof JMenu && model.isSelected()));
        // Top-level menus get custom painting and return early; nested ones fall back to the basic
        // background.
        if (((JMenu) menuItem).isTopLevelMenu()) {          
        	
            // Graphics state and colour are saved so the tab fill does not leak into later
            // painting.
            Object savedState = LafUtil.saveState(g);    
        	Color oldColor = g.getColor();  
        	
        	Container parent = menuItem.getParent();
            // Opaque items clear with the parent's colour rather than their own; items under a
            // qualifying parent were made transparent in installDefaults and skip this.
            if (menuItem.isOpaque()) {
            	g.setColor(parent.getBackground());
            	g.fillRect(0, 0, menuItem.getWidth(), menuItem.getHeight());
            }
            if (selected) {
            	g.setColor(menuItem.getBackground());
                // The tab starts 4 pixels in and 1 down, and its width is reduced by the indicator
                // width from Palette, which is also passed as the frame width.
                Shape shape = LafUtil.createTabShape(menuItem, 
                        4,1,menuItem.getWidth()-rectangularSelectionFrameWidth, menuItem.getHeight(),
                        rectangularSelectionFrameWidth,5);
                ((Graphics2D) g).fill(shape);  
            }
            
        	g.setColor(oldColor);  
        	LafUtil.restoreState(g,savedState);
        	return;
        }
        super.paintBackground(g, menuItem, bgColor);
    }
    
    
    /**
     * True when the direct parent is a LogoMenuBar or a JComponent with a non-null client property
     * under keys[2]; only the immediate parent is checked.
     */
    private boolean hasNokiaParent(Component c) {		    	  
		if ((c.getParent() instanceof LogoMenuBar) || ((c.getParent() instanceof JComponent) && 
				((JComponent)(c.getParent())).getClientProperty(keys[2])!=null)) {							
				return true;
		}	
		return false;		
	}

    protected void paintText(Graphics g,JMenuItem menuItem, Rectangle textRect, String text) {
		int flags = WidgetLookAndFeel.flags;
    	// Mutates the caller's textRect: in right-to-left layout a nested menu's text starts at
    	// fixed x 27, plus textIndent unless flags is zero; in left-to-right layout textIndent is
    	// added to the computed x. Top-level menus keep their x.
    	if (ComponentUtil.isRightToLeft(menuItem)) {
    		if (((JMenu)menuItem).isTopLevelMenu() == false) {
				textRect.x = 27;  
				if (flags != 0) {
					textRect.x += textIndent;
				}  
			}  
		} else {
    		if (((JMenu) menuItem).isTopLevelMenu() == false) {
                textRect.x += textIndent;
	        }
		}     
        ButtonModel model = menuItem.getModel(); 
        FontMetrics fm = g.getFontMetrics(menuItem.getFont());
        // Index -1 suppresses the mnemonic underline on disabled items.
        int mnemIndex = menuItem.isEnabled() ? menuItem.getDisplayedMnemonicIndex() : -1;

        // Each style breaks out after drawing when flags is zero; with nonzero flags the breaks
        // are skipped and later styles draw over earlier ones.
        paintLabel: {
            if (!model.isEnabled()) {
    		    // If keys[1] maps to a Color, disabled text uses the colour under keys[0];
    		    // otherwise the engraved look follows, a brighter copy at the text position and a
    		    // darker copy one pixel up and left.
    		    if (UIManager.get(keys[1]) instanceof Color) {
    		        g.setColor(UIManager.getColor(keys[0]));
    		        BasicGraphicsUtils.drawStringUnderlineCharAt(g,text,mnemIndex,
    		                                          textRect.x, 
    		                                          textRect.y + fm.getAscent());
    		        if (flags == 0) {
    		        	break paintLabel;
    		        }
    		    }                    
                g.setColor(menuItem.getBackground().brighter());
                BasicGraphicsUtils.drawStringUnderlineCharAt(g,text,mnemIndex,
                                                  textRect.x, 
                                                  textRect.y + fm.getAscent());
                g.setColor(menuItem.getBackground().darker());
                BasicGraphicsUtils.drawStringUnderlineCharAt(g,text,mnemIndex,
                                                  textRect.x - 1, 
                                                  textRect.y + fm.getAscent() - 1); 
                if (flags == 0) {
                	break paintLabel;
                }
            }
            // Rollover highlights any menu, while armed or selected highlights only nested ones;
            // highlighted text uses BasicMenuItemUI's selectionForeground.
            boolean highlighted = model.isRollover() || (((JMenu)menuItem).isTopLevelMenu() == false && (model.isArmed() || model.isSelected()));
            if (highlighted) {
                g.setColor(selectionForeground);
            } 
            // The shadow sits one pixel below the text, and the saved colour is restored so the
            // main text keeps its colour.
            if (!highlighted || flags != 0) {
                // Embossed shadow one pixel below the text
                Color oldColor = g.getColor();	                      
                g.setColor(Palette.getEmbossColor());
                BasicGraphicsUtils.drawStringUnderlineCharAt(g,text,mnemIndex,
                                                  textRect.x, 
                                                  textRect.y + fm.getAscent()+1);	
                g.setColor(oldColor);  
            }

            BasicGraphicsUtils.drawStringUnderlineCharAt(g,text,mnemIndex,
                    textRect.x, textRect.y + fm.getAscent()); 
        }
        
		if(((JMenu)menuItem).isTopLevelMenu() == false && 
               menuItem.isSelected()) {
            // Selected nested menus get a focus rectangle inset by 1 pixel, given the textRect
            // already shifted above.
            LafUtil.paintFocusRect(g, menuItem, 1, 1, menuItem.getWidth()-3, menuItem.getHeight()-3, textRect);
        }
    }

    public void propertyChange(PropertyChangeEvent event) {
    	int flags = WidgetLookAndFeel.flags;
    	if(keys[4].equals(event.getPropertyName())) {
    		// The listener removes itself while replacing the icon, since setIcon fires a property
    		// change of its own that would otherwise re-enter here.
    		menuItem.removePropertyChangeListener(this);
    		if(menuItem.getIcon() != null && !(menuItem.getIcon() instanceof WrappedIcon)) {
        		menuItem.setIcon(new WrappedIcon(menuItem.getIcon()));
        	}
    		menuItem.addPropertyChangeListener(this);
    		if (flags == 0) {
    			return;
    		}
    	}
    	if(keys[5].equals(event.getPropertyName())) {
    		menuItem.removePropertyChangeListener(this);
    		if(menuItem.getIcon() != null && !(menuItem.getDisabledIcon() instanceof WrappedIcon)) {
            	menuItem.setDisabledIcon(new WrappedIcon(menuItem.getDisabledIcon()));
            }
    		menuItem.addPropertyChangeListener(this);
    		if (flags == 0) {
    			return;
    		}
    	}
    	// Rechecks the parent so an item added to a qualifying parent after install becomes
    	// transparent; nothing here makes it opaque again.
    	if (keys[3].equals(event.getPropertyName())) {
    		if (hasNokiaParent(menuItem)) {
    			menuItem.setOpaque(false);
    		}
    	}	
    }
    static {
        // Decode the encoded key strings
        String imc[] = new String[6];
        String sources[] = { "adr&\001Hho2M@dx\025@^d{!@Yox", "adr&\001Hho2M@dx\025@^d{!@Yox", "adr&mMs2?@Kn^2]", "Mo\1776\\Xnn", "Ebs=", "Hho2M@dx\032LCo" };
        // "Menu.disabledForeground", "Menu.disabledForeground", "MenuBar.logoBar", "ancestor", "icon", "disabledIcon"
        for (int n = 0; n < sources.length; n++) {
            int count = 0;
            // Each string is decoded in place by XORing every char with one of five constants
            // picked by its index mod 5, then interned.
            char tmp[] = sources[n].toCharArray();
            do {
                char ch = tmp[count];
                switch (count % 5) {
                    case 0: 
                        ch ^= 44;
                        break;

                    case 1: 
                        ch ^= 1;
                        break;

                    case 2: 
                        ch ^= 28;
                        break;

                    case 3: 
                        ch ^= 83;
                        break;

                    default: 
                        ch ^= 47;
                        break;
                }
                tmp[count] = ch;
                ++count;
            } while (count < tmp.length);

            imc[n] = new String(tmp).intern();
        }
        keys = imc;

        // Runs once at class load, so the widened indent applies to every instance, unlike the
        // display check in getPreferredMenuItemSize, which runs on each call.
        if (DisplayProfile.isLargeDisplay()) {
        	textIndent = textIndent+30;
        }
        
    } 

}
