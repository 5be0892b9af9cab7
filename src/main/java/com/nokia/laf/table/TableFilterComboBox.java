/*
 * Editable combo box for one table column that turns typed or picked text into that column's
 * TableFilter and lists the column's values in its popup. Each edit restarts a 400 ms one-shot
 * timer whose expiry sets the filter text, reapplies the model's sort and repaints this column's
 * header cell, while picking an item goes through FilterEditor.setItem, which sets the filter at
 * once. Popup items load through ColumnValueWorker when the popup opens while loaded is false;
 * text edits, table model events and model replacement clear loaded. The flags updating and
 * settingItem, shared with the worker and the editor, make the document listener ignore text
 * changes the code makes itself.
 */
package com.nokia.laf.table;

import com.nokia.laf.NokiaComboBoxUI;
import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.ChoiceBox;
import com.nokia.widgets.LabelStyles;
import com.nokia.widgets.labels.HighlightLabel;
import com.nokia.widgets.table.ColumnInfo;
import com.nokia.widgets.table.SortableTableModel;
import com.nokia.widgets.table.TableComboBoxRenderer;
import com.nokia.widgets.table.TableFilter;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.util.AsyncTask;
import com.nokia.widgets.util.ComponentProps;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

/**
 * A filtering combo box for TableFilter.
 */
public class TableFilterComboBox extends ChoiceBox implements DocumentListener, PopupMenuListener, TableModelListener {
    
    /**
     * Sentinel for "no filter" that renders as empty text; BlankValue keeps Object.equals, so
     * equals and == both mean identity here.
     */
    public static final Object emptyItem = new BlankValue();
    
    final JTable table;
    /**
     * Holds the filter text for this column; adapters from createRowFilter delegate row acceptance
     * to it.
     */
    TableFilter tableFilter = null;
    /**
     * Model column index, converted to a view index wherever the table's view is involved.
     */
    int column = -1;
    private Timer delayTimer;
    /**
     * True while the popup items match the current model; set by ColumnValueWorker on success.
     */
    boolean loaded = false;
    /**
     * Set by ColumnValueWorker.onDone while it rebuilds the items, so document events and editor
     * setItem calls return early.
     */
    boolean updating = false;
    /**
     * True only while the editor writes a chosen item's text, so insertUpdate neither clears
     * loaded nor restarts the timer.
     */
    private boolean settingItem = false;
    /**
     * Loader started by the latest popup opening; the popup listeners and editor keystrokes cancel
     * it.
     */
    private AsyncTask<List<Object>> pendingLoad;
    
    private static final Border emptyBorder = BorderFactory.createEmptyBorder(2, 3, 2, 4);
    /**
     * Property and resource keys decoded once at class load by the loop below.
     */
    private static final String[] strings;

    static {
        String[] encoded = { "=b\177\0300", "\032n|\0309\010fr\0009<Lq\031>!Mq\014r(fr\0009<_l\0331>{", "(fr\0009<Iw\0210*", "#`z\0210", "\032n|\0309\010fr\0009<Lq\031>!Mq\014r\"`\177\0205 h", "-`s\0263\014zj\0003 Gw\0208+a", "(fr\0009<Lq\031>!Mq\014", "#`z\0210", "=b\177\0300", ">nr\021(:j" };
        // "small", "TableFilterComboBox.filterPrompt", "filterField", "model", "TableFilterComboBox.loading", "comboButtonHidden", "filterComboBox", "model", "small", "palette"
        strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0: key = 78; break;
                    case 1: key = 15; break;
                    case 2: key = 30; break;
                    case 3: key = 116; break;
                    default: key = 92; break;
                }
                // XOR with a five-value key chosen by character position, the same scheme as the
                // other key tables.
                chars[i] = (char) (chars[i] ^ key);
            }
            strings[n] = new String(chars).intern();
        }
    }

/**
 * column is a model index; it is handed to TableFilter and the renderer, and used for model and
 * view lookups.
 */
