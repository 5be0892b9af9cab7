/*
 * Computes the range, tick count and number format of chart axes from the values a caller
 * supplies. The public create methods build an AxisModel through newAxis and sort the values in
 * place. Bounds then come either from the shared summarizer, when useStatistics is set, or from
 * applyRange. applyRange rounds the extreme values to readable bounds through niceValue and, for
 * data spanning zero, through applyBounds. applyFormat picks a NumberFormat from the larger
 * bound's magnitude, using a lazily built scientific formatter to split that magnitude into
 * mantissa and exponent. All state is static and shared: useStatistics, the formatter, and the
 * ChartDialog.active flag that many branches read and that applyFormat can flip.
 */
package com.nokia.widgets.chart;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.text.DateFormatter;
import javax.swing.text.NumberFormatter;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.chart.impl.AxisModel;
import com.nokia.widgets.util.DisplayProfile;

/**
 * Logic for Chart axes layout and formatting. Controls number of segments, range, etc.
 */
public final class AxisScale {

    private static final int DEFAULT_MODE = 1;
    /**
     * Tick count passed to the summarizer, and forced onto orientation-0 axes whose data lies on
     * one side of zero.
     */
    private static final int DEFAULT_TICK_COUNT = 11;

    /**
     * Divided by 100 in applyRange to give the 0.1 upper bound used for an empty value list.
     */
    public static final double DECIMAL_BASE = 10.0;
    // Total max span covering both positive and negative. i.e. if this is
    // 10, you can get -5 to 5 or 0 to 10.
    private static final int MAX_SPAN = 20;

    // Largest exponent magnitude that is formatted with an explicit decimal pattern
    private static final int MAX_EXPONENT = 5;
    /**
     * Scientific-notation formatter built on first use by ensureFormatter; getMantissa and
     * getExponent parse its output, and applyFormat falls back to it for very large or very small
     * exponents.
     */
    private static NumberFormat formatter;
    // Step multipliers considered nice for axis ticks
    private static final Set<Integer> NICE_STEPS = new HashSet<Integer>( Arrays.asList(
            Integer.valueOf( 1 ), Integer.valueOf( 2 ), Integer.valueOf( 5 ) ) );
    /**
     * Shared by every statistics-based call; it receives the 1, 2 and 5 step set and the default
     * tick count once, at class load.
     */
    private static final Summarizer summarizer = new SummarizerImpl(NICE_STEPS, DEFAULT_TICK_COUNT);
    /*
     * If this is true, axis range is determined using available statistical chart data. Otherwise,
     * the range is determined by getting the minimum, and maximum values.
     */
    private static boolean useStatistics = false;
    // Decoded string constants
    private static final String[] strings;

