/*
 * Loads one table column's values through the table's SortableTableModel and uses them to rebuild
 * the owning TableFilterComboBox's item list. compute produces the list, and onDone takes it
 * through get() and applies it. onDone holds the owner's updating flag while it changes the combo
 * model, and it records success or failure in the owner's loaded flag, which decides whether the
 * next popup opening reloads.
 */
package com.nokia.laf.table;

import com.nokia.laf.NokiaComboBoxUI;
import com.nokia.widgets.table.SortableTableModel;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.util.AsyncTask;
import com.nokia.widgets.util.ResourceUtil;

import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

/**
 * Use a background thread to load column values.
 */
 class ColumnValueWorker extends AsyncTask<List<Object>> {
    final TableFilterComboBox owner;
    /**
     * Two resource keys decoded once at class load; onDone uses the first while the blank item is
     * selected and the second otherwise.
     */
    private static final String[] promptKeys;

    static {
        String[] encoded = { "\033x\035\037Q\011p\023\007Q=Z\020\036V [\020\013\032)p\023\007Q=I\015\034Y?m", "\033x\035\037Q\011p\023\007Q=Z\020\036V [\020\013\032*t\017\007M\037k\020\036D;" };
        // "TableFilterComboBox.filterPrompt", "TableFilterComboBox.emptyPrompt"
        promptKeys = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0: key = 79; break;
                    case 1: key = 25; break;
                    case 2: key = 127; break;
                    case 3: key = 115; break;
                    default: key = 52; break;
                }
                // Each character is XORed with a key that cycles through five values by position,
                // so positions 0, 5, 10 and so on share one key.
                chars[i] = (char) (chars[i] ^ key);
            }
            promptKeys[n] = new String(chars).intern();
        }
    }

    /**
     * @param c the column combo box to be populated with the loaded values
     */
    ColumnValueWorker(TableFilterComboBox c) {
        super();
        owner = c;
    }
    
	/**
	 * Loads the values of the column.
	 * 
	 * @see com.nokia.widgets.util.AsyncTask#compute()
	 */
	protected List<Object> compute() throws Exception {
	    // The model is read at call time, so a model newly set on the table is the one queried.
	    return ((SortableTableModel)owner.table.getModel()).getColumnValues(owner.column);
	}
	
	/**
	 * Fills the combo box with the loaded values.
	 * 
	 * @see com.nokia.widgets.util.AsyncTask#onDone()
	 */
	protected void onDone() {
	    boolean bl = TableFilterComboBox.testMode;
		try {
		    // Set before any model change so the owner's insertUpdate returns early while editor
		    // text changes during the rebuild.
		    owner.updating = true;
			List<Object> objects = get();
			DefaultComboBoxModel model = (DefaultComboBoxModel)owner.getModel();
			
            String selected = ((PTextField)owner.getEditorField()).getText();
            if (selected != null && selected.length() > 0  
                    && !TableFilterComboBox.emptyItem.equals(owner.getSelectedItem())) {
                // Make sure edited item is selected so that it gets rendered in the textfield
                model.setSelectedItem(selected);
            }
            
			// removeAllElements clears the model's selection, and adding the first element to an
			// empty DefaultComboBoxModel selects it, so the blank item ends up at index 0 and
			// selected.
			model.removeAllElements();
			model.addElement(TableFilterComboBox.emptyItem);

			for (Iterator<Object> i = objects.iterator(); (bl)||(i.hasNext()); bl = false) {
				model.addElement(i.next());
			}

			PTextField editField = (PTextField)owner.getEditorField();
			// The prompt only shows in an empty field, so non-empty text is left as is.
			if ((editField.getText() == null || "".equals(editField.getText()))) {
			    String prompt = (TableFilterComboBox.emptyItem.equals(owner.getSelectedItem()) ? promptKeys[0] : promptKeys[1]);
			    	editField.setPrompt(ResourceUtil.getString(prompt));
			}
			
			((NokiaComboBoxUI)owner.getUI()).getCustomPopup().refresh();
			// Marking the list loaded makes popupMenuWillBecomeVisible skip reloading until an
			// edit or a table change clears the flag.
			owner.updating = false;
			owner.loaded = true;
		} catch (Exception e) {
			// On failure loaded stays false so the next opening retries, and the sort is reapplied
			// and the popup hidden.
			owner.updating = false;
			owner.loaded = false;
			((SortableTableModel)owner.table.getModel()).applySort();
			((NokiaComboBoxUI)owner.getUI()).getCustomPopup().hide();
		}
	}

}
