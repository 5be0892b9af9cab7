/*
 * Supplies the drop-down calendar for a DatePicker: a month header with previous and next arrow
 * buttons, a grid of day cells, optional hour, minute and AM/PM spinners, and close and confirm
 * buttons. setCalendar builds the model, table and renderer and lays out the content; after that,
 * refresh rebuilds the cells for the shown month and moves the table selection onto the selected
 * date. Three Calendar fields carry the state: today marks a cell, selected is the chosen date,
 * and shown is the month on display. commitDay and selectToday push selected back to the picker
 * through setDateFromCalendar, while hiding is gated by the hideAllowed flag and by whether focus
 * is moving into a time spinner. Layout constraints, client-property keys, resource keys and
 * UIManager keys are kept XOR-encoded in a static table and decoded once when the class loads.
 */
package com.nokia.widgets.datepicker;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.buttons.BaseButton;
import com.nokia.widgets.buttons.DialogButton;
import com.nokia.widgets.buttons.PopupBorder;
import com.nokia.widgets.icons.ArrowIcon;
import com.nokia.widgets.labels.HighlightLabel;
import com.nokia.widgets.layout.AlignedFlowLayout;
import com.nokia.widgets.layout.GridSpacingLayout;
import com.nokia.widgets.layout.TriZoneLayout;
import com.nokia.widgets.BaseComponent;
import com.nokia.widgets.spinner.ExtendedSpinner;
import com.nokia.widgets.table.EnhancedTable;
import com.nokia.widgets.table.TableHeaderRenderer;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.ResourceUtil;
import com.nokia.widgets.util.ScaleUtil;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Popup window that contains a calendar user interface container.
 * 
 */
public class DatePickerPopup extends BasicComboPopup implements PopupMenuListener {
    /**
     * The strings table is declared near the end of the class but filled in the static block,
     * which runs before any instance exists, so this instance initializer can already index it.
     * refresh formats shown with this pattern for monthLabel.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(strings[13]);
    /**
     * These colors are read from UIManager once when the class loads, so later UIManager changes
     * do not reach popups created afterwards.
     */
    private final static Color cellBackground;
    private final static Color headerForeground;
    /**
     * Looked up with exactly the same encoded key and XOR key as cellBackground, so both fields
     * hold the same UIManager color.
     */
    private final static Color selectedBackground;
    /**
     * A clone of the calendar passed to setCalendar, not the system clock; buildCells marks the
     * cell matching its day, month and year, and setDateFormat shows it in the close button's
     * tooltip.
     */
    private Calendar today;
    private final static int daysPerWeek = 7;
    /**
     * Set to 6 in the static block. Six rows of seven always cover a month: a 31-day month whose
     * 1st falls in the last column uses 1 cell in the first row plus 30 cells in five more rows.
     */
    private static int weekRows;

    private HighlightLabel monthLabel;
    private CalendarModel model;
    private DayCellRenderer renderer;
    private CalendarTable table;
    /**
     * Only its month and year matter for the grid, because buildCells resets the day to the 1st;
     * commitDay uses it as the base for the committed date.
     */
    Calendar shown;
    private Calendar selected;
    /**
     * Unlike the other three calendars, this holds the caller's Calendar itself rather than a
     * clone; it supplies the day names and the spinners' starting time.
     */
    private Calendar baseCalendar;
    private DialogButton okButton;
    private DialogButton confirmButton;
    /**
     * Reset to true when the popup opens, when it is canceled and on every dismiss; hideIfInTable
     * can set it false only when the picker sits inside a JTable.
     */
    private boolean hideAllowed = true; 
    private ExtendedSpinner amPmSpinner;
    private ExtendedSpinner hourSpinner;
    private ExtendedSpinner minuteSpinner;
    private DatePicker picker;