    /**
     * Fills strings, whose entry 0 is a pattern prefix and entry 1 the formatter pattern, while
     * entries 2 to 4 are exception messages, as the code below uses them.
     */
    static
    {
        // Each literal below becomes one entry: every character is XORed with a key that cycles
        // through five values by position, and the result is interned.
        final String[] decrypted = new String[5];
        {
            int decryptIndex = 0;
            String decryptPart = "w^";
            int stage = -1;
            decrypt:
            do
            {
                // The stage is captured before the switch changes it, so the switch stores the
                // string just processed and not the next one.
                final int localStage = stage;
                int j = 0;
                final char[] chars = decryptPart.toCharArray();
                final int charsLength = chars.length;
                int keyPos;
                for ( keyPos = 0; charsLength > keyPos; keyPos = keyPos + 1 )
                {
                    int keyCharCode;
                    // j restarts at zero for every literal, so each literal starts from the first
                    // key value.
                    switch ( j % 5 )
                    {
                        case 0:
                            keyCharCode = 71;
                            break;
                        case 1:
                            keyCharCode = 112;
                            break;
                        case 2:
                            keyCharCode = 78;
                            break;
                        case 3:
                            keyCharCode = 88;
                            break;
                        default:
                            keyCharCode = 34;
                    }
                    chars[keyPos] = (char) ( chars[keyPos] ^ keyCharCode );
                    j++;
                }
                decryptPart = new String( chars );
                decryptPart = decryptPart.intern();
                // Stage -1 stores index 0, and stages 0 to 3 store indices 1 to 4 in turn; stage 3
                // leaves the labelled loop once all five entries are set.
                switch ( localStage )
                {
                    case 0:
                        decrypted[decryptIndex] = decryptPart;
                        decryptIndex = 2;
                        decryptPart = "\023\030+xT&\034;=Qg\035;+Vg\021\"4\002%\025n\034M2\022\"=\002(\002n\036N(\021:";
                        stage = 1;
                        break;
                    case 1:
                        decrypted[decryptIndex] = decryptPart;
                        decryptIndex = 3;
                        decryptPart = "\011\021\000xJ&\003n6Mg\035/6V.\003=9";
                        stage = 2;
                        break;
                    case 2:
                        decrypted[decryptIndex] = decryptPart;
                        decryptIndex = 4;
                        decryptPart = "\011\021\000xJ&\003n6Mg\0256(M)\025 ,";
                        stage = 3;
                        break;
                    case 3:
                        decrypted[decryptIndex] = decryptPart;
                        break decrypt;
                    default:
                        decrypted[decryptIndex] = decryptPart;
                        decryptIndex = 1;
                        decryptPart = "w^m{\001\002@";
                        stage = 0;
                }
            }
            while ( true );
        }
        strings = decrypted;
        // 0. | 0.###E0 | The values must all be Double or Float | NaN has no mantissa | NaN has no exponent
        AxisScale.useStatistics = false;
    }

    /**
     * Only static methods exist, so no instance is ever needed.
     */
    private AxisScale() {
        // Nothing to construct
    }

    /**
     * Categorical axis: the values are kept as given, unsorted and with no range computed, and
     * there is one tick per value.
     */
    public static Axis createChart(int axisMode, String axisUnit, List<?> axisValues) {
        AxisModel axis = newAxis(axisMode, axisUnit);
        axis.setValues(axisValues);
        // An empty list gives a tick count of zero.
        axis.setTickCount(axisValues.size());
        return axis;
    }
    
    /**
     * Creates an axis for numeric values, computing its range and format. All values must be
     * Double or Float.
     * 
     * @param axisMode
     * @param axisUnit
     * @param axisValues
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static Axis createRangedChart(int axisMode, String axisUnit, List axisValues) {

        // Rejected before sorting, so a list with mixed types is left unmodified when this throws.
        if ( !isAllNumeric( axisValues ) ) {
            throw new IllegalArgumentException( strings[2] );
        } // end if

        AxisModel axis = newAxis(axisMode, axisUnit);
        // Sorts the caller's list in place, so callers see the reordered list afterwards; later
        // steps read index 0 as the minimum and the last index as the maximum.
        Collections.sort(axisValues);

        // After sorting, the NO_VALUE marker can be dropped only when it is the largest entry, and
        // only one copy is removed.
        if (!axisValues.isEmpty()) {
            double max = Double.parseDouble(axisValues.get(axisValues.size() - 1).toString());
            if (DisplayProfile.approxEquals(max, ChartDefaults.NO_VALUE.doubleValue())) {
                axisValues.remove(axisValues.size() - 1);
            }
        }
        // In statistics mode the summarizer sets min, max and tick count; applyRange then
        // overwrites them only when ChartDialog.active is true.
        if (useStatistics) {
            applyStatistics(axis, axisValues);
            if (ChartDialog.active) {
                applyRange(axis, axisValues);
            }
        } else {
            applyRange(axis, axisValues);
        }

        // Runs last because the format depends on the final min and max.
        applyFormat(axis);

        return axis;
    }

    /**
     * Unlike createRangedChart, this does not check types or drop the NO_VALUE marker, and it also
     * sorts the caller's list in place.
     */
    public static Axis createCheckedChart(int axisMode, String axisUnit, List axisValues) {
        boolean active = ChartDialog.active;
        AxisModel axis = newAxis(axisMode, axisUnit);
        Collections.sort(axisValues);
        // Modes 0 and 1 get computed bounds; when ChartDialog.active is false they return without
        // values attached, while other modes keep only the sorted values.
        if (axisMode == 0 || axisMode == 1) {
            if (useStatistics) {
                applyStatistics(axis, axisValues);
                if (!active) {
                    return axis;
                }
            }
            applyRange(axis, axisValues);
            if (!active) {
                return axis;
            }
        }
        axis.setValues(axisValues);
        return axis;
    }

