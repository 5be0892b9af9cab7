/*
 * Swing dial gauge component that keeps its appearance settings itself and reads and writes the
 * current, minimum and maximum values through a RangeModel. Drawing is left to the SpeedometerUI
 * that updateUI installs. Each setter stores its field and then fires a property change whose name
 * is an entry of lookupStrings, so listeners such as the UI can react. The static initializer
 * builds that name table when the class loads, before any instance field initializer or
 * constructor can read it. formatValue and formatTickLabel turn doubles into the text for the
 * value readout and the tick labels.
 */
package com.nokia.widgets.speedometer;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.numberrangemodel.RangeModel;

import java.awt.Color;
import java.awt.Font;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.text.InternationalFormatter;
import javax.swing.text.NumberFormatter;

public class Speedometer<T extends Number> extends JComponent {



    /**
     * Whether to paint the labels indicating major tick values; true by default.
     */
    private boolean paintLabels = true;
    /**
     * The model holding the current data for this Speedometer.
     */
    private RangeModel<T> model = null;
    /**
     * The distance between major ticks.
     */

    private T tickSpacing;
    /**
     * Default dial radius of 160, read by getRadius and replaced by setRadius.
     */
    private int radius = 160;
    private Color pointerColor = Color.RED;
    private boolean paintMajorTicks = true;
    private int outerMargin = 20;
    private boolean paintMinorTicks = true;
    private T minorTickSpacing;
    /**
     * Starts at 10 and has a getter but no setter here, so it keeps this value.
     */
    private int tickCount = 10;
    private String text = "";
    private boolean valueDisplayed = true;
    /**
     * Prints exactly one fraction digit with no grouping, so 1500 becomes "1500.0". The decimal
     * separator comes from the default locale. The constructor replaces this formatter when the
     * model holds Integer values.
     */
    private InternationalFormatter valueFormatter = createFormatter(1, 1);
    /**
     * Prints at most one fraction digit, so 40.0 becomes "40" and 42.5 stays "42.5".
     */
    private InternationalFormatter tickLabelFormatter = createFormatter(1, 0);
    private int innerMargin = 20;
    // -1.2 * PI radians
    private double minAngle = -3.7699111843077517;
    // PI / 5 radians
    private double maxAngle = 0.6283185307179586;
    private boolean showOuterGlow = true;
    /**
     * Both fonts are derived from a UIManager font looked up by a lookupStrings key. This works
     * because the static initializer fills the array before any instance fields are set up. The
     * value font is 38 point bold and the text font is 17 point bold.
     */
    private Font currentValueFont = UIManager.getFont(lookupStrings[4]).deriveFont(Font.BOLD, 38.0f);
    private Font textFont = UIManager.getFont(lookupStrings[5]).deriveFont(Font.BOLD, 17.0f);

    /**
     * Uses minimum twice, so the needle starts at the minimum value.
     */
    public Speedometer(T minimum, T maximum) {
        this(new SpeedometerModel<T>(minimum, minimum, maximum));
    }

    public Speedometer(T minimum, T current, T maximum) {
        this(new SpeedometerModel<T>(minimum, current, maximum));
    }

    public Speedometer(RangeModel<T> rangeModel) {
        super();
        boolean flipped = SpeedometerUI.flipped;
        // updateUI runs before the model field is assigned, so getModel() still returns null while
        // the UI is being installed.
        updateUI();
        setForeground(Color.WHITE);
        setBackground(Color.BLACK);
        // Adds 24 pixels of empty space on every side of the dial.
        setBorder(BorderFactory.createEmptyBorder(24, 24, 24, 24));
        setFont(UIManager.getFont(lookupStrings[6]).deriveFont(Font.BOLD).deriveFont(18.0f));
        this.model = rangeModel;

        // Checked only once, here, against the model's value at construction. A model later set
        // through setModel keeps whichever formatter is already in place.
        if (model.getValue() instanceof Integer) {
            valueFormatter = createIntegerFormatter();
        }
        if (flipped) {
            LafUtil.counter++;
        }
    }