public TableFilterComboBox(JTable table, int column) {
    super();
    this.table = table;
    setSizeVariant(strings[8]);
    setUI(new ComboBoxBackgroundUI());
    tableFilter = new TableFilter(null, column);
    this.column = column;
    setEditable(true);
    // Since each edit restarts the timer, typing "ab" quickly sets the filter once, 400 ms after
    // the "b"; an empty field clears the filter with null rather than "".
    delayTimer = new Timer(400, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            String filter = ((JTextComponent)getEditorField()).getText();
            if (filter != null && "".equals(filter)) {
                tableFilter.setFilterText(null);
                if (testMode) {
                    tableFilter.setFilterText(filter);
                }
            } else {
                tableFilter.setFilterText(filter);
            }
            repaintHeader();
        }
    });
    // One-shot, so each burst of edits yields a single filter update.
    delayTimer.setRepeats(false);
    ToolTipManager.sharedInstance().registerComponent(this);
    putClientProperty(TableFilterComboBox.strings[6], Boolean.TRUE);
    // The list starts with only the blank item, selected; column values arrive on the first popup
    // opening.
    DefaultComboBoxModel model = new FilterComboBoxModel();
    model.addElement(emptyItem);
    setModel(model);
    setSelectedItem(emptyItem);
    setMaximumRowCount(16);
    addPopupMenuListener(this);
    // Tracks the current table model; propertyChange moves this listener when the table gets a new
    // model.
    this.table.getModel().addTableModelListener(this);
    // Registered under the same key that propertyChange compares against, so model replacement on
    // the table reaches this box.
    this.table.addPropertyChangeListener(TableFilterComboBox.strings[7], this);
    setPackPopupWidth(true);
    setRenderer(new TableComboBoxRenderer(this, table, column));
    // Gives the current editor field its clear button, prompt, size variant and this box's
    // document listener.
    configureEditor();
    setHorizontalAlignment();
    putClientProperty(TableFilterComboBox.strings[9], Palette.getDefault());
    if (LafUtil.mode != 0) {
        testMode = !testMode;
    }
}
    /**
     * Always installs ComboBoxBackgroundUI, so a look-and-feel change keeps the header-coloured
     * background and grid line.
     */
    public void updateUI() {
        setUI(new ComboBoxBackgroundUI());
    }
	
/**
 * Blank item first, then empty text; the text change passes through insertUpdate, clearing loaded
 * and restarting the timer, which then sets a null filter.
 */
public void clearText() {
	PTextField textField = (PTextField)getEditorField();
	setSelectedItem(emptyItem);
	textField.setText("");
}

    /**
     * The given editor only decides whether configureEditor runs; a new FilterEditor is installed
     * either way, and the old field stops reporting to this box first.
     */
    public void setEditor(ComboBoxEditor anEditor) {
        PTextField textField = (PTextField)getEditorField();
        if (textField != null) {
            textField.removeDocumentListener(this);
        }
        super.setEditor(new FilterEditor());
        if (anEditor != null) {
            configureEditor();
        }
    }

/**
 * Assumes the editor field is a PTextField, as FilterEditor supplies.
 */
private void configureEditor() {
    PTextField textField = (PTextField)getEditorField();
    textField.setClearable(true);
    textField.setPrompt(ResourceUtil.getString(TableFilterComboBox.strings[1]));
    textField.putClientProperty(TableFilterComboBox.strings[2], true);
    textField.addDocumentListener(this);
    textField.setSizeVariant(TableFilterComboBox.strings[0]);
}	
    
    public boolean isFiltering() {
        return tableFilter.isActive();
    }
    
/**
 * Each adapter reads tableFilter on every call, so filter text set later takes effect in existing
 * adapters.
 */
public ColumnInfo createRowFilter() {
    return new TableFilterAdapter(this);
}

public void setComboBoxButtonVisible(boolean newValue) {
    // The client property is a hidden flag, so visible true stores false.
    putClientProperty(strings[5], !newValue);
}

/**
 * Integer or Double columns align right, Boolean centre, others leading; a null column class
 * leaves the alignment as it was.
 */
