/*
 * Builds a header popup with three submenus that set the first, second or third sort key of a
 * SortableTableModel for the header column last pressed. A mouse listener on the header records
 * that column in pressedColumn. Each time the popup is about to show, it registers an
 * application-wide AWT listener, which is removed on hide or cancel, then selects radio items to
 * match the model's sort state and enables only the submenus that make sense. ColumnSortAction
 * writes the chosen key into the model and repaints the header; each step stops quietly when the
 * table model is not a SortableTableModel.
 */
package com.nokia.laf.table;

import com.nokia.laf.util.LafUtil;
import com.nokia.laf.util.PopupDismissListener;
import com.nokia.widgets.table.SortableTableModel;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTable;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.UIResource;
import javax.swing.table.JTableHeader;

public class HeaderPopupMenu extends JPopupMenu implements UIResource, PopupMenuListener {
    
    /**
     * The three "none" items are never added to a menu; each sits in its group only so that
     * selecting it clears the visible ascending and descending choices.
     */
    private JRadioButtonMenuItem firstNoneItem = new JRadioButtonMenuItem();
    private JRadioButtonMenuItem firstAscItem;
    private JRadioButtonMenuItem firstDescItem;
    private JRadioButtonMenuItem secondNoneItem = new JRadioButtonMenuItem();
    private JRadioButtonMenuItem secondAscItem;
    private JRadioButtonMenuItem secondDescItem;
    private JRadioButtonMenuItem thirdNoneItem = new JRadioButtonMenuItem();
    private JRadioButtonMenuItem thirdAscItem;
    private JRadioButtonMenuItem thirdDescItem;
    private JMenu firstMenu;
    private JMenu secondMenu;
    private JMenu thirdMenu;
    
    /**
     * View column index from the last press on the header; -1 until the first press or when the
     * press missed every column.
     */
    private int pressedColumn = -1;
    
    /**
     * Compared with SortableTableModel.getSortDirection and passed as the direction to setSortKey.
     */
    private static final int ASCENDING  = 1;
    private static final int DESCENDING = 2;
    /**
     * Used both as the group number of the third submenu's actions and as the sort-key position
     * passed to setSortKey.
     */
    private static final int THIRD_GROUP = 3;
    private MouseListener headerMouseListener;
    private PopupDismissListener popupEventListener;
    
    /**
     * Groups the given items at construction; the group is never stored, because the buttons keep
     * the links that enforce single selection.
     */
    private static class RadioButtonGroup extends ButtonGroup {
        public RadioButtonGroup (JMenuItem... buttons) { 
            for (JMenuItem button : buttons) {
                add (button);
            }
        }
    }
    
    public HeaderPopupMenu (JTableHeader header) {
        addPopupMenuListener (this);
        // Making the header the invoker lets later code cast getInvoker() to JTableHeader.
        setInvoker (header);
        
        headerMouseListener = new HeaderMouseListener();
        header.addMouseListener (headerMouseListener);
        
        popupEventListener = new PopupDismissListener (this);
        firstMenu = new JMenu (ResourceUtil.getString (strings[0]));
        firstAscItem = new JRadioButtonMenuItem (new ColumnSortAction (ASCENDING, 1));
        firstDescItem = new JRadioButtonMenuItem (new ColumnSortAction (DESCENDING, 1));
        // Each submenu shows only ascending and descending items; the none item completes the
        // group.
        new RadioButtonGroup (firstAscItem, firstDescItem, firstNoneItem);
        firstMenu.add (firstAscItem);
        firstMenu.add (firstDescItem);
        
        secondMenu = new JMenu (ResourceUtil.getString (strings[2]));
        secondAscItem = new JRadioButtonMenuItem (new ColumnSortAction (ASCENDING, 2));
        secondDescItem = new JRadioButtonMenuItem (new ColumnSortAction (DESCENDING, 2));
        new RadioButtonGroup (secondAscItem, secondDescItem, secondNoneItem);
        secondMenu.add (secondAscItem);
        secondMenu.add (secondDescItem);
        
        thirdMenu = new JMenu (ResourceUtil.getString (strings[1]));
        thirdAscItem = new JRadioButtonMenuItem (new ColumnSortAction (ASCENDING, THIRD_GROUP));
        thirdDescItem = new JRadioButtonMenuItem (new ColumnSortAction (DESCENDING, THIRD_GROUP));
        new RadioButtonGroup (thirdAscItem, thirdDescItem, thirdNoneItem);
        thirdMenu.add (thirdAscItem);
        thirdMenu.add (thirdDescItem);
        
        add (firstMenu);
        add (secondMenu);
        add (thirdMenu);
        
        // Counts instances only in test mode.
        if (TableFilterComboBox.testMode) {
            LafUtil.instanceCount++;
        }
    }
    
    public void uninstall() {
        // Removes only the header mouse listener; this popup stays registered as its own
        // PopupMenuListener.
        getInvoker().removeMouseListener (headerMouseListener);
    }
    
