package com.nokia.widgets.datepicker;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.ChoiceBox;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.UIManager;

/**
 * <P>
 * DatePicker is a graphical component that allows date entry. The user can input the date as text in
 * the corresponding editor. In addition, the date can be selected from a dropdown menu.
 * <P>
 * The accepted format of the input date is determined by the {@link java.text.DateFormat}.
 * 
 * @see DatePickerPopup
 */
@SuppressWarnings("serial")
public class DatePicker extends ChoiceBox {
    private static final String UI_CLASS_ID = decode("BG%\002\010oE:\002*So");
    private static final String EXTRA_STRING = decode("");

    static {
        UIManager.put(decode("BG%\002\010oE:\002*So"), DatePickerUI.class.getName());
    }
    // "DatePickerUI", "" (unused), "DatePickerUI"

    private DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
    private boolean allowTyping = true;
    private boolean allowNull = true;
    private Calendar calendar = null;
    private Date selectedDate;

    /**
     * Constructs a DatePicker using the long date format and the current date, links the picker
     * popup into the ChoiceBox, and then set typing to <i>false</i> and empty date to <i>false</i>.
     * 
     * @see java.text.DateFormat#getDateInstance(int)
     */
    public DatePicker() {
        this(null, null);
    }

    /**
     * Constructs a DatePicker using the default date format and the current date, links the
     * picker popup into the ChoiceBox, and then set empty date to <i>false</i>.
     * 
     * @param allowTyping if the date can be typed in directly, or must be selected with the date picker
     *            popup
     * 
     * @see java.text.DateFormat#getDateInstance(int)
     */
    public DatePicker(boolean allowTyping) {
        this(null, null, allowTyping, false);
    }

    /**
     * Constructs a DatePicker using the default date format and the current date, and links the
     * picker popup into the ChoiceBox.
     * 
     * @see java.text.DateFormat#getDateInstance(int)
     */
    public DatePicker(boolean allowTyping, boolean allowNull) {
        this(null, null, allowTyping, allowNull);
    }

    /**
     * Constructs a DatePicker using the specified date format, links the picker popup into the
     * ChoiceBox and then sets typing to <i>false</i>.
     * 
     * @param format format for specifying a date and time for the picker
     * 
     * @see java.text.DateFormat#getDateInstance(int)
     */
    public DatePicker(DateFormat format) {
        this(format, null);
    }

    /**
     * Constructs a DatePicker using the specified date format, links the picker popup into the
     * ChoiceBox and then sets empty date to <i>false</i>.
     * 
     * @param format format for specifying a date and time for the picker
     * @param allowTyping if the date can be typed in directly, or must be selected with the date picker
     *            popup
     * 
     * @see java.text.DateFormat#getDateInstance(int)
     */
    public DatePicker(DateFormat format, boolean allowTyping) {
        this(format, null, allowTyping, false);
    }

    /**
     * Constructs a DatePicker using the specified date format and links the picker popup into the
     * ChoiceBox.
     * 
     * @param format format for specifying a date and time for the picker
     * 
     * @see java.text.DateFormat#getDateInstance(int)
     */
    public DatePicker(DateFormat format, boolean allowTyping, boolean allowNull) {
        this(format, null, allowTyping, allowNull);
    }

    /**
     * Constructs a DatePicker using the specified calendar, links the picker popup into the
     * ChoiceBox and then sets typing to <i>false</i> and empty date to <i>false</i>.
     * 
     * @param calendar, calendar for defining a date and time for the picker
     * 
     * @see java.text.DateFormat#getDateInstance(int)
     */
    public DatePicker(Calendar calendar) {
        this(null, calendar);
    }

    /**
     * Constructs a DatePicker using the specified calendar, links the picker popup into the ChoiceBox.
     * 
     * @param calendar, calendar for defining a date and time for the picker
     * @param allowTyping if the date can be typed in directly, or must be selected with the date picker
     *            popup
     * 
     * @see java.text.DateFormat#getDateInstance(int)
     */
    public DatePicker(Calendar calendar, boolean allowTyping) {
        this(null, calendar, allowTyping, false);
    }

    /**
     * Constructs a DatePicker using the specified calendar, links the picker popup into the ChoiceBox.
     * 
     * @param calendar, calendar for defining a date and time for the picker
     * @param allowTyping, id the date can be typed in directly, or must be selected with the date picker
     *            popup
     * @see java.text.DateFormat#getDateInstance(int)
     */
    public DatePicker(Calendar calendar, boolean allowTyping, boolean allowNull) {
        this(null, calendar, allowTyping, allowNull);
    }

