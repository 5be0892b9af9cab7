package com.nokia.widgets.text;

/**
 * Creates preconfigured text fields.
 */
public class TextFieldFactory {

    /**
     * Creates a field that takes whole numbers between the bounds: an {@link IntegerDocument} refuses other keys and
     * a {@link RangeValidator} marks values out of the range.
     *
     * @param min the minimum value
     * @param max the maximum value
     * @return the field
     */
    public static PTextField createIntegerField(int min, int max) {
        PTextField field = new PTextField(String.valueOf(Math.max(Math.abs(min), Math.abs(max))).length() + 1);
        field.setDocument(new IntegerDocument(min, max));
        field.addValidationListener(new RangeValidator(min, max));
        return field;
    }
}
