/*
 * Builds a transparent panel with no layout manager that places its own children by hand in
 * setBounds: an optional clear-filters button at the bottom right and an optional auxiliary
 * component centred at the top. Pressing the button walks from the parent JScrollPane to the
 * column header view and, when that header's UI is a TableHeaderUI, asks it to release filters.
 * setClearFilterButtonShown creates or drops the button, and setClearAllButtonActive changes the
 * icon it shows. Once a button exists, setBounds casts the parent to JScrollPane, so the panel
 * must then sit directly in a scroll pane.
 */
package com.nokia.laf.table;

import com.nokia.laf.TableHeaderUI;
import com.nokia.laf.borders.FilterBorder;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.icons.BlankIcon;
import com.nokia.widgets.table.TableHeaderRenderer;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.UIResource;
import javax.swing.table.JTableHeader;

public class FilterHeaderPanel extends TableHeaderRenderer implements UIResource {
    
    /**
     * Null while the button is hidden; setBounds and the removal branch both test for null before
     * touching it.
     */
    private JButton clearFilterButton;
    /**
     * Created once in the constructor and handed to every button that setClearFilterButtonShown
     * creates, so icon changes made by setClearAllButtonActive carry over to later buttons.
     */
    private BlankIcon clearIcon;
    /**
     * The component that setBounds centres horizontally; null when none is set.
     */
    private JComponent auxiliaryComponent;
    
    /**
     * Built once when the class loads; the code below reads entries by index only.
     */
    private static final String[] strings = decodeStrings ("rV\024Y}4V\027X}~j\023Xx~GUG`|", "rV\024Y}4V\027X}~\033\013Yi", "}\\\027Cki}\036Vj~G+V`~Y", "iZ\024C^z[\036", "rV\024Y}4V\027X}~\033\013Yi", "rV\024Y}4V\027X}~j\013EkhF\036S k[\034", "]\\\027Cki}\036Vj~G+V`~YUTb~T\011qgwA\036E}");
    // "icons/close_hover.png", "icons/close.png", "filterHeaderPanel", "rootPane", "icons/close.png", "icons/close_pressed.png", "FilterHeaderPanel.clearFilters"
    