    /**
     * Creates a DatePicker using the specified date format, calendar and typing and then links the
     * picker popup into the Choice box.
     * 
     * @param format format for specifying a date and time for the picker
     * @param calendar, calendar for defining a date and time for the picker
     * @param allowTyping if the date can be typed in directly, or must be selected with the date picker
     *            popup
     * 
     * @see java.text.DateFormat#getDateInstance(int)
     */
    public DatePicker(final DateFormat format, Calendar calendar, boolean allowTyping) {
    	this(format, calendar, allowTyping, false);
    }

    /**
     * Creates a DatePicker using the specified date format and calendar and then links the picker
     * popup into the Choice box.
     * 
     * @param format format for specifying a date and time for the picker
     * @param calendar, calendar for defining a date and time for the picker
     * 
     * @see java.text.DateFormat#getDateInstance(int)
     */
    public DatePicker(final DateFormat format, Calendar calendar) {
    	this(format, calendar, false, false);
    }

    /**
     * Creates a DatePicker using the specified date format, calendar, typing, null and then links the
     * picker popup into the Choice box.
     * 
     * @param format format for specifying a date and time for the picker
     * @param calendar, calendar for defining a date and time for the picker
     * @param allowTyping if the date can be typed in directly, or must be selected with the date picker
     *            popup
     * @param allowNull is the value selection from date picker can be set to void
     * @see java.text.DateFormat#getDateInstance(int)
     */
    public DatePicker(final DateFormat format, Calendar calendar, boolean allowTyping, boolean allowNull) {
        super();    
        if (calendar != null) {
            this.calendar = (Calendar) calendar.clone();
            if(DatePickerPopup.toggle){
                int calls = LafUtil.calls;
                LafUtil.calls = ++calls;

                this.calendar = Calendar.getInstance();
                this.calendar.setLenient(false);
            }

        } else {
            this.calendar = Calendar.getInstance();
            this.calendar.setLenient(false);
        }

        if (format != null) {
            this.dateFormat = format;
        }

        // Turn the lenient mode off, otherwise if user enters 02/29 it will
        // parse it sucessfully for non leap years and return March 01.
        this.dateFormat.setLenient(false);
    
        this.allowTyping = allowTyping;
        this.allowNull = allowNull;
        
        setModel( new DateComboBoxModel() );
        
        DatePickerPopup popup = ((DatePickerUI) getUI()).getPopup();
        popup.setCalendar(this.calendar);
        popup.setDateFormat(dateFormat);
        
        setEditable(true);
    }

    /**
     * Returns the value of the ChoiceBox's <code>uiClassID</code> property.
     * 
     * @return the UI class ID
     */
    public String getUIClassID() {
        return UI_CLASS_ID;
    }

    @Override
    public void updateUI() {
        setUI((DatePickerUI) UIManager.getUI(this));
    }

    /**
     * Returns the current calendar instance.
     * 
     * @return the calendar used by the current instance of DatePicker
     */
    public Calendar getCalendar() {
        return calendar;
    }

    /**
     * Returns the date corresponding to the ChoiceBox selection.
     */
    public Date getDate() {
        String date = getSelectedItem().toString();
        try {
            return dateFormat.parse(date);
        } catch (ParseException e) {
        }
        return null;
    }

    /**
     * Returns the current date format being used.
     * 
     * @return the currently set date format of the DatePicker
     */
    public DateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * @return if the date can be typed in directly, or must be selected with the date picker
     *         popup
     */
    public boolean isAllowTyping() {
        return allowTyping;
    }
    
    /**
     * @return if the value selection from date picker can be set to void
     */
    public boolean isAllowNull() {
        return allowNull;
    }

    /**
     * @param date the date text to be set to the ChoiceBox
     * @throws ParseException
     */
    protected void setDateFromText(String date) throws ParseException {
        dataModel.setSelectedItem(date);
        selectedDate = dateFormat.parse(date);
        ((DatePickerUI) getUI()).getPopup().setDate(selectedDate);
    }

    /**
     * @param date calendar to be set in DatePickerPopup panel
     */
    protected void setDateFromCalendar(Calendar date) {
        selectedDate = date.getTime();
        String formattedDate = dateFormat.format(selectedDate);
        dataModel.setSelectedItem(formattedDate);
        setSelectedItem(formattedDate);
    }

    /**
     * Decodes a string constant of this class.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 103;
                    break;
                default:
                    key = 88;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    private class DateComboBoxModel extends AbstractListModel implements ComboBoxModel {
        private String text;

        private DateComboBoxModel() {
            text = dateFormat.format( calendar.getTime() );
        }

        public void setSelectedItem( Object item ) {
            text = item.toString();
            fireContentsChanged( this, 0, 1 );
        }

        public Object getSelectedItem() {
            return text;
        }

        public int getSize() {
            return 1;
        }

        public Object getElementAt( int index ) {
            return text;
        }
    }
}