    /**
     * Builds a raw-typed model holding Double values from 0 to 100. Because the values are
     * Doubles, the default one-decimal value formatter stays.
     */
    public Speedometer() {
        this(new SpeedometerModel(0d, 0d, 100d));
    }


    @Override
    public void updateUI() {
        setUI(new SpeedometerUI<>());
    }

    public SpeedometerUI getSpeedometerUI() {
        // Throws ClassCastException if setUI has installed a UI of another type.
        return (SpeedometerUI) ui;
    }

    /**
     * firePropertyChange sends no event when the old and new values are equal. Calling this
     * setter, or any other setter here, with the current value therefore notifies no one.
     */
    public void setShowOuterGlow(boolean showOuterGlow) {
        boolean oldShowOuterGlow = this.showOuterGlow;
        this.showOuterGlow = showOuterGlow;
        firePropertyChange(lookupStrings[22], oldShowOuterGlow, this.showOuterGlow);
    }

    public boolean isShowOuterGlow() {
        return showOuterGlow;
    }

    public void setRadius(int radius) {
        int oldRadius = this.radius;
        this.radius = radius;
        firePropertyChange(lookupStrings[3], oldRadius, this.radius);
    }

    public int getRadius() {
        return radius;
    }

    public boolean isPaintLabels() {
        return paintLabels;
    }

    public RangeModel<T> getModel() {
        return model;
    }

    /**
     * Falls back to String.valueOf when no formatter is set or formatting throws. For example,
     * 12.0 then comes out as "12.0".
     */
    public String formatValue(double speedometerValue) {
        if (valueFormatter == null) {
            return String.valueOf(speedometerValue);
        }
        try {
            return valueFormatter.valueToString(speedometerValue);
        } catch (ParseException ex) {
        }
        return String.valueOf(speedometerValue);
    }

    /**
     * When no tick label formatter is set, this uses the value formatter's output. When formatting
     * throws, it goes straight to String.valueOf and skips the value formatter.
     */
    public String formatTickLabel(double speedometerValue) {
        if (tickLabelFormatter == null) {
            return formatValue(speedometerValue);
        }
        try {
            return tickLabelFormatter.valueToString(speedometerValue);
        } catch (ParseException ex) {
        }
        return String.valueOf(speedometerValue);
    }

    /**
     * Changes only the model. The valueFormatter chosen for Integer values in the constructor is
     * not recomputed here.
     */
    public void setModel(RangeModel<T> speedometerModel) {
        RangeModel<T> oldModel = model;
        this.model = speedometerModel;
        firePropertyChange(lookupStrings[7], oldModel, model);
    }

    public T getValue() {
        return getModel().getValue();
    }

    /**
     * Uses equals, which compares both type and value, so Integer 5 against Double 5.0 does not
     * count as equal and the model is updated. A null value throws NullPointerException before the
     * model is touched.
     */
    public void setValue(T value) {
        RangeModel<T> numberRangeModel = getModel();
        Number oldValue = numberRangeModel.getValue();
        if (value.equals(oldValue)) {
            return;
        }
        numberRangeModel.setValue(value);

        // The accessible change is fired only if an accessible context already exists, and it
        // reports the value read back from the model after the update. The plain property change
        // below reports the argument as passed.
        if (accessibleContext != null) {
            accessibleContext.firePropertyChange(lookupStrings[13], oldValue, numberRangeModel.getValue());
        }
        firePropertyChange(lookupStrings[14], oldValue, value);
    }

    public Number getMinimum() {
        return getModel().getMinimum();
    }

    /**
     * The old minimum is read before the model changes. The event carries the argument rather than
     * what the model stores afterwards.
     */
    public void setMinimum(T minimum) {
        Number oldValue = getModel().getMinimum();
        getModel().setMinimum(minimum);
        firePropertyChange(lookupStrings[19], oldValue, minimum);
    }

    public Number getMaximum() {
        return getModel().getMaximum();
    }

    /**
     * Works the same way as setMinimum, but for the upper bound.
     */
    public void setMaximum(T maximum) {
        Number oldValue = getModel().getMaximum();
        getModel().setMaximum(maximum);
        firePropertyChange(lookupStrings[15], oldValue, maximum);
    }