    /**
     * Constructs a popup for a given DatePicker component.
     * @param comboBox  the DatePicker to create the popup
     */
    public DatePickerPopup(DatePicker comboBox) {
        // BasicComboPopup's constructor calls configurePopup, and the override below only sets a
        // BorderLayout, so the default list scroller is never added to this popup.
        super(comboBox);
        this.putClientProperty(strings[15], Boolean.TRUE);
        setBorder(new PopupBorder(SwingConstants.RIGHT));

        this.putClientProperty(strings[12], Boolean.FALSE);
        this.putClientProperty(
        		strings[14], Boolean.TRUE);

        // comboBox is the protected field inherited from BasicComboPopup; picker keeps the same
        // object typed as DatePicker so its typing and null options can be read.
        this.comboBox = comboBox;
        this.picker = comboBox;
        // The popup must be focusable for the Escape key listener below to receive key events.
        setFocusable(true); 
        // Must run after picker is assigned, because setupPopup reads picker.isAllowTyping and
        // picker.isAllowNull while it builds the buttons and spinners.
        setCalendar(comboBox.getCalendar());

        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    dismiss(true);
                }
            }
        });
    }
    
    /**
     * Sets the Calendar to a new value.
     * 
     * @param cal the new Calendar
     */
    public void setCalendar(final Calendar cal) {
        // A null calendar is ignored and leaves any earlier state in place. baseCalendar is
        // assigned first because the CalendarModel constructor reads it; the model must exist
        // before the table, and refresh must come after setupPopup, which creates monthLabel.
        if (cal != null) {
            baseCalendar = cal;
            today = (Calendar) cal.clone();
            selected = (Calendar) cal.clone();
            shown = (Calendar) cal.clone();
            model = new CalendarModel();
            table = new CalendarTable(model);
            renderer = new DayCellRenderer();
            setupPopup();
            refresh();
        }
    }
    
    /**
     * Configures the popup.
     *
     */
    @Override
    protected void configurePopup() {
        setLayout(new BorderLayout(8, 8));
    }

    /**
     * Shows the popup.
     */
    @Override
    public void show() {
    	// The combo's bottom-right corner in its own coordinates; the popup is right-aligned to
    	// it.
    	Point point = new Point(comboBox.getWidth(), comboBox.getHeight());
    	// Only when the selected month differs from the shown one is the display moved back to it,
    	// so navigation within the selected month is kept.
    	if (selected.get(Calendar.MONTH) != shown.get(Calendar.MONTH)) {
    		 shown = (Calendar) selected.clone();
    		 refresh();
    	}
    	pack();
    	// Right-aligns the popup with the combo: with a combo 120 px wide and a popup 200 px wide,
    	// x = 120 - 200 + 2 = -78, so the popup extends left. y = height - 3 overlaps the combo's
    	// bottom by 3 px.
    	int x = point.x - getPreferredSize().width + 2;
    	int y = point.y - 3;
    	show(comboBox, x, y);
    }

    /**
     * Sets the date for the picker popup; used by the combo box component
     * 
     * @param date new date
     */
    public void setDate(Date date) {
        // Calendar.setTime dereferences the date, so a null date throws here. The display then
        // jumps to the new date's month.
        selected.setTime(date);
        shown = (Calendar) selected.clone();
        refresh();
    }

    /**
     * Hides the popup.
     *
     */
    @Override
    public void hide() {
    	// the popup stays open while one of the time spinners owns the focus (or, when the editor's focus loss
    	// hides the popup, takes it)
    	AWTEvent event = EventQueue.getCurrentEvent();
    	// For a focus event, the opposite component is the one gaining focus; for any other event,
    	// the current permanent focus owner is tested instead.
    	Component c = event instanceof FocusEvent ? ((FocusEvent) event).getOppositeComponent()
    			: KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
    	if (c != null && isSpinnerFocus(c)) {
    		return;
    	}
    	
    	// While hideAllowed is false, the popup stays open even when focus is elsewhere.
    	if (isHideAllowed()) {
        	super.hide();            
        }
    }
    
    /**
     * Tests whether the component is one of the time spinners.
     * 
     * @param component the component to test
     * @return boolean
     */
    private boolean isSpinnerFocus(Component component) {
    	// Descendant checks are used so that the spinner's inner text field, which is what
    	// actually takes focus, also counts as the spinner.
    	return SwingUtilities.isDescendingFrom(component, amPmSpinner) || SwingUtilities.isDescendingFrom(component, hourSpinner)
    			|| SwingUtilities.isDescendingFrom(component, minuteSpinner);
    }

    /**
     * Dismisses the popup.
     *
     * @param commit currently ignored
     */
    public void dismiss(final boolean commit) {
        // Forces the flag back to true so that the table-mode block is lifted; the spinner-focus
        // check in hide still applies.
        setHideAllowed(true);
        hide();
    }

    /**
     * Refresh the cell and month information in the calendar.
     *
     */
    void refresh() {
        // The order matters: the cells must be rebuilt before setSelection searches them, and the
        // columns are fitted before pack so that the popup's size follows the new grid.
        monthLabel.setText(dateFormat.format(shown.getTime()));
        model.buildCells();
        table.setSelection();
        table.fitColumnsAndRows();
        pack();
        repaint();
    }

    /**
     * Select today.
     */
    final void selectToday() {
        // Takes the system clock, unlike the today field, which holds the calendar given to
        // setCalendar.
        selected = Calendar.getInstance();
        
        if (selected.get(Calendar.MONTH) != shown.get(Calendar.MONTH)) {
       	 // The shown month is reset from the today field rather than from selected, so the grid
       	 // shows the month of the calendar given to setCalendar.
       	 shown = (Calendar) today.clone();
       	 refresh();
        }
        table.setSelection();
        ((DatePicker) comboBox).setDateFromCalendar(selected);
        
        // In typing mode, the spinners are moved to the new date and the popup stays open unless
        // toggle is set. The AM/PM spinner is touched only when null is not allowed, which is the
        // only case in which addSpinners creates it.
        if (picker.isAllowTyping()) {
        	Date date = selected.getTime();
            if (!picker.isAllowNull()) {
            	amPmSpinner.setValue(date);
            }
            hourSpinner.setValue(date);
            minuteSpinner.setValue(date);
            if (!toggle) {
            	return;
            }
        }
        dismissPopup();
    }
    
    /**
     * Dismisses the popup.
     * 
     */
    final void dismissPopup() {
        dismiss(true);
    }

    /**
     * Commit the day selection.
     *
     * @param calendarDay CalendarDay
     */
    void commitDay(CalendarDay calendarDay) {
        // A CalendarDay's week is the month offset from shown (-1 previous, 0 shown, 1 next), so
        // adding it as months and then setting the day rebuilds the cell's date. For example, with
        // March shown, week -1 and day 28 give February 28. Seconds and milliseconds carry over
        // from shown.
        selected = (Calendar) shown.clone();
        selected.add(Calendar.MONTH, calendarDay.getWeek());
        selected.set(Calendar.DATE, calendarDay.getDay());
        if (picker.isAllowTyping()) {
	        // Each spinner holds a full Date, and only the field that spinner steps is copied into
	        // selected.
	        Date time = (Date) hourSpinner.getModel().getValue();
	        Calendar cal = Calendar.getInstance();
	        cal.setTime(time);
	        int fieldValue;
	        boolean setTwelveHourFields = true;
	        // When null is allowed, the hour spinner steps HOUR_OF_DAY, so the 24-hour value is
	        // copied directly and the 12-hour fields are skipped unless toggle is set.
	        if (picker.isAllowNull()) {
	    		fieldValue = cal.get(Calendar.HOUR_OF_DAY);
	    		selected.set(Calendar.HOUR_OF_DAY, fieldValue);
	    		setTwelveHourFields = toggle;
			}
	        if (setTwelveHourFields) {
	        	// In 12-hour mode, HOUR (0 to 11) and AM_PM come from separate spinners; for
	        	// example, an hour of 3 and PM from the AM/PM spinner give 15:00.
	        	fieldValue = cal.get(Calendar.HOUR);
	        	selected.set(Calendar.HOUR, (fieldValue));
	        
	        	Date amPmTime = (Date) amPmSpinner.getModel().getValue();
	        	cal = Calendar.getInstance();
	        	cal.setTime(amPmTime);
	        	fieldValue = cal.get(Calendar.AM_PM);
	        	selected.set(Calendar.AM_PM , (fieldValue));
	        }
			  
	        time = (Date) minuteSpinner.getModel().getValue();
	        cal = Calendar.getInstance();
	        cal.setTime(time);
	        fieldValue = cal.get(Calendar.MINUTE);
	        selected.set(Calendar.MINUTE, (fieldValue));            
        }
        ((DatePicker) comboBox).setDateFromCalendar(selected);
    }

    /**
     * Sets up the popup.
     */
    private void setupPopup() {
        // The popup listens to its own show and hide events to reset hideAllowed and to hand focus
        // back to the combo.
        addPopupMenuListener(this);
        add(createContent());
        pack();
    }
    
    /**
     * The calendar area goes in the BorderLayout center, and the spinner and button block is
     * placed under the strings[11] constraint, with 8 px padding on the left and right.
     */
    private BaseComponent createContent() {
    	BaseComponent content = new BaseComponent(new BorderLayout());
    	content.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
    	addTable(content);
    	
    	// Create spinner and button panel
    	BaseComponent buttonsAndSpinners = new BaseComponent(new BorderLayout());
        // The spinners take the center of this sub-panel and the buttons take the strings[4]
        // constraint, so the buttons keep their place whether or not spinners exist.
        addSpinners(buttonsAndSpinners);
        addButtons(buttonsAndSpinners);
    	
    	content.add(buttonsAndSpinners, strings[11]);
		return content;
    }
    
    /**
     * The table is not inside a JScrollPane, which is where JTable would normally install its
     * header, so the header component is added here by hand between the month bar and the grid.
     */
    private void addTable(BaseComponent panel) {
    	BaseComponent calendarComponent = createHeader();
    	BaseComponent tablePanel = new BaseComponent(new AlignedFlowLayout(3, 3, 0, 0));
    	tablePanel.add(calendarComponent);
    	table.getTableHeader().setBorder(BorderFactory.createEmptyBorder());
    	tablePanel.add(table.getTableHeader());
    	tablePanel.add(table);
    	panel.add(tablePanel);
    }
    
    private void addButtons(BaseComponent panel) {
    	TriZoneLayout layout = new TriZoneLayout(5, 0, 6);
		layout.setUniformSize(false);
		
    	BaseComponent buttonPanel = new BaseComponent(layout);
    	createOkButton();
    	buttonPanel.add(okButton);
    	
    	// The confirm button exists only in typing mode; without typing, a click on a day commits
    	// and closes the popup through the table's mouse listener.
    	if (picker.isAllowTyping()) {
        	createConfirmButton();
        	buttonPanel.add(confirmButton);
        }
        panel.add(buttonPanel, strings[4]);
    }
    
    private void addSpinners(BaseComponent panel) {
    	// The time controls run hour, ":", minute and then, only when null is not allowed, AM/PM;
    	// in the null-allowed case the hour spinner uses the 24-hour field, so no AM/PM spinner is
    	// needed.
    	if (picker.isAllowTyping()) {
        	BaseComponent spinnerPanel = new BaseComponent();
        	spinnerPanel.setLayout(new GridSpacingLayout(2, 6, 0, 0));
        	spinnerPanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
        	spinnerPanel.add(createHourSpinner());
        	spinnerPanel.add(new JLabel(":"));
            spinnerPanel.add(createMinuteSpinner());
            if (!picker.isAllowNull()) {
            	spinnerPanel.add(createAmPmSpinner());
            }
            JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
            rightPanel.add(spinnerPanel);
            panel.add(rightPanel);
        }
    }

	private void createConfirmButton() {
		// strings[5] and strings[6] are encoded identically, so the button text key and the action
		// name key decode to the same resource key.
		confirmButton = new DialogButton(ResourceUtil.getString(strings[6]));
		RefreshAction refreshAction = new RefreshAction(this, ResourceUtil.getString(strings[5]));
		confirmButton.setAction(refreshAction);
		if (picker.isAllowTyping()) {
			confirmButton.setDefaultButton(true);
		}
	}

	private void createOkButton() {
		okButton = new DialogButton();
    	// The close button's label key depends on typing mode, and the hover tracker follows the
    	// mouse over this button.
    	CloseAction closeAction = new CloseAction(this, picker.isAllowTyping() ? ResourceUtil.getString(strings[3]) : ResourceUtil.getString(strings[2]));
    	okButton.setAction(closeAction);
    	okButton.addMouseListener(new HoverTracker(this));
	}
    
    /**
     * Sets whether hiding is allowed, but only if the picker is placed in a table.
     * 
     * @param b hide allowed or not
     */
	private void hideIfInTable(boolean b) {
	    // The flag changes only when the picker is placed directly in a JTable, for example as a
	    // cell editor; elsewhere, hiding stays allowed.
	    if (picker.getParent() instanceof JTable) {
	    	setHideAllowed(b);
	    }
	}

	/**
     * Creates the header.
     *
     * @return BaseComponent
     */
    private BaseComponent createHeader() {
        BaseComponent headerComponent = new BaseComponent();
        // Only the 25 px height, scaled for the display, is fixed here; the width is left to the
        // layout.
        headerComponent.setPreferredSize(new Dimension(table.getWidth(), ScaleUtil.scale(25)));
        headerComponent.setLayout(new BorderLayout());
        // The left arrow shifts back one month and the right arrow forward one month; monthLabel,
        // created between them, is the label refresh writes the month text into.
        headerComponent.add(createArrowButton(true, -1), strings[7]);
        monthLabel = new HighlightLabel("", SwingConstants.CENTER);
        monthLabel.setFont(UIManager.getFont(strings[9]));
        monthLabel.setForeground(headerForeground);
        headerComponent.add(monthLabel);
        headerComponent.add(createArrowButton(false, 1), strings[8]);
        return headerComponent;
    }

    /**
     * Commits the selected day if it belongs to the shown month.
     *
     */
    protected void commitSelection() {
        // Nothing happens when no cell is selected; days outside the shown month (week not 0) are
        // never committed.
        if (table.getSelectedRow() != -1 && table.getSelectedColumn() != -1) {
            final CalendarDay calendarDay = getSelectedDay();
            if (calendarDay.isFirstWeek()) {
                commitDay(calendarDay);
            }
        }
    }

    /**
     * Gets selected CalendarDay. 
     *
     * @return CalendarDay
     */
    private CalendarDay getSelectedDay() {
        // Every cell of the model is a CalendarDay, so the cast holds for any valid row and
        // column.
        return (CalendarDay) model.getValueAt(table.getSelectedRow(), table.getSelectedColumn());
    }

    /**
     * Creates am/pm spinner
     *
     * @return JSpinner
     */
    private ExtendedSpinner createAmPmSpinner() {
    	amPmSpinner = new ExtendedSpinner();
        Date fromTime = baseCalendar.getTime();
        
        // Null start and end make the spinner unbounded; stepping the AM_PM field flips between AM
        // and PM while keeping the rest of the time. The editor pattern "a" shows only the AM/PM
        // marker, in two columns.
        SpinnerDateModel spinnerDateModel = new SpinnerDateModel(fromTime, null, null, Calendar.AM_PM);
        spinnerDateModel.setValue(fromTime);
        spinnerDateModel.setCalendarField(Calendar.AM_PM);
        amPmSpinner.setModel(spinnerDateModel);
        final JSpinner.DateEditor dateEditor = new JSpinner.DateEditor(amPmSpinner, "a");
        dateEditor.getTextField().setColumns(2);
        amPmSpinner.setEditor(dateEditor);
        return amPmSpinner;
    }

    /**
     * Creates minute spinner.
     *
     * @return JSpinner
     */
    private ExtendedSpinner createMinuteSpinner() {
    	minuteSpinner = new ExtendedSpinner();
        Date fromTime = baseCalendar.getTime();
        // Steps by one minute with no bounds, and its editor shows the minutes using the pattern
        // from strings[10].
        SpinnerDateModel spinnerDateModel = new SpinnerDateModel(fromTime, null, null, Calendar.MINUTE);
        spinnerDateModel.setCalendarField(Calendar.MINUTE);
        String timeFormatString = strings[10];
        minuteSpinner.setModel(spinnerDateModel);
        minuteSpinner.setEditor(new JSpinner.DateEditor(minuteSpinner, timeFormatString));
        return minuteSpinner;
    }

    /**
     * Creates hour spinner.
     *
     * @return JSpinner
     */
    private ExtendedSpinner createHourSpinner() {
        // By default, the spinner steps HOUR with pattern strings[1]. When null is allowed, the
        // pattern switches to strings[0], and the HOUR_OF_DAY model is kept unless toggle is set,
        // in which case the code falls through to an HOUR model that still uses strings[0].
        hourSpinner = new ExtendedSpinner();
        Date fromTime = baseCalendar.getTime();
        SpinnerDateModel spinnerDateModel;
        String timeFormatString = strings[1];
        if (picker.isAllowNull()) {
        	spinnerDateModel = new SpinnerDateModel(fromTime, null, null, Calendar.HOUR_OF_DAY);
        	timeFormatString= strings[0];
        	if (!toggle) {
        		hourSpinner.setModel(spinnerDateModel);
        		hourSpinner.setEditor(new JSpinner.DateEditor(hourSpinner, timeFormatString));
                return hourSpinner;
			}
		}
        spinnerDateModel = new SpinnerDateModel(fromTime, null, null, Calendar.HOUR);
        hourSpinner.setModel(spinnerDateModel);
        hourSpinner.setEditor(new JSpinner.DateEditor(hourSpinner, timeFormatString));
        return hourSpinner;
    }
    
    /**
     * Sets the preferred date format for button tooltips.
     * @param dformat the format
     */
    public void setDateFormat(final DateFormat dformat) {
    	// The format is used only for the close button's tooltip, which shows the today date.
    	// okButton exists only after setCalendar has run with a non-null calendar.
    	okButton.setToolTipText(dformat.format(today.getTime()));
    }

    /**
     * Creates an arrow component to be placed in the header.
     *
     * @param left Whether the arrow points left.
     * @param months The number of months to shift.
     * @return Button component.
     */
    private BaseButton createArrowButton(final boolean left, final int months) {
        // A left button gets the west arrow; a right button, or any button while toggle is set,
        // gets the east arrow and tooltip, which overwrite the left ones. The months argument is
        // the shift MonthShiftAction applies.
        final BaseButton button = new BaseButton();
        if (left) {
            button.setToolTipText(ResourceUtil.getString(strings[18]));
            button.setIcon(new ArrowIcon(7, 4, WidgetLookAndFeel.getFocusColor(), SwingConstants.WEST));
        }
        if (!left || toggle) {
            button.setToolTipText(ResourceUtil.getString(strings[17]));
            button.setIcon(new ArrowIcon(7, 4, WidgetLookAndFeel.getFocusColor(), SwingConstants.EAST));
        }
        button.setPreferredSize(new Dimension(24, 18));
        button.addActionListener(new MonthShiftAction(this, months));
        return button;
    }

    /**
     * A day cell of the calendar.
     */
    private final static class CalendarDay {
        /**
         * day is the day of the month, and week is the month offset from the shown month assigned
         * by buildCells. selected marks the today cell, not the table's selection.
         */
        private int day;
        private int week;
        private boolean selected = false;

        /**
         * Constructor.
         *
         * @param day Day.
         * @param week Week.
         * @param maxWeeks Maximum number of weeks.
         */
        CalendarDay(final int day, final int week, final int maxWeeks) {
            this.day = day;
            this.week = week;
        }

        /**
         * Test whether the day is in the first week.
         *
         * @return boolean True if the day is in the first week.
         */
        private boolean isFirstWeek() {
            // Despite the name, week 0 means the day belongs to the shown month, not to the first
            // row of the grid.
            return getWeek() == 0;
        }

        /**
         * Sets the selected property.
         *
         * @param selected Whether the day is selected.
         */
        void setSelected(final boolean selected) {
            this.selected = selected;
        }

        /**
         * Gets the day.
         *
         * @return int
         */
        int getDay() {
            return day;
        }

        /**
         * Gets the week.
         *
         * @return int
         */
        int getWeek() {
            return week;
        }

        /**
         * Test whether the day is selected.
         *
         * @return boolean True if the day is selected.
         */
        boolean isSelected() {
            return selected;
        }

        /**
         * Gets string representation.
         *
         * @return String Text.
         */
        @Override
        public String toString() {
            // DefaultTableCellRenderer displays value.toString(), so this is what puts the day
            // number into each cell.
            return Integer.toString(day);
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
        // A canceled popup clears any table-mode block so that the next hide works.
        setHideAllowed(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        // If focus was inside the popup or in the picker's text field, it is handed back to the
        // combo so that focus does not fall outside the picker when the popup closes.
        if (hasFocusWithin() || picker.getEditorField().hasFocus()) {
            comboBox.requestFocusInWindow();
        }
    }
    
    /**
     * Test whether a child component has the focus.
     *
     * @return boolean True if a child has the focus.
     */
    private boolean hasFocusWithin() {
 
    	// Checks the popup itself and its direct children only; a focus owner nested deeper inside
    	// a child panel is not found here.
    	if (isFocusOwner()) {
    		return true;
    	}

        for (Component c: getComponents()) {
            if (c.isFocusOwner()) {
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // Each opening restores hiding and resets the table's client property under strings[16] to
        // (-1, -1).
        setHideAllowed(true);
        table.putClientProperty(strings[16], new Point(-1, -1));
    }

    private boolean isHideAllowed() {
        return hideAllowed;
    }

    private void setHideAllowed(boolean hideAllowed) {
        this.hideAllowed = hideAllowed;
    }

    /**
     * Accessor for {@link #hideIfInTable(boolean)}.
     */
    static void allowHideInTable(DatePickerPopup popup, boolean b) {
        // A static, package-level entry point so that other classes in the package can reach the
        // private hideIfInTable.
        popup.hideIfInTable(b);
    }
    
    /** A table model that describes the days in a month. */
    private final class CalendarModel extends AbstractTableModel {
    	
        /**
         * Column headers are computed once per model, starting from the first day of the week of
         * baseCalendar's locale setting.
         */
        final String [] dayNames = new String[daysPerWeek];
        Object [][] cells;
        private static final String dayPattern = decode("9\033M", 124, 94, 8, 23, 64); // "EEE"
		/**
         * Constructor.
         */
        public CalendarModel() {
            final SimpleDateFormat dateFormat = new SimpleDateFormat(dayPattern);
            final Calendar calendar = (Calendar) baseCalendar.clone();
            // This moves to the start of the current week; the loop then steps forward one day at
            // a time to collect seven names in display order.
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());

            for (int i = 0; i < daysPerWeek; i++) {
                String name = dateFormat.format(calendar.getTime());
                // Names are cut to at most three characters and uppercased; a two-character name
                // such as "Mo" stays whole as "MO".
                int len = 3;
                if (name.length() < 3) {
                    len = name.length();
                }
                dayNames[i] = name.substring(0, len).toUpperCase();
                calendar.add(Calendar.DATE, 1);
            }
        }

        /**
         * Builds the cell model.
         *
         * @return this model
         */
        CalendarModel buildCells() {

        	// Working on a clone leaves shown untouched. Setting the 1st and then the first day of
        	// the week moves back to the grid's first cell; for example, a month starting on
        	// Wednesday with Sunday as the first day makes the grid start three days before the
        	// 1st.
        	final Calendar calendar = (Calendar) shown.clone();
            calendar.set(Calendar.DATE, 1);
            
            calendar.get(Calendar.DAY_OF_MONTH); // forces the calendar fields to be recomputed
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
           
            cells = new Object[weekRows][daysPerWeek];

            // week rises by one at each 1st, so cells before the first 1st get -1, the shown month
            // gets 0 and the following month gets 1. For example, a March grid starting on
            // February 26 gives February 26 to 28 week -1, March 1 to 31 week 0, and April days
            // week 1.
            int week = -1; // Will be zero when the first day is added.
            int maxWeeks = 0;
            // Starts at -1 when the grid begins in December.
            if (calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            	maxWeeks = -1;
            }
          
            for (int i = 0; i < weekRows; i++) {
                for (int j = 0; j < daysPerWeek; j++) {
                    final int date = calendar.get(Calendar.DATE);
                    if (date == 1) {
                        week++;
                        // End of year phenomenon
                        if (maxWeeks == -1) {
                            maxWeeks = 0;
                        } else if (calendar.get(Calendar.MONTH) == Calendar.JANUARY
                                    && week == 1) {
                            maxWeeks = 1;
                        }

                    }
                    final CalendarDay calendarDay = new CalendarDay(date, week, maxWeeks);
                    // The today cell is marked by comparing day, month and year, so the same day
                    // in another month or year is not marked.
                    calendarDay.setSelected(today.get(Calendar.DATE) == calendar.get(Calendar.DATE)
                    			   && today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                    			   && today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR));
                    cells[i][j] = calendarDay;
                    calendar.add(Calendar.DATE, 1);
                }
            }
           
            return this;
        }

        /**
         * Gets the count of columns.
         *
         * @return int
         */
        @Override
        public int getColumnCount() {
            // The grid is always seven columns by weekRows rows, whatever the month's length.
            return daysPerWeek;
        }

        /**
         * Gets the count of rows.
         *
         * @return int
         */
        @Override
        public int getRowCount() {
            return weekRows;
        }

        /**
         * Gets value at.
         *
         * @param rowIndex Row index.
         * @param columnIndex Column index.
         * @return Object
         */
        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // cells stays null until buildCells runs; setCalendar calls refresh before the table
            // is shown, so the array is filled by then.
            return (cells[rowIndex][columnIndex]);
        }

        /**
         * Gets column name.
         *
         * @param column Column.
         * @return String
         */
        @Override
        public String getColumnName(int column) {
            return dayNames[column];
        }
    }

    /** Calendar table cell renderer. */
    private final class DayCellRenderer extends DefaultTableCellRenderer {
        private static final String[] rendererStrings = {
                decode("|\017[yx\036\010Vr`", 48, 110, 57, 28, 20),
                decode("t\017MyDY\015Ryf\036\012XeR_\034\\{f_\033Wx", 48, 110, 57, 28, 20)
        };
        // "Label.font", "DatePicker.dayForeground"
        private Border plainBorder = BorderFactory.createCompoundBorder(BorderFactory
                .createEmptyBorder(1, 1, 1, 1), BorderFactory.createLineBorder(WidgetLookAndFeel
                .getFocusColor()));
        private Border indentedBorder = BorderFactory.createCompoundBorder(BorderFactory
                .createEmptyBorder(1, 2, 1, 1), BorderFactory.createLineBorder(WidgetLookAndFeel
                .getFocusColor()));
        /**
         * The single renderer instance is shared by every cell, so these three flags are set for
         * each cell in getTableCellRendererComponent and then read by paintComponent when that
         * same cell is painted.
         */
        private boolean highlighted = false;
        private boolean topRow = false;
        private boolean firstColumn = false;

        /**
         * Gets cell renderer.
         *
         * @param table Table.
         * @param value Value.
         * @param selected Indicates whether selected.
         * @param focus Indicates whether in focus.
         * @param row Row.
         * @param column Column.
         * @return Calendar cell component.
         */
        @Override
        public Component getTableCellRendererComponent(final JTable table, final Object value,
                boolean selected, boolean focus, int row, int column) {

            // The superclass call runs first so that the text and the table's selection colors are
            // set; the lines after it override border, font and colors.
            super.getTableCellRendererComponent(table, value, selected, focus, row, column);

            setBorder(BorderFactory.createEmptyBorder(3, 6, 3, 6));
            setHorizontalAlignment(SwingConstants.CENTER);
            setFont(UIManager.getFont(rendererStrings[0]));

            final CalendarDay cell = (CalendarDay) value;
            // The rollover highlight applies only to days of the shown month that are not the
            // today cell.
            highlighted = ComponentUtil.isRolloverCell(table, row, column) && cell.isFirstWeek()
                    && !cell.isSelected();
            topRow = row == 0;
            firstColumn = column == 0;
            // For days of the shown month, an unselected cell gets selectedBackground and a
            // selected cell keeps the table's selection colors from the superclass; days of other
            // months are blanked to empty cells.
            if (cell.isFirstWeek()) {
                if (cell.isSelected()) {
                    setBorder(firstColumn ? indentedBorder : plainBorder);
                }
                if (!selected) {
                    setBackground(selectedBackground);
                }
                if (selected || toggle) {
                    setForeground(UIManager.getColor(rendererStrings[1]));
                    if (toggle) {
                        this.setText("");
                        setBackground(cellBackground);
                    }
                }
            } else {
                setText("");
                setBackground(cellBackground);
            }
            if (LafUtil.flowFlag != 0) {
				toggle = !toggle;
			}
            return this;
        }

        /**
         * Paints the component.
         *
         * @param g Graphics.
         */
        @Override
        protected void paintComponent(Graphics g) {
            // The highlight is drawn over the normal painting, inset by 2 px plus 1 px on the top
            // row and the first column. For a 40x24 cell in column 0 that is not on the top row,
            // the rectangle starts at (3, 2) and is 34x20.
            super.paintComponent(g);
            if (highlighted) {
                g.setColor(Palette.getHighlightColor());
                // The graphics state is saved and restored around the highlight so that settings
                // changed by paintHighlight do not affect later painting with the same Graphics.
                Object hint = LafUtil.saveState(g);
                int top = topRow ? 1 : 0;
                int left = firstColumn ? 1 : 0;
                LafUtil.paintHighlight(g, this, 2 + left, 2 + top, getWidth() - 5 - left, getHeight() - 4 - top, null);
                LafUtil.restoreState(g, hint);
            }
        }
    }

    /** A special table header. */
    private final class CalendarHeader extends JTableHeader {
        /**
         * Constructor.
         *
         * @param columnModel Column model.
         */
        public CalendarHeader(TableColumnModel columnModel) {
            super(columnModel);
            // Day-name headers are centered, drawn in headerForeground with 1 px side insets, and
            // left unfilled so the header background shows through.
            TableHeaderRenderer renderer = new TableHeaderRenderer() {
                /**
                 * Returns the component.
                 *
                 * @param table Table.
                 * @param value Value.
                 * @param isSelected Indicates whether selected.
                 * @param hasFocus Indicates whether in focus.
                 * @param row Row.
                 * @param column Column.
                 * @return Component
                 */
                @Override
                public Component getTableCellRendererComponent(JTable table, Object value,
                        boolean isSelected, boolean hasFocus, int row, int column) {
                    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                    setHorizontalAlignment(SwingConstants.CENTER);
                    setForeground(headerForeground);
                    setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));
                    return this;
                }
                
                
            };
            renderer.setContentAreaFilled(false);
            setDefaultRenderer(renderer);
            // Columns cannot be dragged or resized, which keeps each column matched to its entry
            // in dayNames.
            setReorderingAllowed(false);
            setResizingAllowed(false);
        }
    }

    /** A special CalendarTable. */
    private final class CalendarTable extends EnhancedTable {
        /**
         * Constructor.
         *
         * @param model Table model.
         */
        public CalendarTable(TableModel model) {
            // The table is set to single-cell selection and is not focusable, so keyboard focus
            // stays with the picker or the spinners while days are clicked.
            super(model);
            setTableHeader(new CalendarHeader(getColumnModel()));
            setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
            setCellSelectionEnabled(true);
            setAlternate(false);
            setFocusable(false);
            setBorder(BorderFactory.createEmptyBorder());
            setGridColor(Palette.getLineColor());
            setShowGrid(true);
            addMouseListener(new CalendarTableMouseListener());
        }

        /**
         * Changes selection.
         *
         * @param row Row.
         * @param column Column.
         * @param toggle Toggle.
         * @param extend Extend.
         */
        @Override
        public void changeSelection(int row, int column, boolean toggle, boolean extend) {
            // Negative indices pass through so that a selection can be cleared. Otherwise only
            // days of the shown month are accepted, and clicks or calls on other cells leave the
            // selection unchanged.
            if (row < 0 || column < 0) {
                super.changeSelection(row, column, toggle, extend);
            } else { 
            	if (((CalendarDay) getValueAt(row, column)).isFirstWeek()) {
                 super.changeSelection(row, column, toggle, extend);
                 if (DatePickerPopup.toggle) {
                	 super.changeSelection(row, column, toggle, extend);
			 	}
            } else { // days outside the shown month cannot be selected
                 return;	
            } 	
		}

        }

        /**
         * Paints the table.
         *
         * @param g Graphics.
         */
        @Override
        protected void paintComponent(Graphics g) {
            // A 1 px frame in the grid line color is drawn around the whole table after normal
            // painting.
            super.paintComponent(g);
            g.setColor(Palette.getLineColor());
            g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        }

        /**
         * Gets cell renderer
         * 
         * @param row row
         * @param column column
         * @return TableCellRenderer
         */
        @Override
        public TableCellRenderer getCellRenderer(final int row, final int column) {
            // Every cell uses the one DayCellRenderer owned by the popup.
            return renderer;
        }

        /**
         * Sets the table's selected date given the current selected Calendar.
         *
         */
        public void setSelection() {
        	// JTable.changeSelection with toggle true and extend false flips the given cell, so
        	// this first clears the current selection before the new one is searched for.
        	changeSelection(getSelectedRow(), getSelectedColumn(), true, false);
            // Months are counted as 12 * year + month so that differences work across years:
            // selected January of year Y (month 0) against shown December of Y-1 gives 12Y - (12Y
            // - 1) = 1.
            final int targetMonth = 12 * selected.get(Calendar.YEAR) + selected.get(Calendar.MONTH);
            final int shownMonth = 12 * shown.get(Calendar.YEAR) + shown.get(Calendar.MONTH);
            int monthDiff = targetMonth - shownMonth;
            final int targetDay = selected.get(Calendar.DATE);

            // Only the previous, shown and next months can appear in the grid, so any larger gap
            // leaves the selection cleared.
            if (monthDiff < -1 || monthDiff > 1) {
                return;
            }

            for (int i = 0; i < weekRows; i++) {
                for (int j = 0; j < daysPerWeek; j++) {
                    final CalendarDay cell = (CalendarDay) getValueAt(i, j);
                    // A match needs both the month offset and the day. Because changeSelection
                    // ignores cells outside the shown month, a selected date in an adjacent month
                    // leaves no cell selected.
                    if (cell.getWeek() == monthDiff && cell.getDay() == targetDay) {
                        changeSelection(i, j, false, false);
                        if (!toggle) {
                        	return;
						}
                    }
                }
            }
        }

        /**
         * Responds to Mouse click on a table cell.
         * 
         */
        private final class CalendarTableMouseListener extends MouseAdapter {
        	
        	/**
             * Commits the selected day and closes the popup.
             *
             * @param e Reported event.
             */
            @Override
            public void mouseReleased(MouseEvent e) {
            	// Clicks commit only when typing is off; in typing mode the confirm button does
            	// it. The point is checked against the bounds of the table's parent.
            	Point p = e.getPoint();
            	if (!picker.isAllowTyping() && containsPoint(p)) {
	                int row = rowAtPoint(p);
	                int column = columnAtPoint(p);
	
	                CalendarDay calendarDay = (CalendarDay) getValueAt(row, column);
	                
	                // The press has already moved the selection through changeSelection, so the
	                // currently selected cell is committed and the popup is closed.
	                if (calendarDay.isFirstWeek()) {
	                    calendarDay = (CalendarDay) getValueAt(getSelectedRow(), getSelectedColumn());
	                    commitDay(calendarDay);
	                    dismiss(true);
	                }
            	}
         
            }
            
            /**
             * Whether the bounds of the table's parent contain a given point
             * 
             * @param p Point
             * @return boolean
             */
            private boolean containsPoint(Point p) {
            	return getParent().getBounds().contains(p);
            }
        }
        
    }

    /**
     * Reverses the XOR encoding of the stored strings.
     *
     * @param encoded the encoded text
     * @param key the XOR key, applied cyclically
     * @return the decoded text
     */
    private static String decode(String encoded, int... key) {
        // Each character is XORed with the key entry at the same index modulo the key length, so
        // the key repeats along the string. Interning makes equal decoded strings share one
        // instance.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key[i % key.length]);
        }
        return new String(chars).intern();
    }
    
    /**
     * Filled once in the static block; code throughout the class refers to entries by fixed index.
     */
    private static final String[] strings;
	/**
	 * Shared by every popup instance and publicly writable; several branches above test it, and
	 * DayCellRenderer flips it while rendering whenever LafUtil.flowFlag is nonzero.
	 */
	public static boolean toggle;
    
    
    static { 
        // Entries 4 and 11, and entries 5 and 6, are encoded identically, so each pair decodes to
        // equal strings.
        strings = new String[] {
                decode("\030i", 80, 33, 25, 65, 94),
                decode("8I", 80, 33, 25, 65, 94),
                decode("\024@m$\0169Br$,\000Ni4.~Uv%?)", 80, 33, 25, 65, 94),
                decode("\024@m$\0169Br$,\000Ni4.~Ov6", 80, 33, 25, 65, 94),
                decode("\003Nl56", 80, 33, 25, 65, 94),
                decode("\024@m$\0169Br$,\000Ni4.~Bv/89St", 80, 33, 25, 65, 94),
                decode("\024@m$\0169Br$,\000Ni4.~Bv/89St", 80, 33, 25, 65, 94),
                decode("\007Dj5", 80, 33, 25, 65, 94),
                decode("\025@j5", 80, 33, 25, 65, 94),
                decode("\034@{$2~Cv-:\026Nw5", 80, 33, 25, 65, 94),
                decode("=L", 80, 33, 25, 65, 94),
                decode("\003Nl56", 80, 33, 25, 65, 94),
                decode("<H~)*\007Dp&6$qv1+ ", 80, 33, 25, 65, 94),
                decode("\035lT\014~)X`8", 80, 33, 25, 65, 94),
                decode("4Sv1\0158@}.)", 80, 33, 25, 65, 94),
                decode("8Dx7'\007Dp&6$qv1+ ", 80, 33, 25, 65, 94),
                decode("=Nl2;\000Nj(*9Nw", 80, 33, 25, 65, 94),
                decode("\024@m$\0169Br$,\000Ni4.~O|9*\035Nw56", 80, 33, 25, 65, 94),
                decode("\024@m$\0169Br$,\000Ni4.~Qk$(9Nl2\023?Om)", 80, 33, 25, 65, 94)
        };
        // "HH", "hh", "DatePickerPopup.today", "DatePickerPopup.now", "South", "DatePickerPopup.confirm", "DatePickerPopup.confirm", "West", "East", "Label.boldFont", "mm", "South", "lightWeightPopup", "MMMM yyyy", "dropShadow", "heavyWeightPopup", "mousePosition", "DatePickerPopup.nextMonth", "DatePickerPopup.previousMonth"
        cellBackground = UIManager.getColor(decode("\024@m$\0169Br$,~Cx\"57Sv404", 80, 33, 25, 65, 94));
        // headerForeground colors both the month label and the day-name headers.
        headerForeground = UIManager.getColor(decode("\024@m$\0169Br$,~I| :5S_.,5Fk.+>E", 80, 33, 25, 65, 94));
        selectedBackground = UIManager.getColor(decode("\024@m$\0169Br$,~Cx\"57Sv404", 80, 33, 25, 65, 94));
        // "DatePicker.background", "DatePicker.headerForeground", "DatePicker.background"
        weekRows = 6;
    }
}