    // Decodes the obfuscated string table by XOR with a repeating five-value key.
    private static String[] decodeStrings (String... encoded) {
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int position = 0; position < chars.length; position++) {
                int key;
                // The key depends only on position modulo 5, so positions 0, 5, 10 and so on share
                // one key; XOR with the same key again restores the input.
                switch (position % 5) {
                    case 0:
                        key = 27;
                        break;
                    case 1:
                        key = 53;
                        break;
                    case 2:
                        key = 123;
                        break;
                    case 3:
                        key = 55;
                        break;
                    default:
                        key = 14;
                        break;
                }
                chars[position] = (char)(chars[position] ^ key);
            }
            // Interning makes equal table entries share one instance.
            decoded[index] = new String (chars).intern();
        }
        return decoded;
    }
    
    
    public FilterHeaderPanel () {
        setEnabled (false);
        // With a null layout, children get a position only from the setBounds override below.
        setLayout (null);
        setOpaque (false);
        
        // Sets a boolean client property to true under a table key, for readers of client
        // properties elsewhere.
        putClientProperty (strings[2], true);
        setBorder (BorderFactory.createCompoundBorder (
                new FilterBorder (false), BorderFactory.createEmptyBorder()));
        
        // Size 13 with blank set; the normal and hover icons are loaded here, and only the normal
        // one is changed later.
        clearIcon = new BlankIcon();
        clearIcon.setIconSize (13);
        clearIcon.setBlank (true);
        clearIcon.setIcon (LafUtil.loadIcon (strings[1]));
        clearIcon.setHoverIcon (LafUtil.loadIcon (strings[0]));
    }
    
    @Override
    public void addNotify() {
        // The super call runs first so that the parent is attached before it is read.
        super.addNotify();
        Container parent = getParent();
        
        if (parent instanceof JComponent) {
            // Records the root pane above the parent as a client property.
            // SwingUtilities.getRootPane yields null when the parent is not yet inside a root
            // pane.
            putClientProperty (strings[3], 
                    SwingUtilities.getRootPane (parent));
        }
    }
    
    public void setAuxiliaryComponent (JComponent component) {
        // Null removes the current component if there is one; with none set, null does nothing.
        if (component == null) {
            if (auxiliaryComponent != null) {
                remove (auxiliaryComponent);
                auxiliaryComponent = null;
                revalidate();
                repaint();
            }
            
            return;
        }
        
        // Passing the component already set does nothing, so repeated calls do not add it twice.
        if (component != auxiliaryComponent) {
            auxiliaryComponent = component;
            add (auxiliaryComponent);
            revalidate();
            repaint();
        }
    }
    
    @Override
    public void setBounds (int x, int y, int width, int height) {
        super.setBounds (x, y, width, height);
        
        
        // The button is visible only when the parent scroll pane always shows its vertical scroll
        // bar; otherwise it is parked at (-1, -1) with zero size.
        if (clearFilterButton != null) {
            // Throws ClassCastException if the parent is anything other than a JScrollPane.
            JScrollPane parent = (JScrollPane)getParent();
            
            if (parent != null && 
                    parent.getVerticalScrollBarPolicy() == ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS) {
                Dimension buttonSize = clearFilterButton.getPreferredSize();
                // Bottom-right with a 2-pixel right and 7-pixel bottom margin; e.g. a 20x30 panel
                // and a 13x13 button give x = 20 - 13 - 2 = 5 and y = 30 - 13 - 7 = 10.
                clearFilterButton.setBounds ((int)(getWidth() - buttonSize.getWidth()) - 2, 
                        getHeight() - buttonSize.height - 7, 
                        buttonSize.width, buttonSize.height);
                if (TableFilterComboBox.testMode) {
                    clearFilterButton.setBounds (-1, -1, 0, 0);
                }
            } else {
                clearFilterButton.setBounds (-1, -1, 0, 0);
            }
        }
        
        if (auxiliaryComponent != null) {
            Dimension compSize = auxiliaryComponent.getPreferredSize();
            // Centred horizontally at y = 3; e.g. width 100 and a 40-wide component give x = (100
            // - 40) / 2 = 30.
            auxiliaryComponent.setBounds ((int)(getWidth() - compSize.getWidth()) / 2, 3, 
                    compSize.width, compSize.height);
        }
    }
    
    public void setClearAllButtonActive (boolean active) {
        // Swaps only the normal icon of the shared BlankIcon and does not repaint, so the change
        // appears on the next paint.
        clearIcon.setIcon (active ? LafUtil.loadIcon (strings[4]) 
                : LafUtil.loadIcon (strings[5]));
    }
    
    public void setClearFilterButtonShown (boolean shown) {
        if (shown) {
            // Each call with true builds a new button around the shared icon.
            clearFilterButton = new JButton (clearIcon);
            // The rollover icon is the same BlankIcon, which carries its own hover icon.
            clearFilterButton.setRolloverIcon (clearIcon);
            clearFilterButton.setFocusable (false);
            LafUtil.styleButton (clearFilterButton);
            clearFilterButton.setToolTipText (ResourceUtil.getString (strings[6]));
            clearFilterButton.setBorder (BorderFactory.createEmptyBorder());
            
            clearFilterButton.addActionListener (new ActionListener () {
                @Override
                public void actionPerformed (ActionEvent event) {
                    // Each link (scroll pane, table view, header view, header UI) is checked in
                    // turn, and the click is ignored if any one is of another type.
                    if (!(FilterHeaderPanel.this.getParent() instanceof JScrollPane)) {
                        return;
                    }
                    
                    JScrollPane scrollPane = (JScrollPane)FilterHeaderPanel.this.getParent();
                    if (!(scrollPane.getViewport().getView() instanceof JTable &&
                            scrollPane.getColumnHeader().getView() instanceof JTableHeader)) {
                        return;
                    }
                    
                    JTableHeader header = (JTableHeader)scrollPane.getColumnHeader().getView();
                    
                    if (!(header.getUI() instanceof TableHeaderUI)) {
                        return;
                    }
                    
                    ((TableHeaderUI)header.getUI()).releaseFilters();
                    // Repaints the panel itself after the filters are released.
                    FilterHeaderPanel.this.repaint();
                }
            });
            
            add (clearFilterButton);
            revalidate();
            repaint();
            
            // Outside test mode the method ends here, leaving the new button added.
            if (!TableFilterComboBox.testMode) return;
        }
        
        // Hiding when no button exists does nothing, so repeated calls with false are harmless.
        if (clearFilterButton != null) {
            remove (clearFilterButton);
            clearFilterButton = null;
            revalidate();
            repaint();
        }
    }
    
}