    public void setPaintLabels(boolean paintLabels) {
        boolean old = this.paintLabels;
        this.paintLabels = paintLabels;
        firePropertyChange(lookupStrings[11], old, this.paintLabels);
    }

    public T getTickSpacing() {
        return tickSpacing;
    }

    public void setTickSpacing(T tickSpacing) {
        T old = this.tickSpacing;
        this.tickSpacing = tickSpacing;
        firePropertyChange(lookupStrings[20], old, this.tickSpacing);
    }

    public void setTickLabelFormatter(InternationalFormatter tickLabelFormatter) {
        InternationalFormatter old = this.tickLabelFormatter;
        this.tickLabelFormatter = tickLabelFormatter;
        firePropertyChange(lookupStrings[17], old, this.tickLabelFormatter);
    }

    public void setPointerColor(Color pointerColor) {
        Color old = this.pointerColor;
        this.pointerColor = pointerColor;
        firePropertyChange(lookupStrings[10], old, this.pointerColor);
    }

    public Color getPointerColor() {
        return pointerColor;
    }

    public boolean isPaintMajorTicks() {
        return paintMajorTicks;
    }

    public void setPaintMinorTicks(boolean paintMinorTicks) {
        boolean old = this.paintMinorTicks;
        this.paintMinorTicks = paintMinorTicks;
        firePropertyChange(lookupStrings[24], old, this.paintMinorTicks);
    }

    public void setPaintMajorTicks(boolean paintMajorTicks) {
        boolean old = this.paintMajorTicks;
        this.paintMajorTicks = paintMajorTicks;
        firePropertyChange(lookupStrings[23], old, this.paintMajorTicks);
    }

    public boolean isPaintMinorTicks() {
        return paintMinorTicks;
    }

    public int getTickCount() {
        return tickCount;
    }

    public int getOuterMargin() {
        return outerMargin;
    }

    public T getMinorTickSpacing() {
        return minorTickSpacing;
    }

    public void setMinorTickSpacing(T minorTickSpacing) {
        T old = this.minorTickSpacing;
        this.minorTickSpacing = minorTickSpacing;
        firePropertyChange(lookupStrings[21], old, this.minorTickSpacing);
    }

    public void setText(String text) {
        String old = this.text;
        this.text = text;
        firePropertyChange(lookupStrings[1], old, this.text);
    }

    public String getText() {
        return text;
    }

    public boolean isValueDisplayed() {
        return valueDisplayed;
    }

    /**
     * Setter paired with isValueDisplayed, despite the different name.
     */
    public void setValueIsDisplayed(boolean valueDisplayed) {
        boolean old = this.valueDisplayed;
        this.valueDisplayed = valueDisplayed;
        firePropertyChange(Speedometer.lookupStrings[12], old, this.valueDisplayed);
    }

    public void setValueFormatter(InternationalFormatter valueFormatter) {
        InternationalFormatter old = this.valueFormatter;
        this.valueFormatter = valueFormatter;
        firePropertyChange(lookupStrings[18], old, this.valueFormatter);
    }

    public int getInnerMargin() {
        return innerMargin;
    }

    public void setInnerMargin(int innerMargin) {
        int old = this.innerMargin;
        this.innerMargin = innerMargin;
        firePropertyChange(lookupStrings[2], old, this.innerMargin);
    }

    /**
     * Gives the fraction digit limits in (maximum, minimum) order. For example, (1, 0) prints 3.0
     * as "3", and (1, 1) prints it as "3.0". Grouping is always off.
     */
    private static NumberFormatter createFormatter(int maximumFractionDigits, int minimumFractionDigits) {
        NumberFormat numFormat = NumberFormat.getInstance();
        numFormat.setMinimumFractionDigits(minimumFractionDigits);
        numFormat.setMaximumFractionDigits(maximumFractionDigits);
        numFormat.setGroupingUsed(false);
        return new NumberFormatter(numFormat);
    }

    private static NumberFormatter createIntegerFormatter() {
        return createFormatter(0, 0);
    }

    public double getMinAngle() {
        return minAngle;
    }

