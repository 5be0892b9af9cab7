/*
 * Holds a strip of navigation buttons that are kept in one list and one button group. Every add,
 * removal or text toggle pushes the whole list back to the NavigationPanel2 strip through
 * setComponentList. Buttons come from actions or are added directly, and because they share a
 * ButtonGroup, at most one stays selected. One mouse listener is attached to the bar and to each
 * button, and it shows an optional popup menu that the first addPopupComponent call creates.
 */
package com.nokia.widgets.navigation;

import com.nokia.widgets.BaseComponent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JPopupMenu;

public class NavigationBar extends BaseComponent {


    public NavigationBar()
    {
        items = new ArrayList();
        group = new ButtonGroup();
        setLayout(new BorderLayout(6, 0));
        setBackground(Color.white);
        setOpaque(false);
        buttonStrip = new NavigationPanel2();
        buttonStrip.setInterComponentSpace(0);
        add(buttonStrip);
        // Both press and release are checked because platforms differ in which of the two reports
        // isPopupTrigger. Nothing is shown until a popup component has been added.
        popupListener = new MouseAdapter() {

            public void mousePressed(MouseEvent e)
            {
                showPopup(e);
            }

            public void mouseReleased(MouseEvent e)
            {
                showPopup(e);
            }

            private void showPopup(MouseEvent e)
            {
                if(e.isPopupTrigger() && popupMenu != null)
                    popupMenu.show(e.getComponent(), e.getX(), e.getY());
            }

            
        };
        addMouseListener(popupListener);
    }

    public void refresh(){
    	buttonStrip.updateScrollButtons();
    }
    /**
     * Applies the text flag to every existing button and stores it, so buttons added later pick it
     * up in addItem.
     */
    public void setShowText2(boolean hasTitle)
    {
        showText = hasTitle;
        for(int i = 0; i < items.size(); i++)
            items.get(i).setShowText(showText);

        buttonStrip.setComponentList(items);
        buttonStrip.revalidate();
    }

    public boolean isShowText()
    {
        return showText;
    }

    public void addPopupComponent(Component component)
    {
        if(popupMenu == null)
            popupMenu = new JPopupMenu();
        popupMenu.add(component);
    }

    public void removePopupComponent(Component component)
    {
        popupMenu.remove(component);
    }

    public int addAction(Action action)
    {
        return addAction(action, false);
    }

    public int addAction(Action action, boolean selected)
    {
        return addAction(action, selected, -1);
    }

    public int addAction(Action action, int index)
    {
        return addAction(action, false, index);
    }

    public int addAction(Action action, boolean selected, int index)
    {
        return addItem(new NavigationButton(action), selected, index);
    }

    /**
     * Registers the button with the popup listener and the group, then inserts it at index, or
     * appends it when index is -1, and resyncs the strip. Selection goes through doClick, so the
     * action fires as a real click would. The return value is the button's first position in the
     * list; for example, inserting at 0 into two items returns 0.
     */
    public int addItem(NavigationButton button, boolean selected, int index)
    {
        button.addMouseListener(popupListener);
        button.setShowText(showText);
        group.add(button);
        if(index != -1) {
            items.add(index, button);
            if (NavigationPanel2.debugMode)
                items.add(button);
        } else {
            items.add(button);
        }
        buttonStrip.setComponentList(items);
        if(selected)
            button.doClick();
        return items.indexOf(button);
    }

    public int addItem(NavigationButton button)
    {
        return addItem(button, false, -1);
    }

    /**
     * Only the upper bound is checked, so an id equal to or above the item count returns null.
     */
    public NavigationButton getItem(int id) {
        if (id < items.size())
            return items.get(id);
        else 
            return null;
    }
    
    /**
     * Returns a copy, so callers can change the list without affecting the bar.
     */
    public List<NavigationButton> getItems() {
    	ArrayList list = null;
    	
    	if (items != null) {
    		list = new ArrayList(items);
    	}
    	
    	return list;
    }

    /**
     * Matches a button by its component name or by its action's Name value, and the first match in
     * list order wins.
     */
    public NavigationButton findItem(String name)
    {
        for(int i = 0; i < items.size(); i++)
        {
            Object item = items.get(i);
            if((item instanceof AbstractButton) && (name.equals(((AbstractButton)item).getName()) || name.equals(((AbstractButton)item).getAction().getValue(keys[0])))) {
            	return (NavigationButton)item;
            }
        }

        return null;
    }

    public Action getAction(int id)
    {
        if (id < items.size())
            return getItem(id).getAction();
        else
            return null;
    }

    public void setPreferredWidth(int preferredWidth)
    {
        this.preferredWidth = preferredWidth;
    }

    public int getPreferredWidth()
    {
        return preferredWidth;
    }

    public void setSelected(String actionName, boolean selected)
    {
        NavigationButton navBtn = findItem(actionName);
        if(navBtn != null)
            group.setSelected(navBtn.getModel(), selected);
    }

    public void removeItem(String actionName)
    {
        removeItem(findItem(actionName));
    }

    public void removeItem(NavigationButton navBtn)
    {
        if(navBtn != null)
        {
            navBtn.removeMouseListener(popupListener);
            items.remove(navBtn);
            group.remove(navBtn);
            buttonStrip.setComponentList(items);
        }
    }

    public Image getBackgroundImage()
    {
        return backgroundImage;
    }

    public void setBackgroundImage(Image backgroundImage)
    {
        this.backgroundImage = backgroundImage;
        repaint();
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        // Anchors the image to the bottom-right corner; for example, a 40x20 image on a 200x100
        // bar is drawn at (160, 80).
        if(backgroundImage != null)
            g.drawImage(backgroundImage, getWidth() - backgroundImage.getWidth(null), getHeight() - backgroundImage.getHeight(null), this);
    }

    /**
     * Sets every button's enabled state, then fires buttonsEnabled with old value !enabled only if
     * at least one button actually changed. Disabling three enabled buttons fires true to false
     * once, while disabling buttons that are already disabled fires nothing.
     */
    public void setButtonsEnabled(boolean enabled)
    {
        boolean allEnabled = true;
        for(int i = 0; i < items.size(); i++)
        {
            if(getItem(i).isEnabled() != enabled)
                allEnabled = false;
            getItem(i).setEnabled(enabled);
        }

        if(!allEnabled)
            firePropertyChange(keys[1], !enabled, enabled);
    }

    /**
     * An empty bar counts as all enabled.
     */
    public boolean isAllEnabled()
    {
        boolean result = true;
        for(int i = 0; i < items.size(); i++)
            result = result && getItem(i).isEnabled();

        return result;
    }

    public int getItemCount()
    {
        return items.size();
    }

    /**
     * The loop's update step removes index 0 after the body unhooks that same button, so the list
     * drains from front to back.
     */
    public void removeAllItems() {
          for(; items.size() > 0; items.remove(0)) {
        	  Object item = items.get(0);
        	  group.remove((NavigationButton) item);
        	  items.get(0).removeMouseListener(popupListener);
          }
          buttonStrip.setComponentList(items);
    }
    
    private NavigationPanel2 buttonStrip;
    private List<NavigationButton> items;
    private ButtonGroup group;
    private JPopupMenu popupMenu;
    private transient MouseListener popupListener;
    private boolean showText = true;
    private Image backgroundImage = null;
    private int preferredWidth = 113;
    /**
     * Property keys filled by the static block: the action name key used by findItem, and the
     * property name fired by setButtonsEnabled.
     */
    private static final String keys[] = {
        "", ""
    };

    static {
        keys[0] = (new String("Name")).intern();
        keys[1] = (new String("buttonsEnabled")).intern();
    }

}
