package com.nokia.widgets;

import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import com.nokia.laf.util.GradientUtil;
import com.nokia.widgets.icons.Icons;
import com.nokia.widgets.labels.HighlightLabel;
import com.nokia.widgets.layout.GridSpacingLayout;
import com.nokia.widgets.table.ColumnInfo;
import com.nokia.widgets.table.SortableTableModel;
import com.nokia.widgets.util.ResourceUtil;

/**
 * A {@link TableCountHeader} shows the number of records of a table's model.
 * The total count is always displayed; when the model is a
 * {@link SortableTableModel} with a row filter, the filtered count is shown
 * as well.
 */
public class TableCountHeader extends BaseComponent implements
		PropertyChangeListener {

	private JLabel iconLabel = new JLabel(Icons.getFilterIcon());
	private HighlightLabel detailLabel = HighlightLabel
			.createEmptySmallLabel();
	private HighlightLabel countLabel = HighlightLabel
			.createEmptySmallLabel();
	JLabel captionLabel = new JLabel(
			ResourceUtil.getString(strings[0]));
	JLabel valueLabel = new JLabel(
			ResourceUtil.getString(strings[1]));
	JTable table = null;
	private TableModelListener modelListener;

	/**
	 * Constructs a pre-configured {@link TableCountHeader}
	 * 
	 * Adds listeners to the {@link JTable} and sets up with the current model's
	 * content.
	 * 
	 * @param tbl
	 *            A {@link JTable} object
	 */
	public TableCountHeader(JTable tbl) {
		this();

		table = tbl;

		iconLabel.setBorder(BorderFactory.createEmptyBorder(1,0,0,2));
		detailLabel.setBorder(BorderFactory.createEmptyBorder(0,0,0,6));

		addComponents(iconLabel, captionLabel, detailLabel, valueLabel, countLabel);

		updateFromModel(tbl.getModel());

		modelListener = new TableModelListener() {
			@Override
			public void tableChanged(TableModelEvent ev) {
				updateFromModel((TableModel)ev.getSource());
			}
		};

		table.addPropertyChangeListener(this);
		tbl.getModel().addTableModelListener(modelListener);
	}

	/**
	 * Constructs an empty {@link TableCountHeader} with its layout and border.
	 */
	public TableCountHeader() {
		setLayout(new GridSpacingLayout(2, 2, 0, 0));
		
		setBorder(BorderFactory.createEmptyBorder(4, 8, 1, 4));
	}

	/**
	 * Paints a gradient in the background and a line along the upper edge.
	 */
	@Override
	protected void  paintComponent(Graphics g)
	{
		GradientUtil.paintBevel(this, g, strings[3], 
						0, 1, getWidth(), getHeight()-1);

		g.setColor(UIManager.getColor(strings[2]));
		g.drawLine(0, 0, getWidth(), 0); // erase border at the top to thin
											// it
	}

	/**
	 * Updates the labels from the given {@link TableModel m}. For a
	 * {@link SortableTableModel} the total count is read from its delegate
	 * model, and the filtered count is shown when a row filter is set.
	 * 
	 * @param m The {@link TableModel} to setup the count header for
	 */
	private void updateFromModel(TableModel m){
		if(m instanceof SortableTableModel ) {
			SortableTableModel stm = (SortableTableModel)m;
			
			countLabel.setText(String.valueOf(stm.getDelegateModel().getRowCount()));
			
			ColumnInfo columnInfo = stm.getRowFilter();
			
			if(columnInfo != null){
				detailLabel.setText(String.valueOf(((SortableTableModel)m).getRowCount()));
			}
			
			/* Set visibility of labels from the table's model */
			iconLabel.setVisible(columnInfo != null);
			captionLabel.setVisible(columnInfo != null
					&& columnInfo.isActive());
			detailLabel.setVisible(columnInfo != null
					&& columnInfo.isActive());
			iconLabel.setEnabled(columnInfo != null
					&& columnInfo.isActive());
		} else {
			countLabel.setText(String.valueOf(m.getRowCount()));
			/* Set invisibility on all labels */
			captionLabel.setVisible(false);
			detailLabel.setVisible(false);
			iconLabel.setVisible(false);			
		}
	}

	/**
	 * Moves the model listener from the old {@link TableModel} to the new one
	 * and updates the labels from the new model.
	 * 
	 * @param e
	 *            Propertychanged event passed by the table
	 */
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		if (strings[4].equals(e.getPropertyName())) {

			final TableModel newValue = (TableModel) e.getNewValue();
			final TableModel oldValue = (TableModel) e.getOldValue();

			if (oldValue != null) {
				oldValue.removeTableModelListener(modelListener);
			}
			if (newValue != null) {
				newValue.addTableModelListener(modelListener);
				updateFromModel(newValue);
			}
		}
	}

	private static final String[] strings;
	// "TableCountHeader.filtered", "TableCountHeader.total", "Table.gridColor", "TableCountHeader.gradient", "model"

	// Decodes the string table.
	static {
		String[] result = new String[5];
		String[] target = result;
		int slot = 0;
		String encoded = "1\0062\017,&\010%\015=-\0021\007,\027I6\012%\021\002\"\006-";
		int stage = -1;
		decode: while (true) {
			int current = stage;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int limit = length;
			char[] buffer = chars;
			int state;
			if (length <= 1) {
				state = 0;
			} else {
				state = 1;
			}
			while (true) {
				if (state == 0) {
					char[] work = buffer;
					int at = pos;
					while (true) {
						char ch = work[at];
						int key;
						switch (pos % 5) {
						case 0:
							key = 101;
							break;
						case 1:
							key = 103;
							break;
						case 2:
							key = 80;
							break;
						case 3:
							key = 99;
							break;
						default:
							key = 73;
							break;
						}
						work[at] = (char) (ch ^ key);
						pos++;
						if (limit != 0) {
							break;
						}
						work = buffer;
						at = limit;
					}
					state = 1;
					continue;
				}
				if (limit <= pos) {
					String value = new String(buffer).intern();
					switch (current) {
					case 0:
						target[slot] = value;
						target = result;
						slot = 2;
						encoded = "1\0062\017,K\000\"\012-&\010<\014;";
						stage = 1;
						continue decode;
					case 1:
						target[slot] = value;
						target = result;
						slot = 3;
						encoded = "1\0062\017,&\010%\015=-\0021\007,\027I7\021(\001\0165\015=";
						stage = 2;
						continue decode;
					case 2:
						target[slot] = value;
						target = result;
						slot = 4;
						encoded = "\010\0104\006%";
						stage = 3;
						continue decode;
					case 3:
						target[slot] = value;
						strings = result;
						break decode;
					default:
						target[slot] = value;
						target = result;
						slot = 1;
						encoded = "1\0062\017,&\010%\015=-\0021\007,\027I$\014=\004\013";
						stage = 0;
						continue decode;
					}
				}
				state = 0;
			}
		}
	}
}