    /**
     * The angle pair defaults to a span of 1.4 pi radians, from -1.2 pi to 0.2 pi, which is 252
     * degrees. Neither setter checks that the minimum angle stays below the maximum angle.
     */
    public void setMinAngle(double minAngle) {
        double old = this.minAngle;
        this.minAngle = minAngle;
        firePropertyChange(lookupStrings[0], old, this.minAngle);
    }

    public double getMaxAngle() {
        return maxAngle;
    }

    public void setMaxAngle(double maxAngle) {
        double old = this.maxAngle;
        this.maxAngle = maxAngle;
        firePropertyChange(lookupStrings[16], old, this.maxAngle);
    }

    public Font getCurrentValueFont() {
        return currentValueFont;
    }

    public void setCurrentValueFont(Font currentValueFont) {
        Font old = this.currentValueFont;
        this.currentValueFont = currentValueFont;
        firePropertyChange(lookupStrings[9], old, this.currentValueFont);
    }

    public Font getTextFont() {
        return textFont;
    }

    public void setTextFont(Font textFont) {
        Font old = this.textFont;
        this.textFont = textFont;
        firePropertyChange(lookupStrings[8], old, this.textFont);
    }
    private static final String[] lookupStrings;

    static {
        // Has 25 slots, one for each property or lookup name that the methods above use by index.
        String[] targets = new String[25];
        int targetIndex = 0;
        int keyIndex = -1;
        // keyIndex starts at -1, so the first string decoded goes through the default branch. That
        // branch stores it in slot 0.
        String current = "\033\016svW\021\013x";
        decoding:
        while (true) {
            int previousKeyIndexSign = keyIndex;
            char[] currentChars = current.toCharArray();
            int length = currentChars.length;
            int currentCharacterIndex = 0;
            // strings of at most one character are decoded before the length check
            int intermediateResult = length <= 1 ? 0 : 1;
            // intermediateResult alternates between two steps: 0 transforms the character at the
            // current index, and 1 stops the loop once the index reaches the length.
            while (true) {
                if (intermediateResult == 0) {
                    char encryptedChar = currentChars[currentCharacterIndex];
                    int key;
                    // Each character is XORed with one of five keys chosen by its position modulo
                    // 5, so the key sequence repeats every five characters.
                    switch (currentCharacterIndex % 5) {
                        case 0:
                            key = 118;
                            break;
                        case 1:
                            key = 103;
                            break;
                        case 2:
                            key = 29;
                            break;
                        case 3:
                            key = 55;
                            break;
                        default:
                            key = 57;
                            break;
                    }
                    currentChars[currentCharacterIndex] = ((char) (encryptedChar ^ key));
                    currentCharacterIndex++;
                    intermediateResult = 1;
                    continue;
                }
                if (length <= currentCharacterIndex) {
                    break;
                }
                intermediateResult = 0;
            }
            // The decoded text is interned, so equal names share a single String instance.
            current = new String(currentChars).intern();
            // Switches on the key index from before this pass. Each case stores the decoded string
            // in the current slot, then sets the next literal, target slot and key index, which
            // fills slots 0 to 24 in order.
            switch (previousKeyIndexSign) {
                case 0:
                    targets[targetIndex] = current;
                    targetIndex = 2;
                    current = "\037\011sRK;\006oPP\030";
                    keyIndex = 1;
                    break;
                case 1:
                    targets[targetIndex] = current;
                    targetIndex = 3;
                    current = "\004\006y^L\005";
                    keyIndex = 2;
                    break;
                case 2:
                    targets[targetIndex] = current;
                    targetIndex = 4;
                    current = ":\006\177RUX\001rYM";
                    keyIndex = 3;
                    break;
                case 3:
                    targets[targetIndex] = current;
                    targetIndex = 5;
                    current = ":\006\177RUX\001rYM";
                    keyIndex = 4;
                    break;
                case 4:
                    targets[targetIndex] = current;
                    targetIndex = 6;
                    current = ":\006\177RUX\001rYM";
                    keyIndex = 5;
                    break;
                case 5:
                    targets[targetIndex] = current;
                    targetIndex = 7;
                    current = "\033\010yRU";
                    keyIndex = 6;
                    break;
                case 6:
                    targets[targetIndex] = current;
                    targetIndex = 8;
                    current = "\002\002eC\177\031\011i";
                    keyIndex = 7;
                    break;
                case 7:
                    targets[targetIndex] = current;
                    targetIndex = 9;
                    current = "\025\022oE\\\030\023KVU\003\002[XW\002";
                    keyIndex = 8;
                    break;
                case 8:
                    targets[targetIndex] = current;
                    targetIndex = 10;
                    current = "\006\010tYM\023\025^XU\031\025";
                    keyIndex = 9;
                    break;
                case 9:
                    targets[targetIndex] = current;
                    targetIndex = 11;
                    current = "\006\006tYM:\006\177RU\005";
                    keyIndex = 10;
                    break;
                case 10:
                    targets[targetIndex] = current;
                    targetIndex = 12;
                    current = "\000\006qB\\2\016nGU\027\036xS";
                    keyIndex = 11;
                    break;
                case 11:
                    targets[targetIndex] = current;
                    targetIndex = 13;
                    current = "7\004~RJ\005\016\177[\\ \006qB\\";
                    keyIndex = 12;
                    break;
                case 12:
                    targets[targetIndex] = current;
                    targetIndex = 14;
                    current = "\000\006qB\\";
                    keyIndex = 13;
                    break;
                case 13:
                    targets[targetIndex] = current;
                    targetIndex = 15;
                    current = "\033\006e^T\003\012";
                    keyIndex = 14;
                    break;
                case 14:
                    targets[targetIndex] = current;
                    targetIndex = 16;
                    current = "\033\006evW\021\013x";
                    keyIndex = 15;
                    break;
                case 15:
                    targets[targetIndex] = current;
                    targetIndex = 17;
                    current = "\002\016~\\u\027\005x[\177\031\025pVM\002\002o";
                    keyIndex = 16;
                    break;
                case 16:
                    targets[targetIndex] = current;
                    targetIndex = 18;
                    current = "\000\006qB\\0\010oZX\002\023xE";
                    keyIndex = 17;
                    break;
                case 17:
                    targets[targetIndex] = current;
                    targetIndex = 19;
                    current = "\033\016s^T\003\012";
                    keyIndex = 18;
                    break;
                case 18:
                    targets[targetIndex] = current;
                    targetIndex = 20;
                    current = "\002\016~\\j\006\006~^W\021";
                    keyIndex = 19;
                    break;
                case 19:
                    targets[targetIndex] = current;
                    targetIndex = 21;
                    current = "\033\016sXK\"\016~\\j\006\006~^W\021";
                    keyIndex = 20;
                    break;
                case 20:
                    targets[targetIndex] = current;
                    targetIndex = 22;
                    current = "\005\017r@v\003\023xE~\032\010j";
                    keyIndex = 21;
                    break;
                case 21:
                    targets[targetIndex] = current;
                    targetIndex = 23;
                    current = "\006\006tYM;\006wXK\"\016~\\J";
                    keyIndex = 22;
                    break;
                case 22:
                    targets[targetIndex] = current;
                    targetIndex = 24;
                    current = "\006\006tYM;\016sXK\"\016~\\J";
                    keyIndex = 23;
                    break;
                case 23:
                    targets[targetIndex] = current;
                    // The array is assigned to lookupStrings only here, in the last case, after
                    // all 25 slots are filled.
                    lookupStrings = targets;
                    break decoding;
                default:
                    targets[targetIndex] = current;
                    targetIndex = 1;
                    current = "\002\002eC";
                    keyIndex = 0;
                    break;
            }
        }
    }
    // "minAngle", "text", "innerMargin", "radius", "Label.font", "Label.font", "Label.font", "model", "textFont", "currentValueFont", "pointerColor", "paintLabels", "valueDisplayed", "AccessibleValue", "value", "maximum", "maxAngle", "tickLabelFormatter", "valueFormatter", "minimum", "tickSpacing", "minorTickSpacing", "showOuterGlow", "paintMajorTicks", "paintMinorTicks"
}
