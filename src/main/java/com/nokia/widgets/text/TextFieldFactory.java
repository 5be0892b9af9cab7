package com.nokia.widgets.text;

/**
 * Creates preconfigured text fields.
 */
public class TextFieldFactory {

    /**
     * Creates a field, as wide as the bounds' digits, whose {@link IntegerDocument} refuses keys that give no whole
     * number between the bounds. The caller adds the {@link RangeValidator} whose bounds it keeps up to date.
     *
     * @param min the minimum value
     * @param max the maximum value
     * @return the field
     */
    public static PTextField createIntegerField(int min, int max) {
        // Columns are the digits of the larger magnitude plus one for a minus sign; e.g. min -50
        // and max 1000 give 5.
        PTextField field = new PTextField(String.valueOf(Math.max(Math.abs(min), Math.abs(max))).length() + 1);
        field.setDocument(new IntegerDocument(min, max));
        return field;
    }
}
