package com.nokia.widgets.rollingcounter;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.laf.painters.WaveImageOp;
import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.icons.ArrowIcon;
import com.nokia.widgets.util.DisplayProfile;
import com.nokia.widgets.util.ImageUtil;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.plaf.ComponentUI;

/**
 * UI delegate that paints a {@link RollingCounter} and animates its rolling.
 * 
 * @param <T>
 *            the generic type implements {@link Number}
 */
@SuppressWarnings("nls")
public class RollingCounterUI<T extends Number> extends ComponentUI implements ActionListener, PropertyChangeListener {

    /** Each animation step, moviung the slider this much forwards. */
    private int scrollStep = 3;

    /** Border color. */
    private static final Color borderColor;

    private static final String[] propertyNames = new String[7];

    static {
        String[] encoded = {
            "IICC\024OpCO\022OCEI\027D", "NI\\M\035NeUG\035Y", "\\A]U\035", "NI\\M\035NeUG\035Y", "ZAXN\014fASE\024Y", "CC^N", "YH^W(EI_T\035X" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
        };
        // "circleProjection", "dimmedEdges", "value", "dimmedEdges", "paintLabels", "icon", "showPointer"
        for (int n = 0; n < encoded.length; n++) {
            propertyNames[n] = decode(encoded[n]);
        }
        borderColor = Color.decode(decode("\011B\005BLH\024")); //$NON-NLS-1$
        // "#b4b4b4"
        topIcon = new ArrowIcon(10, 5, new Color(0, 0, 200, 50));
        bottomIcon = new ArrowIcon(10, 5, new Color(0, 0, 200, 50), SwingConstants.NORTH);
        baseColor = new Color(18, 65, 145);
    }

    /**
     * Decode an xor-masked string constant.
     * 
     * @param s
     *            the masked string
     * @return the interned plain string
     */
    private static String decode(String s) {
        char[] arrc = s.toCharArray();
        for (int n = 0; n < arrc.length; n++) {
            int key;
            switch (n % 5) {
                case 0 :
                    key = 42;
                    break;
                case 1 :
                    key = 32;
                    break;
                case 2 :
                    key = 49;
                    break;
                case 3 :
                    key = 32;
                    break;
                default :
                    key = 120;
                    break;
            }
            arrc[n] = (char) (arrc[n] ^ key);
        }
        return new String(arrc).intern();
    }

    /** Main Swing component, instance of {@link RollingCounter}. */
    private RollingCounter<T> counter;

    /** Scroll pane top triangle. */
    private static ArrowIcon topIcon;

    /** Scroll pane bottom triangle. */
    private static ArrowIcon bottomIcon;

    /** Base color for fonts, fades etc. */
    private static Color baseColor;

    /** Scrolling timer, that is used to do the 'rolling'. */
    private Timer timer = new Timer(6, this);

    /** Current scroll offset, from which the 'base label' position is calculated. */
    private int offset = -1;

    /** Animation canvas. */
    private BufferedImage buffer;

    /** Bordered drawn image, cached. */
    private BufferedImage borderImage;

    /** Border warping effect, used in circle 'projection' mode. */
    private WaveImageOp fadePainter;

    /** Edge colors, when 'dimmed edges' value set. */
    private Color[] edgeColors = {
        LafUtil.withAlpha(baseColor, 18), LafUtil.withAlpha(baseColor, 255)
    };

    /** Edge colors painted into the border image, when 'dimmed edges' value set. */
    private Color[] highlightColors = {
        LafUtil.withAlpha(baseColor, 60), LafUtil.withAlpha(baseColor, 0)
    };

    /** Buffer height the fade painter was created for. */
    private int cachedHeight;

    /** The time of the last rolling animation restart. */
    private double lastUpdateTime;

    /** The longest delay between two animation steps, in milliseconds. */
    private static final int MAX_DELAY = 333;