    /**
     * Bounds and tick count come wholly from the shared summarizer; the values are not stored on
     * the axis.
     */
    private static void applyStatistics(AxisModel axis, List axisValues) {
        Summary summary = summarizer.summarize(axisValues);
        axis.setMax(Double.valueOf(summary.getMax()));
        axis.setMin(Double.valueOf(summary.getMin()));
        axis.setTickCount(summary.getTickCount());
    }

    /**
     * Every axis starts at one decimal place; applyFormat later installs a formatter that may show
     * a different number of digits.
     */
    private static AxisModel newAxis(int axisMode, String axisUnit) {
        AxisModel axis = new AxisModel();
        axis.setOrientation(axisMode);
        axis.setAxisLabel(axisUnit);
        // default format to 1 decimal place
        axis.setDecimals(1);
        return axis;
    }

    /**
     * Date axis chart.
     * 
     * @param axisMode
     * @param axisUnit
     * @param axisValues
     */
    public static Axis createDateChart(int axisMode, String axisUnit, List<?> axisValues) {
        // Reuses the categorical path and then replaces its formatter with a date formatter.
        Axis axis = createChart(axisMode, axisUnit, axisValues);
        axis.setFormatter(new DateFormatter());
        return axis;
    }

    /**
     * This algorithm returns max-min range values of an axis providing best readability for the
     * given dataset.
     * 
     * @param axis
     *            - the axis to update;
     * @param axisValues
     *            - sorted axis values;
     */
    private static void applyRange(AxisModel axis, List<?> axisValues) {
        // Read once so that one call uses a single value of the flag, even though applyFormat may
        // flip it later.
        boolean active = ChartDialog.active;

        // An empty list still yields a drawable axis: 0 to 0.1 with two ticks.
        if (axisValues.size() == 0) {
            axis.setMax(Double.valueOf(DECIMAL_BASE / 100));
            axis.setMin(Double.valueOf(0.0));
            axis.setTickCount(2);
            return;
        }
        // With the flag false, data on one side of zero takes the first or second branch and jumps
        // to the tick override below, while mixed-sign data goes to applyBounds; with the flag
        // true, all three branches run and each later one overwrites the earlier bounds.
        bounds: {
            // All values are non-negative, so the axis runs from 0 to a nice bound above the
            // largest value; niceValue with intFormat may also set the tick count, e.g. 250 gives
            // 250 with 6 ticks.
            if (Double.parseDouble(axisValues.get(0).toString()) >= 0) {
                BigDecimal max = new BigDecimal(axisValues.get(axisValues.size() - 1).toString()).abs();
                axis.setMax(Double.valueOf(niceValue(axis, true, max).doubleValue()));
                axis.setMin(Double.valueOf(0.0));
                if (!active) {
                    break bounds;
                }
            }
            // All values are non-positive: the nice value of the smallest value's magnitude is
            // negated to give the minimum.
            if (Double.parseDouble(axisValues.get(axisValues.size() - 1).toString()) <= 0) {
                axis.setMax(Double.valueOf(0.0));
                BigDecimal min = new BigDecimal(axisValues.get(0).toString()).abs();
                axis.setMin(Double.valueOf(-niceValue(axis, true, min).doubleValue()));
                if (!active) {
                    break bounds;
                }
            }
            // Mixed signs: both extremes are taken as magnitudes so that applyBounds can size each
            // side of zero separately.
            BigDecimal max = new BigDecimal(axisValues.get(axisValues.size() - 1).toString()).abs();
            BigDecimal min = new BigDecimal(axisValues.get(0).toString()).abs();

            BigDecimal valuesMax = niceValue(axis, false, max);
            BigDecimal valuesMin = niceValue(axis, false, min);

            // Returns directly, so the orientation-0 tick override below never applies to
            // mixed-sign data.
            applyBounds(axis, valuesMin, valuesMax);
            return;
        }
        // Orientation-0 axes drop any tick count set by niceValue and use the default of 11
        // instead.
        if(axis.getOrientation() == 0) {
            axis.setTickCount(DEFAULT_TICK_COUNT);
        }
    }

