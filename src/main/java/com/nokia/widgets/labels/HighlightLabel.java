package com.nokia.widgets.labels;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.LabelStyles;
import com.nokia.widgets.labels.highlight.Highlighter;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.Palette;

import java.awt.Color;
import java.awt.Font;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Extended {@link JLabel} implementation supporting text highlighting (Highlighter).
 * HighlightLabel supports multiple highlighting styles.
 * Then style can be adjusted via setting forgeground, background, clipping etc for matched text (pattern).
 *
 * <p>Here is an example of how to use the class:
 * <pre>
 *      {@code
 *
 *      HighlightLabel l1 = new HighlightLabel("Aviation rules to Aircraft");
 *      l1.setHighlightColor(Color.GREEN);
 *      l1.highlightMatches("avi");
 *      l1.highlightMatches("craf");
 *      }
 * </pre>
 * A custom highlighter may be assigned via setHighlighter(Highlighter h). It has to implement {@link Highlighter}.
 */
public class HighlightLabel extends JLabel
{

    private static final String[] STRINGS = new String[]{
            decode("\001ymlD>lveM"), decode("\002~izM\031^`{M\012j`|F\011"), decode("\001ymlD>lveM"), decode("\001ymlD>lveM"), decode("\031}w}k\001q\177FZ\004}a}I\031q`g"), decode("!yi\\\\\004t!aA\012pc`O\005l|"),
            decode("!yi\\\\\004t!aA\012pc`O\005l|"), decode("\001ymlD>lveM"), decode("12"), decode("C2"), decode("\005qhaD\004\177g}d\014zje"), decode("\014m{f|\002wc}A\035"),
            decode("\037yanM9}w}a\003|jq"), decode("\037yanM9}w}m\003ymeM\011"), decode("\017w}mM\037}k"), decode("!yi\\\\\004t!aA\012pc`O\005l|"), decode("\017ylbL\037w\177JG\001w}")};
    // "labelStyle", "offsetForeground", "labelStyle", "labelStyle", "textClipOrientation", "LafUtil.highlights", "LafUtil.highlights", "labelStyle", "\\*", ".*", "highlightLabel", "autoTooltip", "rangeTextIndex", "rangeTextEnabled", "bordered", "LafUtil.highlights", "backdropColor"
    private Color highlightColor;
    public static int updateCount;

    /**
     * Create alt Label.
     *
     * @param text text
     *
     * @return HighlightLabel label
     */
    public static HighlightLabel createAltLabel(String text)
    {
        HighlightLabel label = new HighlightLabel(text);
        label.putClientProperty(STRINGS[3], LabelStyles.ALT);

        return label;
    }

    public static HighlightLabel createCaptionLabel(String text)
    {
        HighlightLabel label = new HighlightLabel(text);
        label.putClientProperty(STRINGS[2], LabelStyles.CAPTION);

        return label;
    }

    /**
     * Create title Label.
     *
     * @param text text
     *
     * @return HighlightLabel label
     */
    public static HighlightLabel createTitleLabel(String text)
    {
        HighlightLabel l = new HighlightLabel(text);
        l.putClientProperty(STRINGS[0], LabelStyles.TITLE);

        return l;
    }

    /**
     * Create hint label.
     *
     * @param text text
     *
     * @return HighlightLabel hint label
     */
    public static HighlightLabel createHintLabel(String text)
    {
        HighlightLabel l = new HighlightLabel(text);
        l.putClientProperty(STRINGS[7], LabelStyles.HINT);

        return l;
    }

    /**
     * Create bordered label.
     *
     * @param text text
     *
     * @return HighlightLabel bordered label
     */
    public static HighlightLabel createBorderedLabel(String text)
    {
        HighlightLabel l = new HighlightLabel(text);
        l.putClientProperty(STRINGS[14], LabelStyles.ENABLED);
        return l;
    }

    /**
     * Create empty hint label.
     *
     * @return HighlightLabel hint label
     */
    public static HighlightLabel createEmptyHintLabel()
    {
        return createHintLabel("");
    }

    /**
     * Create empty title label.
     *
     * @return HighlightLabel title label
     */
    public static HighlightLabel createEmptyTitleLabel()
    {
        return createTitleLabel("");
    }

    /**
     * Create empty bordered label.
     *
     * @return HighlightLabel bordered label
     */
    public static HighlightLabel createEmptyBorderedLabel()
    {
        return createBorderedLabel("");
    }

    public static HighlightLabel createEmptyPlainLabel()
    {
        return createPlainLabel("");
    }

    public static HighlightLabel createPlainLabel(String label)
    {
        return new HighlightLabel(label);
    }

    /**
     * Create small label.
     *
     * @return HighlightLabel small label
     */
    public static HighlightLabel createEmptySmallLabel()
    {
        return createSmallLabel("");
    }

