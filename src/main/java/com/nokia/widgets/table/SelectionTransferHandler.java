package com.nokia.widgets.table;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

public class SelectionTransferHandler extends TransferHandler implements Transferable {
	
	private static final int COLUMN_PADDING = 3;

	private static final String[] strings = {decode("k2"), decode("k2")};
	// "%-", "%-"
	private static final DataFlavor[] flavors = new DataFlavor[] {DataFlavor.stringFlavor};
	
	private String selectedText;
	
	/**
	 * Strings are stored XOR-encoded and decoded when the class is loaded.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 78;
					break;
				case 1:
					key = 31;
					break;
				case 2:
					key = 66;
					break;
				case 3:
					key = 103;
					break;
				default:
					key = 34;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	@Override
	public int getSourceActions(JComponent c) {
		return COPY;
	}
	
	@Override
	public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
		if (comp instanceof JTable) {
			selectedText = getSelectionText((JTable)comp);
			return selectedText != null && !selectedText.isEmpty();
		} else {
			return false;
		}
	}
	
	/**
	 * This method returns a string representation of the table's current 
	 * row/column selection.
	 */
	public String getSelectionText(JTable table) {
		if ( !table.getRowSelectionAllowed() && !table.getColumnSelectionAllowed() )
			return null;
		
		int[] selectedRows;
		int[] selectedColumns;
		
		if ( !table.getRowSelectionAllowed() )
		{
			selectedRows=new int[table.getRowCount()];
			
			for(int i=0;i<selectedRows.length;++i)
			{
				selectedRows[i]=i;
			}
		} else {
			selectedRows=table.getSelectedRows();
		}
		
		if ( !table.getColumnSelectionAllowed() )
		{
			selectedColumns=new int[table.getColumnCount()];
			
			for(int i=0;i<selectedColumns.length;++i)
			{
				selectedColumns[i]=i;
		    }
		} else {
			selectedColumns=table.getSelectedColumns();
		}

		if (selectedRows == null || selectedColumns == null || selectedRows.length == 0 ||
				selectedColumns.length == 0) {
			return null;
		}
	
		return formatSelection(computeColumnWidths(table),table,selectedRows,selectedColumns);
	}
	
	/**
	 * Formats the current selection in the table with rows and columns
	 * aligned to make the text copy-pasteable.
	 * 
	 * @param columnWidths Calculated column widths for all columns.
	 * @param table The table being copied from.
	 * @param selectedRows The rows to copy.
	 * @param selectedColumns The columns to copy.
	 * @return The currently selected table area formatted.
	 */
	private String formatSelection(int[] columnWidths, final JTable table, int[] selectedRows, int[] selectedColumns) {
		StringBuilder selection = new StringBuilder("");
	
		// Add column headers and pad them so the columns line up nicely.
		for ( int j : selectedColumns ) {
			String text = table.getColumnModel().getColumn(j).getHeaderValue().toString();
			selection.append( String.format( strings[1] + columnWidths[j] + "s", text ) );
		}
		selection.append("\n"); // Create a new row.
		
		// Do the same for values...
		for (int i=0; i < selectedRows.length; i++) {
			for (int j : selectedColumns) {
				Object text = table.getValueAt(selectedRows[i], j);
				selection.append( String.format( strings[0] + columnWidths[j] + "s", 
						(text == null) ? ("") : (text.toString()) ) );
			}
			selection.append("\n"); // Next row...
		}
		
		return selection.toString();
	}
	
	/**
	 * Pre-parse the values in the table to determine the width 
	 * (number of characters) in each column. This allows the 
	 * data to be nicely aligned and therefore readable.
	 * 
	 * @param table The table to be analysed.
	 * @return An array containing the maximum width for each column.
	 */
	private int[] computeColumnWidths(JTable table) {
		int[] widths = new int[table.getColumnCount()];
		
		for ( int i=0; i < table.getColumnCount(); i++ ) {
			int max = 0;
		
			// Parse column headers...
			String header = table.getColumnModel().getColumn(i).getHeaderValue().toString();
			max = Math.max( header.length(), max );
			
			// Parse each row in the column...
			for ( int r=0; r < table.getRowCount(); r++ ) {
				int length = table.getValueAt( r, i ) != null ? table.getValueAt( r, i ).toString().length() : 0;
				max = Math.max( length, max );
			}
			widths[i] = max + COLUMN_PADDING;
		}
		return widths;
	}
	
	@Override
	protected Transferable createTransferable(JComponent c) {
		if (c instanceof JTable) {
			selectedText = getSelectionText((JTable)c);
			if (selectedText != null && !selectedText.isEmpty()) {
				return this;
			}
		}
		return null;
	}
	
	/* 
	 * The following methods define the Transferable implementation used
	 * when copying table data to clipboard.
	 */
	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return flavors;
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return true; // We only support one flavor - so we don't care.
	}

	@Override
	public Object getTransferData(DataFlavor flavor) 
		throws UnsupportedFlavorException, IOException {
		// Flavor is always text - return the selected text.
		return selectedText;
	}
}