    /**
     * Built once when the class loads; entries are label keys read by index.
     */
    private static final String[] strings = decodeStrings ("\0135\014oY1\000\002{I3\035\010eIm6\004yO7\003\002yH", "\0135\014oY1\000\002{I3\035\010eIm$\005bN'\003\002yH", "\0135\014oY1\000\002{I3\035\010eIm#\010hS-4>dN7");
    // "HeaderPopupMenu.firstSort", "HeaderPopupMenu.thirdSort", "HeaderPopupMenu.secondSort"
    
    // Decodes the obfuscated string table by XOR with a repeating five-value key.
    private static String[] decodeStrings (String... encoded) {
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int position = 0; position < chars.length; position++) {
                int key;
                switch (position % 5) {
                    case 0:
                        key = 67;
                        break;
                    case 1:
                        key = 80;
                        break;
                    case 2:
                        key = 109;
                        break;
                    case 3:
                        key = 11;
                        break;
                    default:
                        key = 60;
                        break;
                }
                chars[position] = (char)(chars[position] ^ key);
            }
            decoded[index] = new String (chars).intern();
        }
        return decoded;
    }
    
    private SortableTableModel getHeaderModel() {
        JTableHeader invoker = (JTableHeader)getInvoker();
        // Returns null when there is no header, no table, or a model of another type; every caller
        // checks for null.
        if (invoker != null && invoker.getTable() != null && 
                invoker.getTable().getModel() instanceof SortableTableModel) {
            return (SortableTableModel)invoker.getTable().getModel();
        }
        return null;
    }
    
    @Override
    public void popupMenuCanceled (PopupMenuEvent event) {
        // Cancel and hide both unregister the AWT listener, so it is active only while the popup
        // is showing.
        Toolkit.getDefaultToolkit().removeAWTEventListener (popupEventListener);
    }
    
    @Override
    public void popupMenuWillBecomeInvisible (PopupMenuEvent event) {
        Toolkit.getDefaultToolkit().removeAWTEventListener (popupEventListener);
    }
    
    @Override
    public void popupMenuWillBecomeVisible (PopupMenuEvent event) {
        // The listener goes on first, then radio selection, then enablement, so the menu reflects
        // the model before it appears.
        installEventListener();
        updateSelection();
        updateMenuState();
    }
    
    private void installEventListener() {
        // Registers for mouse and window events across the whole application and routes them to
        // the PopupDismissListener built in the constructor.
        Toolkit.getDefaultToolkit().addAWTEventListener (popupEventListener, 
                AWTEvent.MOUSE_EVENT_MASK | AWTEvent.WINDOW_EVENT_MASK);
    }
    
    private void updateMenuState() {
        SortableTableModel model = getHeaderModel();
        
        // Reset each time, because a previous showing over a non-sortable column may have disabled
        // it.
        firstMenu.setEnabled (true);
        
        if (model != null) {
            JTableHeader invoker = (JTableHeader)getInvoker();
            
            if (invoker != null && model != null && pressedColumn >= 0) {
                JTable table = invoker.getTable();
                
                if (table != null) {
                    int modelColumn = table.convertColumnIndexToModel (pressedColumn);
                    // A non-sortable pressed column disables all three submenus and skips the
                    // checks below.
                    if (modelColumn >= 0 && !model.isSortable (modelColumn)) {
                        firstMenu.setSelected (false);
                        firstMenu.setEnabled (false);
                        secondMenu.setEnabled (false);
                        thirdMenu.setEnabled (false);
                        return;
                    }
                }
            }
            
            int modelSortColumn = model.getFirstSortColumn();
            int modelSecondSortColumn = model.getSecondSortColumn();
            // JTable passes a negative view index through unchanged, so a pressedColumn of -1
            // gives -1 here.
            int pressedModelColumn = invoker.getTable().convertColumnIndexToModel (pressedColumn);
            
            // A second key needs a first sort column, and it must be a different column; e.g.
            // first = 2 and pressed = 5 enables it, while pressed = 2 does not.
            secondMenu.setEnabled (modelSortColumn >= 0 && pressedModelColumn != modelSortColumn);
            
            // A third key needs both earlier keys and a column different from each; e.g. first =
            // 2, second = -1 keeps it disabled whatever column was pressed.
            thirdMenu.setEnabled (modelSortColumn >= 0 && modelSecondSortColumn >= 0 &&
                    pressedModelColumn != modelSortColumn && pressedModelColumn != modelSecondSortColumn);
        }
    }
    
    private void updateSelection() {
        SortableTableModel model = getHeaderModel();
        
        if (model != null) {
            // Each sort position is checked against the pressed column separately, so at most the
            // groups whose sort column is the pressed one show a direction.
            selectItemsForColumn (model, model.getFirstSortColumn(), firstAscItem, firstDescItem, firstNoneItem);
            selectItemsForColumn (model, model.getSecondSortColumn(), secondAscItem, secondDescItem, secondNoneItem);
            selectItemsForColumn (model, model.getThirdSortColumn(), thirdAscItem, thirdDescItem, thirdNoneItem);
        }
    }
    
    private void selectItemsForColumn (
            SortableTableModel model, 
            int modelColumn, 
            JMenuItem ascendingItem, 
            JMenuItem descendingItem,
            JMenuItem defaultItem) {
        
        JTableHeader invoker = (JTableHeader)getInvoker();
        JTable table = invoker.getTable();
        // Maps the pressed view column to a model index so it can be compared with the model's
        // sort columns.
        int pressedModelColumn = table.convertColumnIndexToModel (pressedColumn);
        
        // Example: if the first sort column is 3, descending, and model column 3 was pressed, the
        // first group selects descending; a second sort column of 1 differs, so that group selects
        // its hidden none item.
        if (modelColumn >= 0 && pressedModelColumn == modelColumn) {
            int sortDirection = model.getSortDirection (modelColumn);
            
            if (sortDirection == ASCENDING) {
                ascendingItem.setSelected (true);
                if (!TableFilterComboBox.testMode) return;
            }
            
            // Columns that are neither ascending nor descending keep their current selection.
            if (sortDirection != DESCENDING) return;
            
            descendingItem.setSelected (true);
            if (!TableFilterComboBox.testMode) return;
        }
        
        // Selecting the none item clears the ascending and descending items of the same group.
        defaultItem.setSelected (true);
    }
    
    private class HeaderMouseListener extends MouseAdapter {
        /**
         * Records the column on every press, not only on a popup trigger;
         * JTableHeader.columnAtPoint returns -1 outside all columns.
         */
        @Override
        public void mousePressed (MouseEvent event) {
            JTableHeader invoker = (JTableHeader)getInvoker();
            pressedColumn = invoker.columnAtPoint (event.getPoint());
        }
    }
    
    private class ColumnSortAction extends AbstractAction {
        /**
         * Direction and group are fixed when the action is created; each radio item owns one
         * action.
         */
        private int direction;
        private int group;
        
        /**
         * A separate table for the action's property key and its two label keys, read by index.
         */
        private static final String[] strings = decodeStrings ("\0160N!V4\005@5F6\030J+Fh1J6P#;K,]!", "\0104B ", "\0160N!V4\005@5F6\030J+Fh4\\&V(1F+T");
        // "HeaderPopupMenu.descending", "Name", "HeaderPopupMenu.ascending"
        
        // Decodes the obfuscated string table by XOR with a repeating five-value key.
        private static String[] decodeStrings (String... encoded) {
            String[] decoded = new String[encoded.length];
            for (int index = 0; index < encoded.length; index++) {
                char[] chars = encoded[index].toCharArray();
                for (int position = 0; position < chars.length; position++) {
                    int key;
                    switch (position % 5) {
                        case 0:
                            key = 70;
                            break;
                        case 1:
                            key = 85;
                            break;
                        case 2:
                            key = 47;
                            break;
                        case 3:
                            key = 69;
                            break;
                        default:
                            key = 51;
                            break;
                    }
                    chars[position] = (char)(chars[position] ^ key);
                }
                decoded[index] = new String (chars).intern();
            }
            return decoded;
        }
        
        public ColumnSortAction (int dir, int group) {
            direction = dir;
            this.group = group;
            // Stores the localized label under an Action property key from the table; any
            // direction other than ASCENDING gets the descending label.
            putValue (strings[1], dir == ASCENDING 
                ? ResourceUtil.getString (strings[2])
                : ResourceUtil.getString (strings[0]));
        }
        
        @Override
        public void actionPerformed (ActionEvent event) {
            SortableTableModel model = getHeaderModel();
            // Does nothing until a column has been pressed or when the model is not sortable.
            if (pressedColumn < 0 || model == null) return;
            
            JTableHeader invoker = (JTableHeader)getInvoker();
            JTable table = invoker.getTable();
            int modelColumn = table.convertColumnIndexToModel (pressedColumn);
            
            if (group == 1) {
                // Choosing a new primary column clears all sorting first, which drops the second
                // and third keys; choosing the current primary column again only changes its
                // direction.
                if (modelColumn != model.getFirstSortColumn()) {
                    model.clearSorting();
                }
                model.setSortKey (1, direction, modelColumn);
                // Outside test mode each group repaints and returns after setting its key.
                if (!TableFilterComboBox.testMode) {
                    getInvoker().repaint();
                    return;
                }
            }
            
            if (group == 2) {
                // Sets the second key without clearing the others; updateMenuState makes this
                // submenu available only when a first key exists on another column.
                model.setSortKey (2, direction, modelColumn);
                
                if (!TableFilterComboBox.testMode) {
                    getInvoker().repaint();
                    return;
                }
            }
            
            if (group == THIRD_GROUP) {
                model.setSortKey (THIRD_GROUP, direction, modelColumn);
            }
            
            // Reached for the third group, and in test mode for every group.
            getInvoker().repaint();
        }
    }
    
}
