/*
 * Paints a round Swing gauge and animates its needle. paint translates past the border and then
 * draws in fixed order: a cached face image (with an optional glow rim in the border margin), the
 * value and title text, the scale labels and ticks, the needle, and an optional hub overlay. Every
 * drawing method reads the component stored by installUI, so installUI must run before painting.
 * propertyChange resets the face cache and starts a 6 ms Timer, and actionPerformed steps
 * currentAngle toward the new value's angle on each tick. drawNeedle uses currentAngle only while
 * that timer runs.
 */
package com.nokia.widgets.speedometer;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.laf.painters.ConicalGradientPaint;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.ImageUtil;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.Point;
import java.awt.RadialGradientPaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.Timer;
import javax.swing.plaf.ComponentUI;

/**
 * UI Implementation for Speedometer. Provides drawing utility method.
 */
@SuppressWarnings({"unchecked"})
public class SpeedometerUI<T extends Number> extends ComponentUI
        implements PropertyChangeListener, ActionListener {
    // The thick stroke draws the needle's translucent halo and the thin one its solid core; the
    // thin one also draws the face outline.
    private static final BasicStroke thickStroke = new BasicStroke(4);
    private static final BasicStroke thinStroke = new BasicStroke(2);
    // Alpha stops 215, 60 and 0 for the DstIn mask in drawRim, so the rim glow fades toward the
    // component edge.
    private static final Color[] glowColors;
    // Five colours, matched one to one with the five fractions of the conical gradients in drawRim
    // and drawHub.
    private static final Color[] arcColors;
    // Alpha mask for the hub image: transparent up to half the radius, then rising to alpha 120 at
    // the edge.
    private static Color[] hubColors;
    // Set by installUI and cleared by uninstallUI; every paint and event method dereferences it.
    private Speedometer<T> gauge;
    // Shared result of borderInsetsOf when the gauge has no border, so it must not be modified.
    private Insets zeroInsets = new Insets(0, 0, 0, 0);
    // Rebuilt by drawHub only when its width no longer equals 2 * radius + 3.
    private BufferedImage hubImage;
    // Covers the whole component, border included; rebuilt on a size change or after
    // propertyChange sets it to null.
    private BufferedImage faceImage;
    // Calls actionPerformed every 6 ms. propertyChange restarts it, and it stops when the needle
    // reaches its target or the UI is uninstalled.
    private Timer animationTimer = new Timer(6, this);
    // Needle angle in radians during an animation; it is ignored while the timer is stopped.
    private double currentAngle = -1;
    // Signed angle added per tick. Positive values move toward larger angles, which is clockwise
    // on screen because y points down.
    private double angularVelocity;
    private BasicStroke majorTickStroke = new BasicStroke(3,
            BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
    private BasicStroke minorTickStroke = new BasicStroke(1,
            BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
    // Static, so one value is shared by every instance. Methods copy it into b1; when it is true,
    // propertyChange and actionPerformed continue past their early returns. drawScaleLabel toggles
    // it when LafUtil.debugLevel is non-zero.
    public static boolean flipped;
    // Property names that propertyChange compares by index (0 to 3).
    private static final String[] strings;

    static {
        // Strings are stored XOR-encoded and decoded at class load.
        strings = new String[]{decode("\007e:lQ\006"), decode("\005k7kP\020v\035jH\032v"), decode("\006l1rk\000p;wc\031k)"), decode("\003e2pA")};
        // "radius", "pointerColor", "showOuterGlow", "value"

        glowColors = new Color[]{
                LafUtil.withAlpha(Color.RED, 215),
                LafUtil.withAlpha(Color.RED, 60),
                LafUtil.withAlpha(Color.RED, 0)
        };
        arcColors = new Color[]{
                Color.YELLOW,
                Color.RED,
                LafUtil.withAlpha(Color.RED, 0),
                LafUtil.withAlpha(Color.GREEN, 0),
                Color.GREEN
        };
        hubColors = new Color[]{
                LafUtil.withAlpha(Color.RED, 0),
                LafUtil.withAlpha(Color.RED, 80),
                LafUtil.withAlpha(Color.RED, 120)
        };

    }

    // XORs each character with a key chosen by its index mod 5, so the keys repeat every five
    // characters.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int k;
            switch (i % 5) {
                case 0: k = 117; break;
                case 1: k = 4; break;
                case 2: k = 94; break;
                case 3: k = 5; break;
                default: k = 36;
            }
            chars[i] = (char) (chars[i] ^ k);
        }
        // Interning lets equal names share one instance; propertyChange still compares with
        // equals.
        return new String(chars).intern();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void installUI(JComponent c) {
        // The cast requires a Speedometer. The listener registration is what routes property
        // changes to propertyChange.
        this.gauge = (Speedometer<T>) c;
        this.gauge.addPropertyChangeListener(this);
        super.installUI(c);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
        // Stopping the timer before gauge is cleared keeps further ticks from reaching
        // actionPerformed, which dereferences gauge.
        animationTimer.stop();
        gauge.removePropertyChangeListener(this);
        gauge = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paint(Graphics g, JComponent c) {
        LafUtil.saveState(g);
        super.paint(g, c);
        Insets insets = borderInsetsOf(gauge);
        // From here on, (0,0) is the top-left of the dial square of side 2 * radius inside the
        // border.
        g.translate(insets.left, insets.top);
        drawBackground(g);
        drawLabels(g);
        // drawTicks sets no colour of its own, so ticks and labels use this foreground.
        g.setColor(gauge.getForeground());
        drawTicks(g);
        drawNeedle(g);
        if (gauge.isShowOuterGlow()) {
            drawHub(g);
        }
    }

    // Fills a disc of diameter 2r+3 with the conical arc colours, then masks it with DstIn so only
    // an outer band keeps partial alpha. With r = 100 the image is 203 px wide and stays clear
    // within 50 px of the centre. It is drawn at (-1,-1) so it is centred over the face.
    private void drawHub(Graphics g) {
        int r = gauge.getRadius();
        int d = r * 2 + 3;
        if (hubImage == null || hubImage.getWidth() != d) {
            hubImage = ImageUtil.createImage(d, d);
            Graphics2D hubGraphics = hubImage.createGraphics();
            LafUtil.saveState(hubGraphics);

            hubGraphics.setPaint(new ConicalGradientPaint(new Point(r, r),
                    new float[]{0.00f, 0.35f, 0.40f, 0.60f, 0.65f}, arcColors));
            hubGraphics.fillOval(0, 0, hubImage.getWidth(), hubImage.getHeight());

            // DstIn keeps the conical colours but scales their alpha by the radial paint's alpha.
            hubGraphics.setComposite(AlphaComposite.DstIn);
            float[] fractions = new float[]{0.5f, 0.9f, 1f};
            hubGraphics.setPaint(new RadialGradientPaint(
                    r,
                    r,
                    r,
                    fractions,
                    hubColors));
            hubGraphics.fillOval(-1, -1, 2 * r + 2, 2 * r + 2);
            hubImage.flush();
            hubGraphics.dispose();
        }
        g.drawImage(hubImage, -1, -1, null);
    }

    // Translates to the dial centre so drawValue and drawTitle can place text below it at offsets
    // proportional to r, then translates back.
    private void drawLabels(Graphics g) {
        LafUtil.clearHints(g);
        WidgetLookAndFeel.applyRenderingHints(g);
        int r = gauge.getRadius();
        g.translate(r, r);        
        if (gauge.isValueDisplayed()) {
            drawValue(g, r);
        }
        String title = gauge.getText();
        if (title != null && !title.trim().isEmpty()) {
            drawTitle(g, r, title);
        }
        LafUtil.saveState(g);
        g.translate(-r, -r);
    }

    private void drawTitle(Graphics g, int r, String title) {
        g.setFont(gauge.getTextFont());
        FontMetrics fontMetrics = g.getFontMetrics();
        Rectangle2D titleBounds = fontMetrics.getStringBounds(title, g);

        // Centres the title horizontally on its own width and moves it down by its height, so it
        // sits under the value text. With r = 100 the baseline is 64 px below the centre plus that
        // height.
        g.translate((int) (-titleBounds.getWidth() / 2.0f), (int) titleBounds.getHeight());
        g.setColor(Color.BLACK);
        g.drawString(title, -1, (int) (0.63 * r + 1));
        g.setColor(gauge.getForeground());
        g.drawString(title, -1, (int) (0.63 * r + 1));
        g.translate((int) (titleBounds.getWidth() / 2.0f), (int) (-titleBounds.getHeight()));
    }

    // Centres the formatted current value. The black pass is one pixel lower than the foreground
    // pass, giving a drop shadow; with r = 100 the baselines are about 62 and 61 px below the
    // centre.
    private void drawValue(Graphics g, int r) {
        g.setFont(gauge.getCurrentValueFont());
        String label = gauge.formatValue(gauge.getValue().doubleValue());
        FontMetrics fontMetrics = g.getFontMetrics();
        Rectangle2D valueBounds = fontMetrics.getStringBounds(label, g);
        g.translate((int) (-valueBounds.getWidth() / 2.0f), 0);

        g.setColor(Color.BLACK);
        g.drawString(label, -1, (int) (0.61 * r + 1));
        g.setColor(gauge.getForeground());
        g.drawString(label, -1, (int) (0.61 * r));
        g.translate((int) (valueBounds.getWidth() / 2.0f), 0);
    }

    // Renders the face into faceImage at full component size. The image is drawn at (-left,-top)
    // to cancel paint's inset translation. Layers, bottom to top: optional rim, blue disc,
    // dark-to-clear and clear-to-light vertical gradients, radial vignette, white highlight, a
    // pointer-coloured glow of fixed radius 20 at the centre, and a white outline.
    private void drawBackground(Graphics g) {
        Insets insets = borderInsetsOf(gauge);
        Paint p;
        Color c;
        Paint pointerPaint;

        int w = gauge.getWidth();
        int h = gauge.getHeight();

        // The cache key is only width and height; colour changes reach it only through
        // propertyChange clearing faceImage.
        if (faceImage == null || faceImage.getWidth() != w || faceImage.getHeight() != h) {
            faceImage = ImageUtil.createImage(w, h);
            Graphics2D g2 = faceImage.createGraphics();
            LafUtil.saveState(g2);
            p = g2.getPaint();

            // Draw the glowing rim when enabled, in the border's margin
            if (gauge.isShowOuterGlow() && insets.top > 0) {
                drawRim(g2, w, h);
            }

            g2.translate(insets.left, insets.top);
            g2.setColor(new Color(0x153cc));
            g2.fillOval(0, 0, 2 * gauge.getRadius() + 1, 2 * gauge.getRadius() + 1);
            g2.setPaint(new GradientPaint(0, 0, new Color(0f, 0f, 0f, 0.4f), 0, 2 * gauge.getRadius() + 1, new Color(0f, 0f, 0f, 0f)));
            g2.fillOval(0, 0, 2 * gauge.getRadius(), 2 * gauge.getRadius());
            g2.setPaint(new GradientPaint(0, 0, new Color(1f, 1f, 1f, 0.f), 0, 2 * gauge.getRadius() + 1, new Color(1f, 1f, 1f, 0.4f)));
            g2.fillOval(0, 0, 2 * gauge.getRadius(), 2 * gauge.getRadius());
            g2.setPaint(new RadialGradientPaint(new Point2D.Double((2 * gauge.getRadius() + 1) / 2d, (2 * gauge.getRadius() + 1) / 2d), (2 * gauge.getRadius() + 1) / 2f, new float[]{0.0f, 1.0f}, new Color[]{new Color(0x06, 0x4c, 0xa0, 127), new Color(0f, 0f, 0f, 0.8f)}));
            g2.fillOval(0, 0, 2 * gauge.getRadius(), 2 * gauge.getRadius());
            g2.setPaint(new RadialGradientPaint(new Point2D.Double((2 * gauge.getRadius() + 1) / 2d, (2 * gauge.getRadius() + 1) * 2.4d), (2 * gauge.getRadius() + 1) / 2.3f, new Point2D.Double((2 * gauge.getRadius() + 1) / 2d, (2 * gauge.getRadius() + 1) * 2.65d + 6f), new float[]{0.0f, 0.8f}, new Color[]{new Color(0x40, 0x8e, 0xe1, 150), new Color(0x40, 0x8e, 0xe1, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, AffineTransform.getScaleInstance(0.95d, 0.34d)));
            g2.setPaint(new RadialGradientPaint(new Point2D.Double((2 * gauge.getRadius() + 1) / 2d, (2 * gauge.getRadius() + 1) / 2d), (2 * gauge.getRadius() + 1) / 1.4f, new Point2D.Double(45, 25), new float[]{0.0f, 0.5f}, new Color[]{new Color(1f, 1f, 1f, 0.4f), new Color(1f, 1f, 1f, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE));
            g2.fillOval(0, 0, 2 * gauge.getRadius(), 2 * gauge.getRadius());
            g2.setPaint(p);
            g2.setColor(gauge.getBackground());

            int r = gauge.getRadius();
            // The pointer glow is centred on the dial and does not scale with the radius.
            g2.translate(r, r);
            c = gauge.getPointerColor();
            pointerPaint = new RadialGradientPaint(0, 0, 20, new float[]{0.27f, 0.99f}, new Color[]{LafUtil.withAlpha(c, 234), LafUtil.withAlpha(c, 4)});
            g2.setPaint(pointerPaint);
            g2.fillOval(0 - 20, 0 - 20, 2 * 20, 2 * 20);
            g2.translate(-r, -r);

            // Goes back to image coordinates so the outline can be placed at the inset offset,
            // then restores the translation before disposing.
            g2.translate(-insets.left, -insets.top);
            g2.setColor(Color.WHITE);
            g2.setStroke(thinStroke);
            g2.drawOval(insets.left, insets.top, gauge.getRadius() * 2, gauge.getRadius() * 2);
            g2.translate(insets.left, insets.top);
            g2.dispose();
        }
        g.drawImage(faceImage, -insets.left, -insets.top, null);
    }

    // Fills the whole component ellipse with the conical arc colours, with the Arc2D starting at
    // -90 degrees. A DstIn radial mask then keeps only the outer ring as wide as the top inset.
    // The caller invokes it only when insets.top > 0, which means getBorder is non-null here.
    private void drawRim(Graphics2D g2, int w, int h) {
        LafUtil.saveState(g2);
        Paint p = g2.getPaint();
        ConicalGradientPaint arc = new ConicalGradientPaint(new Point(w / 2, h / 2),
                new float[]{0.00f, 0.35f, 0.40f, 0.60f, 0.65f}, arcColors);
        Composite comp = g2.getComposite();
        g2.setPaint(arc);
        g2.fill(new Arc2D.Float(0, 0, w, h, -90, 360, Arc2D.PIE));

        g2.setComposite(AlphaComposite.DstIn);
        // Ratio of the top inset to half the width, using integer halving. For width 220 and top
        // 10 it is 10 / 110 ≈ 0.091, so the fractions are about 0.909, 0.955 and 1.
        float borderRatio = (float) gauge.getBorder().getBorderInsets(gauge).top / (gauge.getWidth() / 2);
        float[] fractions = new float[]{1 - borderRatio, 1 - 0.5f * borderRatio, 1f};
        g2.setPaint(new RadialGradientPaint(
                w / 2,
                h / 2,
                h / 2,
                fractions,
                glowColors));
        g2.fillOval(-1, -1, w + 2, h + 2);

        g2.setPaint(p);
        g2.setComposite(comp);        
    }

    // Angle 0 points along +x and positive angles turn clockwise. While the timer runs, the needle
    // follows currentAngle; otherwise it goes straight to the value's angle.
    private void drawNeedle(Graphics g) {
        double angle = animationTimer.isRunning()
                ? this.currentAngle : valueToAngle(gauge.getValue().doubleValue());
        
        int radius = gauge.getRadius();
        // The needle stops 10 px short of the rim.
        int needleLength = radius - 10;
        Color color = gauge.getPointerColor();
        
        
        Graphics2D g2 = (Graphics2D) g;

        g.setColor(color);
        g.translate(radius, radius);
        int hubSize = 18;

        g.fillOval(-hubSize / 2, -hubSize / 2, hubSize, hubSize);
        drawNeedleHead(g, angle, color, hubSize);

        // A translucent 4 px line under an opaque 2 px line of the same colour forms a glow around
        // the needle.
        g.setColor(LafUtil.withAlpha(color, 90));
        g2.setStroke(thickStroke);
        int x = (int) (needleLength * Math.cos(angle));
        int y = (int) (needleLength * Math.sin(angle));
        g.drawLine(0, 0, x, y);

        g2.setStroke(thinStroke);
        g.setColor(color);
        g.drawLine(0, 0, x, y);
        g.translate(-radius, -radius);
    }

    // Draws two translucent triangles. They share a tip 2 * hubSize (36 px) along the needle and
    // have base points 9 px and 10 px out on either side, perpendicular to it. At angle 0 the
    // points are (36,0), (0,-9) and (0,10).
    private void drawNeedleHead(Graphics g, double angle, Color color, int hubSize) {
        int x = (int) (hubSize * 2 * Math.cos(angle));
        int y = (int) (hubSize * 2 * Math.sin(angle));
        int x2 = (int) ((hubSize / 2) * Math.cos(angle - Math.PI / 2));
        int y2 = (int) ((hubSize / 2) * Math.sin(angle - Math.PI / 2));
        g.setColor(LafUtil.withAlpha(color, 110));
        g.fillPolygon(new int[]{0, x, x2},
                new int[]{0, y, y2},
                3);

        x2 = (int) (((hubSize + 2) / 2) * Math.cos(angle + Math.PI / 2));
        y2 = (int) (((hubSize + 2) / 2) * Math.sin(angle + Math.PI / 2));
        g.fillPolygon(new int[]{0, x, x2},
                new int[]{0, y, y2},
                3);
    }


    // Spacing comes from tickSpacing or from range / tickCount; with min 0, max 200 and 10 ticks,
    // majors fall every 20 and minors every 4. Both loops end only when the spacing is positive.
    // When flipped is set, the first step runs before the bound is checked.
    public void drawTicks(Graphics g) {
        boolean b1 = flipped;
        double max = gauge.getMaximum().doubleValue();
        double min = gauge.getMinimum().doubleValue();
        // without a set spacing: tickCount major ticks over the range, five minor ticks per major one
        double majorSpacing = gauge.getTickSpacing() != null ? gauge.getTickSpacing().doubleValue() : (max - min) / gauge.getTickCount();

        FontMetrics metrics = g.getFontMetrics();
        g.setFont(gauge.getFont());

        if (gauge.isPaintLabels() || gauge.isPaintMajorTicks()) {
            double value = min;
            // When the flag is set, the first step runs before the bound is checked.
            boolean skipCheck = b1;
            // The 0.001 tolerance keeps rounding error in the repeated additions from dropping the
            // last major tick at max; the minor loop has no tolerance.
            while (skipCheck || value <= (max + 0.001)) {
                skipCheck = false;
                double angle = valueToAngle(value);

                if (gauge.isPaintLabels()) {
                    drawScaleLabel(g, metrics, value, angle);
                }

                if (gauge.isPaintMajorTicks()) {
                    drawTick(g, angle, true);
                }

                value += majorSpacing;
            }
        }

        if (gauge.isPaintMinorTicks()) {
            double minorSpacing = gauge.getMinorTickSpacing() != null ? gauge.getMinorTickSpacing().doubleValue() : majorSpacing / 5;
            double value = gauge.getMinimum().doubleValue();
            boolean skipCheck = b1;
            while (skipCheck || value <= gauge.getMaximum().doubleValue()) {
                skipCheck = false;
                double angle = valueToAngle(value);

                drawTick(g, angle, false);
                value += minorSpacing;
            }
        }
    }

    // Labels sit inside the ticks, inset from the rim by both margins.
    private int tickRadius() {
        return gauge.getRadius() - gauge.getOuterMargin() - gauge.getInnerMargin();
    }

    // Centres the label on its point at tickRadius and then shifts it left. In the upper-right
    // quadrant the shift tapers from 8 px near 0 rad to none at -π/2 (-4 px at -π/4); any positive
    // angle gets a fixed 11 px.
    protected void drawScaleLabel(Graphics g, FontMetrics metrics, double value, double angle) {
        boolean b1 = flipped;
        int x = (int) (tickRadius() * Math.cos(angle));
        int y = (int) (tickRadius() * Math.sin(angle));

        int r = gauge.getRadius();
        g.translate(r, r);
        String label = gauge.formatTickLabel(value);
        Rectangle2D bounds = metrics.getStringBounds(label, g);

        LafUtil.clearHints(g);
        WidgetLookAndFeel.applyRenderingHints(g);
        double rad90 = Math.PI / 2;
        int offset = 0;
        if (angle < 0 && angle > -rad90) {
            offset = (int) (-8 * ((rad90 - Math.abs(angle)) / (rad90)));
        }
        if (angle > 0) {
            offset = -11;
        }
        g.drawString(label, (int) (x - bounds.getWidth() / 2) + offset, (int) (y + bounds.getHeight() / 2) - 3);
        LafUtil.saveState(g);
        g.translate(-r, -r);
        if (LafUtil.debugLevel != 0) {
            flipped = !b1;
        }
    }

    // The tick runs inward from the rim by outerMargin for a major tick or half of it for a minor
    // one. With radius 100, margin 10 and angle 0, a major tick goes from (100,0) to (90,0) and a
    // minor one to (95,0).
    private void drawTick(Graphics g, double angle, boolean major) {
        int radius = gauge.getRadius();

        int tickHeight = major ? gauge.getOuterMargin() : gauge.getOuterMargin() / 2;
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);

        int x1 = (int) (radius * cos);
        int y1 = (int) (radius * sin);
        int x2 = (int) ((radius - tickHeight) * cos);
        int y2 = (int) ((radius - tickHeight) * sin);

        g.translate(radius, radius);
        ((Graphics2D) g).setStroke(major ? majorTickStroke : minorTickStroke);
        g.drawLine(x1, y1, x2, y2);
        g.translate(-radius, -radius);
    }

    // Linear map from [min,max] to [minAngle,maxAngle], clamped so out-of-range values pin the
    // needle. For min 0, max 200, angles 0.75π to 2.25π and value 50, the result is 0.75π + 0.25 ·
    // 1.5π = 1.125π.
    protected double valueToAngle(double value) {
        double min = gauge.getMinimum().doubleValue();
        double max = gauge.getMaximum().doubleValue();
        double startAngle = gauge.getMinAngle();
        double endAngle = gauge.getMaxAngle();
        double angle = startAngle + ((value - min) / (max - min)) * (endAngle - startAngle);
        return Math.max(startAngle, Math.min(angle, endAngle));
    }

    // Diameter plus the border insets. Minimum and maximum return the same size, so layouts cannot
    // stretch the gauge.
    @Override
    public Dimension getPreferredSize(JComponent c) {
        int radius = gauge.getRadius();
        Insets insets = borderInsetsOf(c);
        return new Dimension(
                2 * radius + insets.left + insets.right,
                2 * radius + insets.top + insets.bottom);
    }

    @Override
    public Dimension getMaximumSize(JComponent c) {
        return getPreferredSize(c);
    }

    @Override
    public Dimension getMinimumSize(JComponent c) {
        return getPreferredSize(c);
    }

    private Insets borderInsetsOf(JComponent c) {
        return gauge.getBorder() != null
                ? gauge.getBorder().getBorderInsets(c)
                : this.zeroInsets;
    }

    // Events that arrive after uninstallUI are ignored.
    @Override
    public void propertyChange(PropertyChangeEvent ev) {
        boolean b1 = flipped;
        if (gauge == null) {
            return;
        }
        String key = ev.getPropertyName();
        
        if (strings[0].equals(key)) {
            // A strings[0] change re-runs layout, since the preferred size is derived from gauge
            // state.
            gauge.revalidate();
            gauge.repaint();
            if (!b1) return;
        }
        if (strings[3].equals(key)) {
            // The old and new values must be non-null Numbers. The speed is 1/60 of the angular
            // distance but at least π/80 per tick. A difference of π gives π/60; 0.1 gives π/80 ≈
            // 0.039; a difference of 0 takes the negative branch, -π/80.
            currentAngle = valueToAngle(((Number) ev.getOldValue()).doubleValue());
            double angle = valueToAngle(((Number) ev.getNewValue()).doubleValue());
            double diffAngle = angle - currentAngle;
            angularVelocity = diffAngle > 0
                    ? Math.max((Math.PI / 80), diffAngle / 60)
                    : Math.min(-(Math.PI / 80), diffAngle / 60);
            animationTimer.restart();
            if (!b1) return;
        }
        if (strings[1].equals(key) || strings[2].equals(key)) {
            // Changes to strings[1] or strings[2] alter the cached face, so it is dropped and
            // rebuilt on the next paint.
            faceImage = null;
        }
        gauge.repaint();
    }

    // Recomputes the target from the live value, so a value that changes mid-animation is still
    // reached. Within four steps of the target the needle moves half a step. From 1.0 toward 1.12
    // with velocity 0.05, 1.0 + 4 · 0.05 = 1.2 exceeds 1.12, so it moves to 1.025.
    @Override
    public void actionPerformed(ActionEvent ev) {
        boolean b1 = flipped;
        double angle = valueToAngle(gauge.getValue().doubleValue());

        // Velocity > 0 means the motion is clockwise.
        if (angularVelocity > 0) {
            if (currentAngle + angularVelocity < angle) {
                // Close to the target angle: take only half a step.
                if (currentAngle + 4 * angularVelocity > angle) {
                    currentAngle += 0.5 * angularVelocity;
                    if (!b1) {
                        gauge.repaint();
                        return;
                    }
                }
                currentAngle += angularVelocity;
                if (!b1) {
                    gauge.repaint();
                    return;
                }
            }
            // The next full step would reach or pass the target. Stopping makes drawNeedle use the
            // exact value angle, so the needle lands precisely.
            animationTimer.stop();
            if (!b1) {
                gauge.repaint();
                return;
            }
        }
        // Mirror of the positive branch for movement toward smaller angles.
        if (currentAngle + angularVelocity > angle) {
            if (currentAngle + 4 * angularVelocity < angle) {
                currentAngle += 0.5 * angularVelocity;
                if (!b1) {
                    gauge.repaint();
                    return;
                }
            }
            currentAngle += angularVelocity;
            if (b1) {
                animationTimer.stop();
            }
        } else {
            animationTimer.stop();
        }
        gauge.repaint();
    }
}