    /**
     * {@inheritDoc}
     * 
     * @see javax.swing.plaf.ComponentUI#installUI(javax.swing.JComponent)
     */
    @Override
    public void installUI(JComponent c) {
        counter = (RollingCounter<T>) c;
        timer.setRepeats(true);
        super.installUI(c);
        counter.addPropertyChangeListener(this);
    }

    /**
     * {@inheritDoc}
     * 
     * @see javax.swing.plaf.ComponentUI#uninstallUI(javax.swing.JComponent)
     */
    @Override
    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
        timer.stop();
        counter.removePropertyChangeListener(this);
        counter = null;
    }

    /**
     * {@inheritDoc}
     * 
     * @see javax.swing.plaf.ComponentUI#paint(java.awt.Graphics, javax.swing.JComponent)
     */
    @Override
    public void paint(Graphics g, JComponent c) {
        LafUtil.saveState(g);
        Insets ins = c.getInsets();
        int w = counter.getWidth() - (ins.left + ins.right);
        int h = counter.getHeight() - (ins.top + ins.bottom);
        g.setColor(counter.getBackground());
        g.fillRoundRect(ins.left, ins.top, w, h, 20, 20);
        paintDigits(g, ins.top, ins.left, w, h);
        paintBorder(g, ins, w, h);
    }

    /**
     * Paint the border into a cached image and draw that image.
     * 
     * @param g
     *            the graphics instance
     * @param ins
     *            the insets
     * @param width
     *            the width
     * @param height
     *            the height
     */
    private void paintBorder(Graphics g, Insets ins, int width, int height) {
        if (borderImage == null || borderImage.getWidth() != width || borderImage.getHeight() != height) {
            borderImage = ImageUtil.createImage(width, height);
            Graphics2D gb = borderImage.createGraphics();
            LafUtil.saveState(gb);
            if (counter.isDimmedEdges()) {
                paintEdgeFades(gb, highlightColors, width + 1, height + 1);
            }
            gb.setColor(borderColor);
            gb.drawRoundRect(0, 0, width - 1, height - 1, 20, 20);
            if (counter.isShowPointer()) {
                paintEndIcons(gb, width, height);
            }
            gb.dispose();
        }
        g.drawImage(borderImage, ins.left, ins.top, null);
    }

    /**
     * Paint the arrow icons centred at the top and bottom edges.
     * 
     * @param gb
     *            the graphics instance
     * @param width
     *            the width
     * @param height
     *            the height
     */
    private void paintEndIcons(Graphics2D gb, int width, int height) {
        topIcon.paintIcon(counter, gb, (width / 2 - topIcon.getIconWidth() / 2), -2);
        bottomIcon.paintIcon(counter, gb, (width / 2 - topIcon.getIconWidth() / 2), height - topIcon.getIconHeight() + 1);
    }

    /**
     * Paint the value labels and icons through an offscreen buffer, so the edge fades and the circle projection can be
     * applied to them.
     * 
     * @param g
     *            the graphics instance
     * @param top
     *            the top offset
     * @param left
     *            the left offset
     * @param width
     *            the paint area's width
     * @param height
     *            the paint area's height
     */

    private void paintDigits(Graphics g, int top, int left, int width, int height) {
        boolean check = RollingCounter.implCount != 0;
        int margin = (int) ((width) * 0.33);
        LafUtil.saveState(g);
        WidgetLookAndFeel.applyRenderingHints(g);
        g.setColor(counter.getForeground());
        Font f = counter.getFont();
        g.setFont(f);
        double marginSum = 0.5 * (width - margin);
        width = counter.isCircleProjection() ? (int) (margin + Math.PI * marginSum) : width;
        Graphics2D gb;
        if (needsBufferResize(height, width)) {
            buffer = ImageUtil.createImage(width, height);
            gb = buffer.createGraphics();
        } else {
            gb = buffer.createGraphics();
            Composite oldComp = gb.getComposite();
            gb.setComposite(AlphaComposite.Clear);
            gb.fillRect(0, 0, buffer.getWidth(), buffer.getHeight());
            gb.setComposite(oldComp);
        }
        Insets ins = counter.getInsets();
        gb.setFont(f);
        gb.setColor(counter.getForeground());
        int baseY = ins.top + counter.getInnerMargin() + f.getSize() - 2;
        FontMetrics fm = gb.getFontMetrics();
        int x = (timer.isRunning() ? offset : valueToPosition(counter.getValue().doubleValue()));
        int visibleFrom = x - width / 2;
        int visibleTo = x + width / 2;
        WidgetLookAndFeel.applyRenderingHints(gb);
        LafUtil.saveState(gb);
        gb.translate(-x + width / 2.0, 0);
        int last = positionToColumn(visibleTo) + 1;
        int first = Math.max(0, (positionToColumn(visibleFrom) - 1));
        double min = counter.getMinimum().doubleValue();
        double base = counter.getStartValue().doubleValue();
        int interval = counter.getStepSpacing();
        double value = min + first * base;
        boolean paint = counter.isPaintLabels();
        int i = first;
        if (check || i <= last) {
            do {
                int labelX = (i + 1) * interval;
                if (paint) {
                    String label = counter.formatValue(value);
                    double labelWidth = fm.getStringBounds(label, gb).getWidth();
                    gb.drawString(label, (int) (labelX - labelWidth / 2.0), baseY);
                }
                Icon icon = counter.getIconForValue(value);
                if (icon != null) {
                    icon.paintIcon(counter, gb, labelX - icon.getIconWidth() / 2, paint ? baseY + 6 : height / 2 - icon.getIconHeight() / 2);
                }
                value += base;
                i++;
            } while (i <= last);
        }
        gb.translate(x - width / 2, 0);
        LafUtil.saveState(gb);
        gb.setComposite(AlphaComposite.DstIn);
        if (counter.isDimmedEdges()) {
            paintEdgeFades(gb, edgeColors, width, height);
        }
        buffer.flush();
        gb.dispose();
        if (counter.isCircleProjection()) {
            if (fadePainter == null || !DisplayProfile.approxEquals(marginSum, fadePainter.getAmplitude(), 0.01) || !DisplayProfile.approxEquals(margin, fadePainter.getStraightLength(), 0.01) || buffer.getHeight() != cachedHeight) {
                fadePainter = new WaveImageOp(marginSum, margin);
                cachedHeight = buffer.getHeight();
            }
            ((Graphics2D) g).drawImage(buffer, fadePainter, left, top);
            if (!check) {
                return;
            }
        }
        g.drawImage(buffer, left, top, null);
    }

    /**
     * Needs buffer resize.
     * 
     * @param height
     *            the height
     * @param width
     *            the width
     * @return true, if the buffer is missing or has another size
     */

    private boolean needsBufferResize(int height, int width) {
        if (buffer != null && buffer.getWidth() == width && buffer.getHeight() == height) {
            return false;
        }
        return true;
    }

    /**
     * Map the given value to its x position.
     * 
     * @param value
     *            the value
     * @return the x offset
     */

    private int valueToPosition(double value) {
        double step = counter.getStartValue().doubleValue();
        double min = counter.getMinimum().doubleValue();
        double max = counter.getMaximum().doubleValue();
        int interval = counter.getStepSpacing();
        int steps = (int) (1 + Math.floor((max - min) / step));
        return interval + (int) ((steps - 1) * interval / (max - min) * (value - min));
    }

    /**
     * Map current caret position (x) to a column.
     * 
     * @param position
     *            the position
     * @return the column
     */
    private int positionToColumn(double position) {
        return (int) Math.floor(position / counter.getStepSpacing());
    }

    /**
     * Paint the edge fades, when the 'dimmed' edges value set to 'true'. The edge colors are painted inside the
     * buffer, whereas the 'highlightColors' are painted into the border image.
     * 
     * @param gb
     *            the graphics instance
     * @param colors
     *            the two gradient colors, used in reverse order for the right edge
     * @param width
     *            the width
     * @param height
     *            the height
     */

    private void paintEdgeFades(Graphics gb, Color[] colors, int width, int height) {
        int arc = 22;
        int divisor = 3;
        int space = width / divisor;
        Shape left = LafUtil.createCornerShape(counter, 0, 0, space, height, arc, SwingConstants.EAST, false);
        Shape right = LafUtil.createCornerShape(counter, width - space - 1, 0, space + 1, height, arc, SwingConstants.WEST, false);
        GradientUtil.paintShapeGradient(counter, gb, colors, left);
        GradientUtil.paintShapeGradient(counter, gb, new Color[] {
            colors[1], colors[0]
        }, right);
    }

    /**
     * {@inheritDoc}
     * 
     * @see javax.swing.plaf.ComponentUI#getPreferredSize(javax.swing.JComponent)
     */
    @Override
    public Dimension getPreferredSize(JComponent c) {
        Font f = counter.getFont();
        int height = 2 * counter.getInnerMargin();
        if (counter.isPaintLabels()) {
            height += f.getSize();
        }
        Icon icon = counter.getIconForValue(counter.getMinimum().doubleValue());
        if (icon != null) {
            height += icon.getIconHeight() + 2;
        }
        int width = 2 * counter.getStepSpacing();
        Insets insets = c.getInsets();
        if (insets != null) {
            width += insets.left + insets.right;
            height += insets.top + insets.bottom;
        }
        return new Dimension(width, height);
    }

    /**
     * Triggered by the 'rolling' timer.
     * 
     * @param e
     *            event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        boolean check = RollingCounter.implCount != 0;
        Number value = counter.getValue();
        if (scrollStep > 0) {
            if (offset + scrollStep < valueToPosition(value.doubleValue())) {
                offset = offset + scrollStep;
                if (!check) {
                    counter.repaint();
                    return;
                }
            }
            timer.stop();
            if (!check) {
                counter.repaint();
                return;
            }
        }
        if (counter.isAnimateBackwardRolling()) {
            if (offset + scrollStep > valueToPosition(value.doubleValue())) {
                offset = offset + scrollStep;
                if (check) {
                    timer.stop();
                }
            } else {
                timer.stop();
            }
        }
        counter.repaint();
    }

    /**
     * Start the rolling animation, or drop cached images and repaint, depending on the changed property.
     * 
     * @param evt
     *            the event
     */

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (propertyNames[2].equals(evt.getPropertyName())) {
            offset = valueToPosition(((Number) evt.getOldValue()).doubleValue());
            int target = valueToPosition(((Number) evt.getNewValue()).doubleValue());
            int delta;
            if (counter.isAnimateBackwardRolling()) {
                delta = target - offset;
            } else {
                delta = Math.abs(target - offset);
            }
            double speed = delta >= 0 ? Math.max(3.0, delta / 40.0) : Math.min(-3.0, delta / 40.0);
            scrollStep = (int) (counter.isInterpolateRollingSpeed() && delta / 3 != 0 ? delta / 3 : speed);
            long time = System.currentTimeMillis();
            double elapsed = time - lastUpdateTime;
            if (counter.isInterpolateRollingSpeed()) {
                // a third of the time since the last update, at most a third of a second (the first update has none)
                timer.setDelay((int) Math.min(elapsed / 3, MAX_DELAY));
            }
            lastUpdateTime = time;
            timer.restart();
        }

        if (propertyNames[5].equals(evt.getPropertyName()) || propertyNames[4].equals(evt.getPropertyName()) || propertyNames[3].equals(evt.getPropertyName()) || propertyNames[0].equals(evt.getPropertyName())) {
            fadePainter = null;
            if (propertyNames[1].equals(evt.getPropertyName())) {
                buffer = null;
                borderImage = null;
            }
            counter.revalidate();
            counter.repaint();
        }
        if (propertyNames[6].equals(evt.getPropertyName())) {
            borderImage = null;
            counter.revalidate();
            counter.repaint();
        }
    }
}