public void setHorizontalAlignment() {
    boolean bl = testMode;
    Class columnClass = table.getModel().getColumnClass(column);
    if (columnClass == null) return;
    if (Number.class.isAssignableFrom(columnClass)) {
        //Numeric
        this.setHorizontalAlignment(SwingConstants.RIGHT);
        if (!bl) return;
    }
    if (Boolean.class.isAssignableFrom(columnClass)) {
        //Boolean
        this.setHorizontalAlignment(SwingConstants.CENTER);
        if (!bl) return;
    }
    this.setHorizontalAlignment(SwingConstants.LEADING);
}

public int getColumn() {
    return this.column;
}

/**
 * @see javax.swing.event.DocumentListener#changedUpdate(DocumentEvent)
 */
public void changedUpdate(DocumentEvent e) {
    // All three document events share insertUpdate's handling.
    insertUpdate(e);
}

/**
 * @see javax.swing.event.DocumentListener#insertUpdate(DocumentEvent)
 */
public void insertUpdate(DocumentEvent e) {
    // Ignore changes while the item list is being updated
    if (this.updating) {
        return;
    }
    
    // A user edit makes the listed items stale and pushes the filter update 400 ms past this
    // change.
    if (!this.settingItem) {
        this.loaded = false;
        this.delayTimer.restart();
    }
}

/**
 * @see javax.swing.event.DocumentListener#removeUpdate(DocumentEvent)
 */
public void removeUpdate(DocumentEvent e) {
    insertUpdate(e);
}

/**
 * @see javax.swing.event.PopupMenuListener#popupMenuCanceled(PopupMenuEvent)
 */
public void popupMenuCanceled(PopupMenuEvent e) {
    // After a cancelled popup the interrupted load is cancelled and the sort reapplied.
    if (pendingLoad != null) {
        pendingLoad.cancel(true);
        ((SortableTableModel)table.getModel()).applySort();
    }
}

/**
 * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeInvisible(PopupMenuEvent)
 */
public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    // Don't try to cancel load if operation is still updating
    if (pendingLoad != null && !this.updating) {
        // Skipped while updating, so a loader already rebuilding the list in onDone finishes.
        pendingLoad.cancel(true);
    }
}

/**
 * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeVisible(PopupMenuEvent)
 */
public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    if (this.loaded) {
        return;
    }
    
    // A fresh loader per opening; the popup shows the loading label until onDone refreshes it.
    this.pendingLoad = createLoader();
    ((NokiaComboBoxUI)getUI()).getCustomPopup().setComponent(createLoadingLabel());
    pendingLoad.start();
}

private JLabel createLoadingLabel() {
    JLabel label = HighlightLabel.createSmallLabel(ResourceUtil.getString(strings[4]));
    label.setBorder(emptyBorder);
    label.setBackground(Color.WHITE);
    label.setOpaque(true);
    return label;
}

private AsyncTask<List<Object>> createLoader() {
    return new ColumnValueWorker(this);
}

/**
 * Reapplies the sort, then repaints only this column's header cell, found by converting the model
 * index to its view position.
 */
private void repaintHeader() {
    ((SortableTableModel)table.getModel()).applySort();
    JTableHeader header = table.getTableHeader();
    header.repaint(header.getHeaderRect(table.convertColumnIndexToView(column)));
}

/**
 * Listens to table model changes. The items are reloaded when the popup
 * is shown next.
 */
public void tableChanged(TableModelEvent e) {
    // Any model change, including row edits, forces a reload on the next popup opening.
    this.loaded = false;
}

/**
 * Moves the table model listener to a newly assigned table model and
 * marks the items for reloading.
 */
public void propertyChange(PropertyChangeEvent event) {
    super.propertyChange(event);
    // Acts only for that key from this box's table; both old and new values are expected to be
    // non-null TableModels.
    if (strings[3].equals(event.getPropertyName()) && event.getSource() == table) {
        ((TableModel)event.getOldValue()).removeTableModelListener(this);
        ((TableModel)event.getNewValue()).addTableModelListener(this);
        this.loaded = false;
    }
}