    /**
     * Both arguments are non-negative magnitudes; the minimum is negated only when it is written
     * to the axis.
     */
    private static void applyBounds(AxisModel axis, BigDecimal valuesMin, BigDecimal valuesMax) {
        // Coarsen both bounds until the combined span does not exceed MAX_SPAN steps.
        int spread = 1;

        // exponentOf keeps two leading digits for numbers starting with 1, so 1000 gives 2 while
        // 950 gives 2 and 80 gives 1.
        int maxExponent = exponentOf(valuesMax);
        int minExponent = exponentOf(valuesMin);

        // The bound with the smaller exponent is rounded up to a multiple of ten to the other
        // bound's exponent, so both sides share one step size.
        if (maxExponent < minExponent) {
            if (ChartDialog.active) {
                valuesMin = valuesMin.scaleByPowerOfTen(-maxExponent).setScale(
                        0,
                        RoundingMode.UP).scaleByPowerOfTen( maxExponent );
            }
            valuesMax = valuesMax.scaleByPowerOfTen(-minExponent).setScale(0, RoundingMode.UP)
                    .scaleByPowerOfTen(minExponent);

        } else {
            // Example: niceUp gives 1000 and 4 for -3 to 950; 4 rounded up at exponent 2 becomes
            // 100, so the step is 100.
            valuesMin = valuesMin.scaleByPowerOfTen(-maxExponent).setScale(0, RoundingMode.UP)
                    .scaleByPowerOfTen(maxExponent);
        }

        // Span counts the steps from min to max: (100 + 1000) / 100 = 11; for 40 and 80 at
        // exponent 1 it is 12.
        BigDecimal span = valuesMin.add(valuesMax).scaleByPowerOfTen((maxExponent > minExponent) ? -maxExponent : -minExponent);
        BigDecimal maxSpan = new BigDecimal( MAX_SPAN );

        boolean firstCheck = true;
        if (ChartDialog.active) {
            firstCheck = false;
        }
        // Alternates between testing the span and coarsening; a span of at most MAX_SPAN ends the
        // loop, giving span + 1 ticks, such as 12 ticks from -100 to 1000.
        while (true) {
            if (firstCheck) {
                // compareTo returns 1 only when span exceeds maxSpan, so equal spans are accepted.
                if (span.compareTo(maxSpan) != 1) {
                    axis.setMax( Double.valueOf( valuesMax.doubleValue() ) );
                    axis.setMin( Double.valueOf( -valuesMin.doubleValue() ) );
                    axis.setTickCount(span.add( BigDecimal.ONE ).intValue());
                    break;
                }
                firstCheck = false;
            } else {
                // Each pass rounds both bounds up to the next multiple of ten to the power spread,
                // which grows by one every pass, so the step widens tenfold until the span fits.
                valuesMax = valuesMax.scaleByPowerOfTen(-spread).setScale(0, RoundingMode.UP)
                        .scaleByPowerOfTen(spread);
                valuesMin = valuesMin.scaleByPowerOfTen(-spread).setScale(0, RoundingMode.UP)
                        .scaleByPowerOfTen(spread);
                // The span is rounded up so that a partial step still counts as a whole tick.
                span = valuesMin.add(valuesMax).scaleByPowerOfTen(-spread).setScale(0,
                        RoundingMode.UP);
                spread = spread + 1;
                firstCheck = true;
            }
        }
    }