    /**
     * Creates small label.
     *
     * @param label label
     *
     * @return HighlightLabel small label
     */
    public static HighlightLabel createSmallLabel(String label)
    {
        HighlightLabel sl = new HighlightLabel(label);
        sl.setLabelType(LabelStyles.SMALL);
        return sl;
    }

    /**
     * Create medium label.
     *
     * @return HighlightLabel medium label
     */
    public static HighlightLabel createEmptyMediumLabel()
    {
        return createMediumLabel("");
    }

    /**
     * Creates medium label.
     *
     * @param label label
     *
     * @return HighlightLabel medium label
     */
    public static HighlightLabel createMediumLabel(String label)
    {
        HighlightLabel ml = new HighlightLabel(label);
        ml.setLabelType(LabelStyles.MEDIUM);
        return ml;
    }

    /**
     * Create large label.
     *
     * @return HighlightLabel large label
     */
    public static HighlightLabel createEmptyLargeLabel()
    {
        return createLargeLabel("");
    }

    /**
     * Creates large label.
     *
     * @param label label
     *
     * @return HightlightLabel large label
     */
    public static HighlightLabel createLargeLabel(String label)
    {
        HighlightLabel ll = new HighlightLabel(label);
        ll.setLabelType(LabelStyles.LARGE);
        return ll;
    }

    /**
     * Creates an empty wide label.
     *
     * @return HighlightLabel created wide label
     */
    public static HighlightLabel createEmptyWideLabel()
    {
        return createWideLabel("");
    }

    /**
     * Creates a wide label.
     *
     * @param label label
     *
     * @return HighlightLabel created wide label
     */
    public static HighlightLabel createWideLabel(String label)
    {
        HighlightLabel wl = new HighlightLabel(label);
        wl.setLabelType(LabelStyles.WIDE);
        return wl;
    }

    /**
     * Create tall label.
     *
     * @return HightlightLabel tall label
     */
    public static HighlightLabel createEmptyTallLabel()
    {
        return createTallLabel("");
    }

    /**
     * Create tall label.
     *
     * @param label label
     *
     * @return HightlightLabel tall label
     */
    public static HighlightLabel createTallLabel(String label)
    {
        HighlightLabel tl = new HighlightLabel(label);
        tl.setLabelType(LabelStyles.TALL);
        return tl;
    }

    /**
     * Create empty dense label.
     *
     * @return HightlightLabel dense label
     */
    public static HighlightLabel createEmptyDenseLabel()
    {
        return createDenseLabel("");
    }

    /**
     * Create dense label.
     *
     * @param label label
     *
     * @return HightlightLabel dense label
     */
    public static HighlightLabel createDenseLabel(String label)
    {
        HighlightLabel dl = new HighlightLabel(label);
        dl.setLabelType(LabelStyles.DENSE);
        return dl;
    }

    /**
     * Creates an empty upper case label.
     *
     * @return HighlightLabel created label
     */
    public static HighlightLabel createEmptyUpperCaseLabel()
    {
        return createUpperCaseLabel("");
    }

    /**
     * Creates an upper case label.
     *
     * @param label label
     *
     * @return HighlightLabel created label
     */
    public static HighlightLabel createUpperCaseLabel(String label)
    {
        HighlightLabel dl = new HighlightLabel(label.toUpperCase());
        dl.setLabelType(LabelStyles.UPPER_CASE);
        return dl;
    }

    /**
     * Creates a new HighlightLabel instance with given text, icon and alignment.
     *
     * @param text text
     * @param icon icon
     * @param align alignment
     */
    public HighlightLabel(String text, Icon icon, int align)
    {
        super(text, icon, align);
        putClientProperty(STRINGS[10], Boolean.TRUE);
    }

    /**
     * Creates a new HighlightLabel instance with given text and alignment.
     *
     * @param text text
     * @param align alignment
     */
    public HighlightLabel(String text, int align)
    {
        this(text, null, align);
    }

    /**
     * Set highlighted foreground color offset.
     *
     * @see #setForeground(java.awt.Color)
     *
     * @param offset color value
     */
    public void setOffsetForeground(Color offset)
    {
        putClientProperty(STRINGS[1], offset);
    }

    public Color getBackdropColor()
    {
        return (Color) getClientProperty(STRINGS[16]);
    }

    /**
     * Highlights occurrence(s) of a pattern (string). Pattern (searching string) and color should be set. Then call this method to highlight matching regions.
     *
     * @param pattern matching text
     *
     * @return true if matching region was found, otherwise false.
     */
    public boolean highlightMatches(String pattern)
    {
        boolean foundMatch = false;
        String regex = pattern != null && pattern.length() > 0 ? Pattern.quote(pattern.toLowerCase()).replaceAll(STRINGS[8], Matcher.quoteReplacement("\\E" + STRINGS[9] + "\\Q")) : null;
        if (regex != null)
        {
            Pattern compiled = Pattern.compile(regex);
            Matcher matcher = compiled.matcher(getText().toLowerCase());
            while (matcher.find())
            {
                highlightRange(matcher.start(), matcher.end());
                foundMatch = true;
            }
        }
        else
        {
            clearHighlight();
        }
        repaint();
        return foundMatch;
    }