/**
 * Maps a selected column value to the text shown for it in the table.
 */
private class FilterComboBoxModel extends DefaultComboBoxModel {

/**
 * @see javax.swing.DefaultComboBoxModel#setSelectedItem(Object)
 */
public void setSelectedItem(Object anObject) {
    boolean bl = testMode;
    // Blank, null and String values, typed text among them, are stored unchanged without a row
    // lookup.
    if (emptyItem.equals(anObject) || null == anObject || anObject instanceof String || "".equals(anObject)) {
        super.setSelectedItem(anObject);
        return;
    }
    
    // Convert type if needed (textbox typed in)
    int vCol = table.convertColumnIndexToView(column);
    Class columnClass = table.getColumnClass(vCol);
    // A value already of the column class, or any value when the class is null, goes to the lookup
    // as is.
    if (columnClass == null || columnClass.isInstance(anObject)) {
        // No conversion needed
    } else if (columnClass == Double.class && anObject instanceof Number) {
        // For example Integer 3 for a Double column becomes 3.0 so findRowIndex can match the
        // stored value.
        anObject = ((Number)anObject).doubleValue();
        if (bl) return;
    } else {
        // Insoluble
        return;
    }
    
    SortableTableModel model = (SortableTableModel)table.getModel();
    // A negative index means no row matched; a match is mapped through getModelRow before
    // getDisplayText.
    int index = model.findRowIndex(anObject, column);
    if (index < 0) {
        super.setSelectedItem("");
        if (!bl) return;
    }
    
    // The selection becomes the cell's display text, so the editor shows the value as the table
    // shows it.
    super.setSelectedItem(model.getDisplayText(model.getModelRow(index), column));
}
}

/**
 * Editor of the combo box: a text field with its own margin and border.
 * 
 * @see javax.swing.plaf.basic.BasicComboBoxEditor
 */
public class FilterEditor extends BasicComboBoxEditor implements UIResource {
    /**
     * True only during default handling of a permanent focus change, making setItem return early.
     */
    private boolean focusInProgress = false;
    private static final String[] editorStrings;