    /**
     * Must run after the bounds are set, because it casts getMax and getMin to Double.
     */
    public static void applyFormat(AxisModel axis) {
        boolean active = ChartDialog.active;

        NumberFormat nf = null;
        // Uses the larger magnitude of the two bounds, so -40 to 5 is formatted as if the maximum
        // were 40.
        double max = Math.max(((Double) axis.getMax()).doubleValue(),
                Math.abs(((Double) axis.getMin()).doubleValue()));

        // Values above 1 get at most one fraction digit, and below 20 exactly one, so 0 to 15
        // reads 0.0, 1.5 and so on.
        if ( max > 1 || Double.isNaN( max ) ) {
            nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits( 1 );

            if ( max < 20 ) {
                nf.setMinimumFractionDigits( 1 );
            } // end if

        } else {
            // For magnitudes of 1 or less the pattern grows with the exponent: 0.05 has mantissa 5
            // and exponent -2, so two zeros are appended to strings[0].
            double mant = getMantissa( max );
            int exp = getExponent( max );
            // Exponents of magnitude 5 or more skip the pattern and keep scientific notation.
            if ( Math.abs( exp ) < MAX_EXPONENT ) {
                StringBuffer formatString = new StringBuffer();
                formatString.append( strings[0] );
                boolean firstStop = false;
                if(active) {
                    firstStop = true;
                }
                // When the flag is true, one zero is appended even if the exponent is 0.
                for(int i = 0; firstStop || i < Math.abs(exp); i++, firstStop= false) {
                    formatString.append("0");
                }
                // A mantissa below 2 gets one more digit, so that steps finer than the leading
                // digit stay distinct.
                if ((10 * mant) < 20) {
                    formatString.append("0");
                }
                if (axis.getOrientation() > 20) {
                    formatString.append("0");
                }

                nf = new DecimalFormat( formatString.toString() );

            } else {
                // Already built, because getMantissa ran ensureFormatter just before.
                nf = formatter;
            }
        }
        axis.setFormatter( new NumberFormatter( nf ) );
        // Flips the shared ChartDialog.active flag, which the other methods here read, so the next
        // call sees the opposite value.
        if (LafUtil.state != 0) {
            ChartDialog.active = !active;
        }
    }

    /**
     * Affects every later createRangedChart and createCheckedChart call, since the flag is static.
     */
    public static void setUseStatistics(boolean useStatistics) {
        AxisScale.useStatistics = useStatistics;
    }