    /**
     * Set default highlight color.
     *
     * @see #highlightRange(int, int)
     *
     * @param rangeColor color
     */
    public void setHighlightColor(Color rangeColor)
    {
        highlightColor = rangeColor;
        repaint();
    }

    /**
     * Highlight range with specified beginner ending indicies.
     *
     * @see #setHighlightColor(java.awt.Color)
     *
     * @param index0 start index
     * @param index1 end index
     * @param color color of the range
     */
    public void highlightRange(int index0, int index1, Color color)
    {
        LafUtil.addHighlight(this, index0, index1, color);
        repaint();
    }

    /**
     * Highlight range with specified beginner ending indicies. Current highlight color will be used.
     *
     * @see #setHighlightColor(java.awt.Color)
     *
     * @param index0 start index
     * @param index1 end index
     */
    public void highlightRange(int index0, int index1)
    {
        highlightRange(index0, index1, highlightColor != null ? highlightColor : Palette.getGreen());
    }

    /**
     * Clear current highlight.
     *
     * @see #highlightMatches(java.lang.String)
     */
    public void clearHighlight()
    {
        Highlighter highlighter = (Highlighter) getClientProperty(STRINGS[15]);
        if (highlighter != null)
        {
            highlighter.clear();
            repaint();
        }
    }

    /**
     * Get current highlighter.
     *
     * @return Highlighter current highlighter.
     */
    public Highlighter getHighlighter()
    {
        return (Highlighter) getClientProperty(STRINGS[6]);
    }

    /**
     * Sets a custom highlighter.
     *
     * @param highlighter highlighter
     */
    public void setHighlighter(Highlighter highlighter)
    {
        putClientProperty(STRINGS[5], highlighter);
    }

    /**
     * Creates a new HighlightLabel instance with given text.
     *
     * @param text text
     */
    public HighlightLabel(String text)
    {
        this(text, null, JLabel.LEADING);
    }

    /**
     * Creates a new HighlightLabel instance with image and horizontal alignment. Label will not display a text.
     *
     * @param image image icon
     * @param horizontalAlignment horizontal alignment
     */
    public HighlightLabel(Icon image, int horizontalAlignment)
    {
        this(null, image, horizontalAlignment);
    }

    /**
     * Creates a new HighlightLabel instance with image. Label will not display a text.
     *
     * @param image image icon
     */
    public HighlightLabel(Icon image)
    {
        this(null, image, JLabel.CENTER);
    }

    /**
     * Creates a new HighlightLabel instance with empty text.
     */
    public HighlightLabel()
    {
        this("", null, JLabel.LEADING);
    }

    /**
     * Set label type.
     *
     * @param labelType {@link LabelStyles} values allowed
     */
    public void setLabelType(Integer labelType)
    {
        ComponentUtil.setLabelType(labelType, this);
    }

    /**
     * Set text size. It is derived from the label current font.
     *
     * @param size size for font
     */
    public void setLabelTextSize(float size)
    {
        setFont(getFont().deriveFont(size));
    }

    /**
     * Set text bold. It is derived from the label current font.
     */
    public void setLabelTextBold()
    {
        Font labelFont = getFont();
        setFont(labelFont.deriveFont(labelFont.getStyle() | Font.BOLD));
    }

    /**
     * Get label type.
     *
     * @return Integer label type
     * @see LabelStyles for values
     */
    public Integer getLabelType()
    {
        return ComponentUtil.getLabelType(this);
    }

    /**
     * Enables auto tooltip.
     *
     * @param doEnable true for enabling
     */
    public void setAutoTooltipEnabled(boolean doEnable)
    {
        putClientProperty(STRINGS[11], doEnable);
    }

    /**
     * Specifies the clipping orientation in case the label does not fit preferred size.
     *
     * @param orientation orientation
     */
    public void setTextClipOrientation(int orientation)
    {
        putClientProperty(STRINGS[4], orientation);
    }

    /**
     * Pass the array containing text index ranges.
     *
     * @param ranges ranges
     */
    public void setRangeTextIndex(int[] ranges)
    {
        putClientProperty(STRINGS[13], LabelStyles.ENABLED);
        putClientProperty(STRINGS[12], ranges);
    }

    /**
     * Set single code point in the string to be highlighted.
     *
     * @param codePointIndex index of the single code point in the string
     */
    public void setRangeTextIndex(int codePointIndex)
    {
        setRangeTextIndex(new int[]{codePointIndex});
    }

    /**
     * Decodes an XOR-masked string constant.
     */
    private static String decode(String text)
    {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 109;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 9;
                    break;
                default:
                    key = 40;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