    static {
        String[] encoded = { "\037:|Jm\030;zB{69gDy\0320`W", "4:cAx5:v\015r\023<zLe5:|Gr\005", "\021<bWr\005\023gF{\023", "\004=aTG\005:cSc", "\0221gWr\023", "#4lOr1<bWr\005\026aNu\030\027a[9\021<bWr\005\005|Lz\007!" };
        // "horizontalAlignment", "ComboBox.editorBorder", "filterField", "showPrompt", "edited", "TableFilterComboBox.filterPrompt"
        editorStrings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0: key = 119; break;
                    case 1: key = 85; break;
                    case 2: key = 14; break;
                    case 3: key = 35; break;
                    default: key = 23; break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            editorStrings[n] = new String(chars).intern();
        }
    }
    
    public FilterEditor() {
        super();
        editor = new PTextField("",9) {
            /**
             * Skips updates that would not change the text.
             * 
             * @see javax.swing.text.JTextComponent#setText(String)
             */
            public void setText(String t) {
                String text = t;
                // Unchanged text returns before any document event, so no timer restart or reload
                // mark follows.
                if (getText().equals(text)) {
                    return;
                }
                
                if (text != null && text.length() > 0) text = "" + text + "";
                super.setText(text);
            }
            
            /**
             * If user is pressing key while load is active, then cancel
             * current load.
             */
            protected void processKeyEvent(KeyEvent e) {
                // Up and down are exempt so arrows still move through items; other keys cancel the
                // load, and the popup is hidden after this event is handled.
                if (pendingLoad != null 
                        && e.getKeyCode() != KeyEvent.VK_UP 
                        && e.getKeyCode() != KeyEvent.VK_DOWN) {
                    pendingLoad.cancel(true);
                    SwingUtilities.invokeLater(new Runnable() {
                    	public void run() {
                    		((NokiaComboBoxUI)TableFilterComboBox.this.getUI()).getCustomPopup().hide();
                    	}	
                    });
                }
                super.processKeyEvent(e);
            }

            /**
             * Marks permanent focus changes so that setItem ignores them
             * while the event is processed.
             * 
             * @see java.awt.Component#processFocusEvent(FocusEvent)
             */
            protected void processFocusEvent(FocusEvent e) {
                // The flag covers just the default focus processing and is reset right after, so
                // only setItem calls that processing triggers are ignored.
                focusInProgress = !e.isTemporary();
                super.processFocusEvent(e);
                focusInProgress = false;
            }
        };
        editor.setMargin(new Insets(0,0,1,1));
        editor.putClientProperty(editorStrings[2], true);
        editor.setBorder(UIManager.getBorder(editorStrings[1]));
    }
    
    public Component getEditorComponent() {
        // Copies the combo box's alignment property to the field on each call unless it equals
        // UnsetAlignment.
        Integer i = ComponentProps.getIntegerProperty(TableFilterComboBox.this, editorStrings[0]);
        if (!LabelStyles.UnsetAlignment.equals(i)) {
            editor.setHorizontalAlignment(i);
        }
        return super.getEditorComponent();
    }
    
    /**
     * Set item to update the filter once the combo box updates the item.
     * <p>
     * The updates from this class are ignored when calling PTextField.setText() from this.
     */
    public void setItem(Object anObject) {
        // Checked first, so a focus-triggered call changes neither the text nor the filter.
        if (focusInProgress) {
            return;
        }
        
        PTextField textField = (PTextField)getEditorComponent();
        // Calls made while the worker rebuilds the items are ignored so the filter stays as the
        // user left it.
        if (updating) {
            // Don't handle recursive calls due to filter update
            return;
        }
        
        // Reset when user makes selection
        if (delayTimer != null) delayTimer.stop();
        
        // Brackets the text write so insertUpdate ignores the resulting document events.
        settingItem = true;
        super.setItem(anObject);
        settingItem = false;
        
        textField.putClientProperty(editorStrings[4], Boolean.FALSE);
        
        // Mark filter
        markFilter: {
            // Blank selection clears the filter with null text.
            if (getSelectedItem() == emptyItem) {
                tableFilter.setFilterText(null);
                if (!testMode) break markFilter;
            }
            // Otherwise the filter is the text the item just wrote into the field.
            String filter = editor.getText();
            tableFilter.setFilterText(filter);
            
            // Re-assign the prompt
            if ("".equals(filter)) {
                textField.putClientProperty(editorStrings[3], Boolean.TRUE);
                textField.setPrompt(ResourceUtil.getString(editorStrings[5]));
            }
        }
        
        // Repaint header on text update
        SwingUtilities.invokeLater(new Runnable() {
            public void run() { repaintHeader(); }
        });
    }
}

    
	/**
	 * Renders as empty text, and convert returns the same instance for any input.
	 */
	private static class BlankValue {
        public String toString() {
            return "";
        }
        public Object convert(String value) {
            return this;
        }
    }
    
    private class ComboBoxBackgroundUI extends NokiaComboBoxUI {
        private static final String colorKey;

        static {
            char[] chars = "jL*bovH)joL\003*oiUJ:a\177PI".toCharArray();
            // "TableHeader.background"
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0: key = 62; break;
                    case 1: key = 45; break;
                    case 2: key = 72; break;
                    case 3: key = 14; break;
                    default: key = 10; break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            colorKey = new String(chars).intern();
        }

        /**
         * Fills the background and draws a grid line at the bottom.
         * 
         * @see javax.swing.plaf.basic.BasicComboBoxUI#update(Graphics, JComponent)
         */
        public void update(Graphics g, JComponent c) {
            // Fills the whole box with the UIManager colour under colorKey instead of the default
            // opaque fill, draws the table's grid colour along the bottom pixel row, then paints
            // the combo on top.
            g.setColor(UIManager.getColor(colorKey));
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
            g.setColor(table.getGridColor());
            g.drawLine(0, c.getHeight()-1, c.getWidth(), c.getHeight()-1);
            paint(g,c);
        }
    }

public static boolean testMode;

}