    /**
     * 
     * @param list
     * @return true if list contains only numeric values
     */
    @SuppressWarnings("rawtypes")
    private static boolean isAllNumeric(List list) {

        boolean firstCheck = false;

        if (!ChartDialog.active) {
            firstCheck = true;
        }

        // Each element must be a Double or a Float; integers and numeric strings both fail.
        for (int i = 0; !firstCheck || i < list.size(); i++, firstCheck = true) {
            if (list.get(i) instanceof Double || list.get(i) instanceof Float) {
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 
     * @param d
     * @return the mantissa
     */
    private static double getMantissa(double d) {

        // NaN is rejected because the formatter's output would contain no exponent marker to split
        // on.
        Double dd = new Double(d);
        if (dd.isNaN()) {
            throw new IllegalArgumentException(strings[3]);
        }

        ensureFormatter();

        // The formatter uses '.' as its separator, so the text before 'E' parses with
        // Double.valueOf in any locale.
        String s = formatter.format(d);
        int index = s.indexOf("E");

        // Assumes the formatter's output contains "E"; its pattern comes from strings[1].
        Double mantissa = Double.valueOf(s.substring(0, index));
        return mantissa.doubleValue();
    }

    private static int getExponent(double d) {

        Double dd = new Double(d);
        if (dd.isNaN()) {
            throw new IllegalArgumentException(strings[4]);
        }

        ensureFormatter();

        // Same formatting as getMantissa; the digits after 'E' may carry a minus sign, which
        // Integer.valueOf accepts.
        String s = formatter.format(d);
        int index = s.indexOf("E");

        Integer exponent = Integer.valueOf(s.substring(index + 1));
        return exponent.intValue();
    }

    /**
     * Lazy, unsynchronized creation of the shared formatter; later calls reuse the first instance.
     */
    private static void ensureFormatter() {
        if (formatter == null) {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            // Forces '.' whatever the default locale, because getMantissa parses the output with
            // Double.valueOf.
            symbols.setDecimalSeparator('.');

            formatter = new DecimalFormat(strings[1], symbols);
        }
    }

    /**
     * This method returns "best looking" number for an axis bound
     */
    public static BigDecimal niceValue(Axis axis, boolean intFormat, BigDecimal max) {
        // Magnitudes of 1 or less go to niceDown and larger ones to niceUp; both expect a
        // non-negative value.
        return max.compareTo( BigDecimal.ONE ) <= 0 ? niceDown( axis, intFormat, max )
                : niceUp( axis, intFormat, max );
    }

    /**
     * With intFormat, niceLarge tries a divisible bound that also sets the tick count; a null
     * result falls back to plain rounding.
     */
    private static BigDecimal niceUp(Axis axis, boolean intFormat, BigDecimal max) {
        if (intFormat) {
            BigDecimal retval = niceLarge(axis, max);
            if (retval != null) {
                return retval;
            }
        }

        BigDecimal decNumber = max;
        // Keeps one significant digit below the decimal point, or two when the value starts with
        // 1.
        int exp = exponentOf(decNumber);
        if (exp < 0) {
            exp = 0;
        }

        decNumber = decNumber.movePointLeft(exp);
        int precision = 1;
        try {
            // Example: 150 has exponent 1, giving 15.0; two digits of precision make 16.0 become
            // 16, and 160 after scaling back.
            if (max.compareTo(new BigDecimal(10)) >= 0
                    && max.toString().startsWith("1")) {
                precision = 2;
            }
        } catch (Exception e) {
            throw e;
        }
        // Adding one before rounding down lifts the bound above the value: 73 becomes 7.3, then
        // 8.3, then 8, then 80.
        decNumber = decNumber.add(new BigDecimal(1));
        decNumber = decNumber.round(new MathContext(precision, RoundingMode.DOWN));
        decNumber = decNumber.movePointRight(exp);
        return decNumber;
    }

    private static BigDecimal niceDown(Axis axis, boolean intFormat, BigDecimal max) {
        if (intFormat) {
            BigDecimal retval = niceSmall(axis, max);
            if (retval != null) {
                return retval;
            }
        }

        // Four significant digits trim long fractions before the leading zeros are counted.
        int precision = 4;

        // As first we need to 'normalize' the
        // value, so that it begins from the digit after the decimal
        BigDecimal decNumber = max.round(new MathContext(precision));
        // The count includes the '.' character, so 0.034 gives 3.
        int pos = countLeadingZeros(decNumber);
        decNumber = decNumber.movePointRight(pos - 1);

        // Example: 0.034 moves right two places to 3.4, and adding 1.01 gives 4.41, which rounds
        // down to 4.
        decNumber = decNumber.add(BigDecimal.valueOf(1.01));

        precision = 1;
        try {
            if (decNumber.compareTo(new BigDecimal(10)) >= 0
                    && decNumber.toPlainString().startsWith("1")) {
                precision = 2;
            }
        } catch (Exception e) {
            throw e;
        }
        decNumber = decNumber.round(new MathContext(precision, RoundingMode.DOWN));

        // Now we just return the value back into position
        BigDecimal ret = max.round(new MathContext(1, RoundingMode.HALF_UP));

        // Equality with the one-digit rounding of the input keeps the result unscaled; otherwise
        // it moves back into place, so 4 becomes 0.04.
        boolean same = decNumber.equals(ret);

        if (!same) {
            decNumber = decNumber.movePointLeft(pos - 1);
        }

        return decNumber;
    }

    /**
     * Scales the value so that its two leading digits sit before the point and rounds to two
     * digits: 250 gives 25 and 73 gives 73.
     */
    private static BigDecimal niceLarge(Axis axis, BigDecimal max) {
        BigDecimal decNumber = max;
        int e = exponentOf(decNumber);

        // e comes from exponentOf, so values below 10 move one place right instead.
        decNumber = decNumber.movePointLeft(e - 1);

        decNumber = decNumber.round(new MathContext(2, RoundingMode.HALF_UP));

        return searchNice(axis, max, decNumber, e);
    }

    /**
     * Shifts the first significant digit and the one after it before the point; 0.034 becomes 34
     * with pos 3.
     */
    private static BigDecimal niceSmall(Axis axis, BigDecimal max) {
        int precision = 4;

        // We must 'normalize' the value, so that it
        // begins from the digit after decimal
        BigDecimal decNumber = max.round(new MathContext(precision));
        int pos = countLeadingZeros(decNumber);

        decNumber = decNumber.movePointRight(pos);

        decNumber = decNumber.round(new MathContext(2, RoundingMode.HALF_UP));
        // On success the result goes back to scale, so 35 becomes 0.035; a null result is passed
        // on for niceDown to fall back.
        decNumber = searchNice(axis, max, decNumber, 1);
        if (decNumber != null) {
            decNumber = decNumber.movePointLeft(pos);
        }
        return decNumber;
    }

    /**
     * Counts decNumber up by one, trying at most nine values when the flag is false, until one is
     * divisible by some t from 10 down to 1 into at most 11 steps and is not below orig scaled by
     * pos - 1; the tick count is then set as a side effect.
     */
    private static BigDecimal searchNice(Axis axis, BigDecimal orig, BigDecimal decNumber, int pos) {
        BigDecimal rounded = decNumber;

        int i = 0;

        boolean secondCheck = true;

        if (ChartDialog.active) {
            secondCheck = false;
        }

        // Returns null when nine candidates fail, leaving the tick count unchanged.
        while (!secondCheck || i < 9) {
            secondCheck = true;
            // Divisors are tried from 10 downwards, so the first match uses the largest step that
            // fits.
            for (int t = 10; !secondCheck || t > 0; t--, secondCheck = true) {
                // Example: from 73 the first match is 77 with t = 7; 77 / 7 = 11 steps gives 12
                // ticks, and the result is 77.
                if (rounded.doubleValue() % t == 0) {
                    if (rounded.doubleValue() / t <= 11
                            && rounded.doubleValue() >= orig.movePointLeft(pos - 1)
                                    .doubleValue()) {
                        int extraItems = 10;
                        try {
                            // When the candidate equals t the quotient is 1, and 10 steps are used
                            // instead.
                            if ((int) rounded.doubleValue() / t != 1) {
                                extraItems = (int) rounded.doubleValue() / t;
                            }
                        } catch (Exception e) {
                            throw e;
                        }
                        axis.setTickCount(extraItems + 1);
                        rounded = rounded.movePointRight(pos - 1);
                        return rounded;
                    }
                }
            }
            // Steps to the next integer candidate, so the bound only ever grows.
            rounded = rounded.add(BigDecimal.ONE);
            i++;
        }
        return null;
    }

    /**
     * Returns the decimal exponent used to scale values of 10 or more; 0 for smaller values.
     * 
     * @param decNumber
     *            - the BigDecimal to be analyzed.
     * @return - the exponent.
     */
    private static int exponentOf(BigDecimal decNumber) {
        // Zero for values below 10; otherwise the digit count of the integer part minus one, or
        // minus two when it starts with 1.
        int retval = 0;
        try {
            if (decNumber.compareTo(new BigDecimal(10)) < 0) {
                return 0;
            }
            String temp = new Long(decNumber.longValue()).toString();
            // Numbers starting with 1 keep two leading digits, so 150 gives 1 while 250 gives 2.
            if (temp.startsWith("1")) {
                retval = temp.length() - 2;
            } else {
                retval = temp.length() - 1;
            }
        } catch (Exception e) {
            throw e;
        }
        return retval;
    }

    /**
     * This method returns an index of first digit other than zero.
     * 
     * @param number
     *            - the BigDecimal to be analyzed.
     * @return - the zeros count.
     */
    private static int countLeadingZeros(BigDecimal number) {
        // Counts leading '0' characters, and '.' too when the flag is false, in the plain string;
        // 0.034 gives 3 and 1.5 gives 0.
        boolean firstCheck = false;

        if (!ChartDialog.active) {
            firstCheck = true;
        }

        String value = number.toPlainString();

        // Returns 0 for a string made only of zeros and points.
        for (int i = 0; !firstCheck || i < value.length(); i++, firstCheck = true) {
            if ((value.charAt(i) == '0') || value.charAt(i) == '.' && !ChartDialog.active) {
            } else {
                return i;
            }
        }
        return 0;
    }
}
