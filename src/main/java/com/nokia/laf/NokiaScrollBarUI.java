/*
 * Paints and lays out a Swing scroll bar as a BasicScrollBarUI subclass, drawing a beveled
 * background, a gradient track and a rounded gradient thumb whose colors follow hover and drag
 * state. Keys for UI defaults and client properties are stored XOR-encoded and decoded once into
 * KEYS when the class loads. The nested track listener updates the shared thumbHovered,
 * thumbHoverPainted and thumbDragged flags from mouse events and repaints only when needed, and
 * paintThumb reads those flags to pick a color array. The delegate can also listen to its own
 * scroll bar and set a client property when a property named by KEYS[18] changes.
 */
package com.nokia.laf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.RoundRectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

import com.nokia.laf.combobox.ComboBoxPopup;
import com.nokia.laf.scrollbar.ScrollArrowButton;
import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.ComponentProps;

public class NokiaScrollBarUI
                extends BasicScrollBarUI
                implements PropertyChangeListener{

    /**
     * Nokia Theme colors
     */
    private static Color trackColor;
    
    /**
     * ScrollBar button size
     */
    private int buttonSize;
    
    /**
     * This should initially be false.( Will be set to true when ScrollBar Thumb
     * is Hovered) 
     */
    protected boolean thumbHovered = false;

    /**
     * This should initially be false.( A check for thumb hover paint ) 
     */
    protected boolean thumbHoverPainted = false;

    /**
     * This should initially be false.( Will be set to true when ScrollBar Thumb
     * is Dragged) ;
     */
    protected boolean thumbDragged = false;

    /**
     * Inset of the ScrollBarThumb and Track from the scrollbar edges
     */
    protected static final int CORNER_RADIUS = 5;

    /**
     * Encoded UI defaults and client property keys
     */
    private static final String[] KEYS;

    static {
        // Each entry goes through decode, and KEYS keeps this order, so inserting or reordering
        // entries shifts every KEYS[n] lookup in the class.
        String[] encoded = {
            "u+SE\026J\012@XTR TG\030a:@N\023C&U", "u+SE\026J\012@XTR TG\030n!FB\026O/I^", "u+SE\026J\012@XTT'MF\025P-S~\022S%Cm\010G,HO\024R", "u+SE\026J\012@XTR TG\030n!FB\026O/I^", "u+SE\026J\012@XTV:DY\011C,uB\017K*fX\033B!DD\016", "u+SE\026J\012@XTR:@I\021", "u+SE\026J\012@XTH'cK\031M/SE\017H,", "u+SE\026J\012@XTR:@I\021e'ME\010U", "u+SE\026J\012@XTR:@I\021e'ME\010U", "u+SE\026J\012@XTE'LH\025v'Q_\012",
            "u+SE\026J\012@XTE=R^\025K\035OC\016o&BX\037K-O^", "u+SE\026J\012@XTR DG\037B", "u+SE\026J\012@XTS&H^3H+SO\027C&U", "u+SE\026J\012@XTQ!E^\022", "u+SE\026J\012@XTR:@I\021n!FB\026O/I^", "u+SE\026J\012@XTR:@I\021u @N\025Q\013NF\025T;", "u+SE\026J\012@XTR:@I\021u @N\025Q\013NF\025T;", "u+SE\026J\012@XTR:@I\021n!FB\026O/I^", "S&H^3H+SO\027C&U", "u+SE\026J\012@XTE=R^\025K\035OC\016o&BX\037K-O^"
        };
        // "ScrollBar.thumbGradient", "ScrollBar.thumbHighlight", "ScrollBar.rolloverThumbGradient", "ScrollBar.thumbHighlight", "ScrollBar.pressedThumbGradient", "ScrollBar.track", "ScrollBar.noBackground", "ScrollBar.trackColors", "ScrollBar.trackColors", "ScrollBar.comboPopup", "ScrollBar.customUnitIncrement", "ScrollBar.themed", "ScrollBar.unitIncrement", "ScrollBar.width", "ScrollBar.trackHighlight", "ScrollBar.trackShadowColors", "ScrollBar.trackShadowColors", "ScrollBar.trackHighlight", "unitIncrement", "ScrollBar.customUnitIncrement"
        KEYS = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            KEYS[n] = decode(encoded[n]);
        }
    }

    /**
     * XOR-decodes a key with a repeating five character pattern.
     */
    private static String decode(String s) {
        // Each char is XORed with one of five fixed values chosen by its index modulo 5, so index
        // 5 reuses the value for index 0. Running the routine twice gives back the input.
        char[] chars = s.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 72;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 122;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        // Interned, so equal keys share one String instance.
        return new String(chars).intern();
    }
    
    /**
     * Arc size of the scrollbar
     */
    protected static final int arcSize = Palette.getArcSize();
    
    /**
     * Creates the UI delegate for the given component.
     * 
     * @param c
     *            the component for which to create the delegate
     * @return The UI delegate
     */
    public static ComponentUI createUI(JComponent c) {
        // A new delegate per component, because each instance holds per-bar state such as the
        // hover and drag flags and buttonSize.
        return new NokiaScrollBarUI();
    }

    @Override
    protected void installDefaults() {
        // UIManager.getInt returns 0 when the key is missing or not an Integer, so the check below
        // then falls back to 17.
        buttonSize = UIManager.getInt(KEYS[13]);
        
        if( buttonSize <= 0) {
            buttonSize = 17;
        }
        super.installDefaults();
        // The unit increment is left as is when the client property KEYS[10] is TRUE. Otherwise a
        // positive default from KEYS[12] replaces it, and a zero or negative default changes
        // nothing.
        if (!Boolean.TRUE.equals(scrollbar.getClientProperty(KEYS[10]))) {
            int unitIncr = UIManager.getInt(KEYS[12]);
            if (unitIncr > 0) {
                // The listener is removed before setUnitIncrement so this change does not reach
                // propertyChange. Removing it before adding it also keeps a second install from
                // registering it twice. It is attached only on this path.
                scrollbar.removePropertyChangeListener(this);
                scrollbar.setUnitIncrement(unitIncr);
                scrollbar.addPropertyChangeListener(this);
            }
        }
        scrollbar.putClientProperty(KEYS[11], Boolean.TRUE);
        // With the bar non-opaque, update skips paintLocalBounds unless something later sets it
        // opaque again.
        scrollbar.setOpaque(false);
    }
    
    @Override
    protected void uninstallDefaults() {
        super.uninstallDefaults();
        if (scrollbar != null) {
            // The listener may never have been attached; removing an absent listener does nothing.
            scrollbar.removePropertyChangeListener(this);
        }
    }

    @Override
    public void update( Graphics g, JComponent c ) {
    	
        // The background fill happens only when the bar is opaque and the boolean property KEYS[6]
        // is false.
        if (scrollbar.isOpaque()
                        && !ComponentProps.getBooleanProperty(c,KEYS[ 6])) {
            GradientUtil.paintLocalBounds(c, g);
        }
        // The caller's color is saved so it can be restored before paint runs.
        Color bg = g.getColor();
        g.setColor(c.getBackground());

        //draw a themed background. 
        if(isVertical()) {
            // Bevels the span between the two arrow buttons, overlapping each by one pixel. For a
            // height of 100 and buttonSize 17, this gives y 16 and height 67, so it ends at 83,
            // where the lower button begins.
            GradientUtil.paintBevel(c, g, KEYS[ 7], 1, buttonSize - 1, c.getWidth() - 1,  c.getHeight() - (2* buttonSize) +1);
            // When defaultsDepth is zero, a vertical bar gets only this bevel. Otherwise control
            // falls through and the horizontal bevel is painted as well.
            if (WidgetLookAndFeel.defaultsDepth == 0) {
                g.setColor(bg);
                paint(g, c);
                return;
            }
        } 
        // This is the horizontal counterpart: x starts at buttonSize - 1, the width is width -
        // 2*buttonSize + 1, and there is a one-pixel margin at the top and bottom.
        GradientUtil.paintBevel(c, g, KEYS[ 8],buttonSize - 1, 1, c.getWidth() - (2* buttonSize) + 1  ,c.getHeight()- 2 );
        g.setColor(bg);
        paint(g, c);
    }



    @Override
    protected void configureScrollBarColors() {
        super.configureScrollBarColors();
        // The static color is read only while it is null, so every later instance reuses the first
        // value fetched from KEYS[5].
        if(trackColor == null){
            trackColor = UIManager.getColor(KEYS[ 5]);
        }
    }

    @Override
    protected JButton createDecreaseButton( int orientation ) {

        // Relies on installDefaults having already set buttonSize; otherwise the button would be
        // created with size 0.
        decreaseButton = new ScrollArrowButton(orientation, buttonSize);
        return decreaseButton;
    }

    private JButton decreaseButton;
    private JButton increaseButton;

    @Override
    protected JButton createIncreaseButton( int orientation ) {

        increaseButton = new ScrollArrowButton(orientation, buttonSize);
        return increaseButton;
    }

    /**
     * Turns antialiasing on for super.paint, which calls paintTrack and paintThumb, then sets it
     * to off rather than to its earlier value.
     */
    @Override
    public void paint( Graphics g, JComponent c ) {
        ((Graphics2D) g).setRenderingHint(
                        RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);
        super.paint(g, c);
        ((Graphics2D) g).setRenderingHint(
                        RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_OFF);
    }

    @Override
    protected void paintTrack( Graphics g, JComponent c, Rectangle tb ) {
        g.translate(tb.x, tb.y);
        Color lineColor, highlightColor;
        lineColor = getTrackColor(c);
        highlightColor = getTrackHighlightColor(c);

        // Paint the track outline.
        if (isVertical()) {
            paintVerticalTrack(g, c, tb, lineColor, highlightColor);
            // With a nonzero defaultsDepth, a vertical track is also painted by the horizontal
            // routine.
            if (WidgetLookAndFeel.defaultsDepth != 0) {
                paintHorizontalTrack(g, c, tb, lineColor, highlightColor);
            }
        } else {
            paintHorizontalTrack(g, c, tb, lineColor, highlightColor);
        }
        g.translate(-tb.x, -tb.y);
    }

    private Color getTrackColor(JComponent c) {
        Color color;
        if (c.isEnabled()) {
            color = trackColor;
        } else {
            color = trackColor;
        }
        return color;
    }

    private Color getTrackHighlightColor(JComponent c) {
        Color color;
        // A scroll pane whose view is a JTable takes the table color. Otherwise, a bar flagged
        // with KEYS[9] whose grandparent is a ComboBoxPopup with a focused combo box takes the
        // theme focus color. The parent checks come before the casts so a detached bar does not
        // fail.
        if( c.getParent() instanceof JScrollPane &&
                ((JScrollPane)c.getParent()).getViewport().getView() instanceof JTable ) {
            JScrollPane p = ((JScrollPane)c.getParent());
            color = LafUtil.getTableColor(p);
        } else if ((ComponentProps.getBooleanProperty(c, KEYS[ 9])) &&
                        (c.getParent() != null) && (c.getParent().getParent() != null) &&
                        (c.getParent().getParent() instanceof ComboBoxPopup)
                        && LafUtil.hasFocus(((ComboBoxPopup) c.getParent().getParent()).getComboBox())) {
            color = WidgetLookAndFeel.getCurrentTheme().getFocusColor();
        }
        else{
            // Fall back to the track color.
            color = getTrackColor(c);
        }
        return color;
    }

    private void paintHorizontalTrack( Graphics g, JComponent c, Rectangle tb, Color lineColor, Color highlightColor ) {
        g.setColor(lineColor);
        // trackWidth is the bar's thickness minus two CORNER_RADIUS insets. For a height of 17 it
        // is 7, so the rounded rectangle covers y 5 to 12.
        int trackWidth = getTrackLength(tb);
        // A line in the track color goes along the top edge and a highlight line along the bottom
        // edge, before the gradient fill.
        g.drawLine(0, 0, tb.width, 0);
        g.setColor(highlightColor);
        g.drawLine(0, tb.height - 1, tb.width, tb.height - 1);
        g.setColor(UIManager.getColor(KEYS[14]));
        java.awt.geom.RoundRectangle2D rr = new java.awt.geom.RoundRectangle2D.Double(0,CORNER_RADIUS, tb.width,trackWidth,arcSize,arcSize);
        GradientUtil.paintShapeGradientVertical(c, g, KEYS[15],rr);
    }

    private void paintVerticalTrack( Graphics g, JComponent c, Rectangle tb, Color lineColor, Color highlightColor ) {
        g.setColor(lineColor);
        int trackWidth = getTrackLength(tb);
        // This mirrors the horizontal routine: the track-color line is on the left edge, the
        // highlight on the right, and the rounded fill starts CORNER_RADIUS in from the left.
        g.drawLine(0, 0, 0, tb.height);
        g.setColor(highlightColor);
        g.drawLine(tb.width - 1, 0, tb.width - 1, tb.height);
        g.setColor(UIManager.getColor(KEYS[17]));
        java.awt.geom.RoundRectangle2D rr = new java.awt.geom.RoundRectangle2D.Double(CORNER_RADIUS,0,trackWidth,tb.height,arcSize,arcSize);
        GradientUtil.paintShapeGradient(c, g, KEYS[16], rr);
    }

    private int getTrackLength( Rectangle tb ) {
        // Measures across the bar rather than along it: width for vertical bars and height for
        // horizontal ones, each minus 2 * CORNER_RADIUS. A width of 17 yields 7.
        return isVertical() ? ( tb.width - CORNER_RADIUS * 2) : ( tb.height - CORNER_RADIUS * 2);
    }

    @Override
    protected void paintThumb( Graphics g, JComponent c, Rectangle tb ) {
        ((Graphics2D) g).setRenderingHint(
                        RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);
        // Same translation scheme as paintTrack. Each return below undoes it first.
        g.translate(tb.x, tb.y);
        Color[] colors = null;
        if(thumbHovered) {
            colors = (Color[]) UIManager.get(KEYS[2]);
        } else {
            colors = (Color[]) UIManager.get(KEYS[0]);
        }

        // Dragging overrides hovering, so a thumb being dragged always uses the KEYS[4] colors.
        if(thumbDragged){
            colors = (Color[]) UIManager.get(KEYS[4]);
        }

        int trackWidth = getTrackLength(tb);
        if (isVertical()) {
            GradientUtil.paintRoundedShape(c, g, colors, new java.awt.geom.RoundRectangle2D.Double(CORNER_RADIUS,0,trackWidth,tb.height,arcSize,arcSize));
            // A hovered vertical thumb skips the highlight line and any horizontal painting.
            if(thumbHovered){
                g.translate(-tb.x, -tb.y);
                return;
            }
            g.setColor( UIManager.getColor(KEYS[3]));
            // The highlight runs at x = CORNER_RADIUS from y 3 to height - 4. For a thumb 40
            // pixels tall, that is y 3 to 36.
            g.drawLine(CORNER_RADIUS, CORNER_RADIUS-2,CORNER_RADIUS, tb.height - CORNER_RADIUS+1);
            // When defaultsDepth is nonzero, a vertical thumb continues into the horizontal
            // painting below as well.
            if (WidgetLookAndFeel.defaultsDepth == 0) {
                g.translate( -tb.x, -tb.y );
                return;
            }
        }
        GradientUtil.paintShapeGradientVertical(c, g, colors, new java.awt.geom.RoundRectangle2D.Double(0,CORNER_RADIUS,tb.width,trackWidth,arcSize,arcSize));
        if(!thumbHovered){
            g.setColor(UIManager.getColor(KEYS[1]));
            // The horizontal highlight runs along y = CORNER_RADIUS from x 3 to width - 4.
            g.drawLine(3,CORNER_RADIUS,tb.width - CORNER_RADIUS+1,CORNER_RADIUS);
        }
        g.translate(-tb.x, -tb.y);
    }
    
    private boolean isVertical() {
        if (scrollbar.getOrientation() == SwingConstants.VERTICAL) {
            return true;
        }
        return false;
    }

    @Override
    protected BasicScrollBarUI.TrackListener createTrackListener() {
        return new NokiaTrackListener();
    }

    protected class NokiaTrackListener
                    extends BasicScrollBarUI.TrackListener {

        protected NokiaTrackListener() {
            super();
        }

        @Override
        public void mousePressed( MouseEvent e ) {
            super.mousePressed(e);
            if(!scrollbar.isEnabled()){
                return;
            }
            // super.mousePressed has already stored the press position in currentMouseX and
            // currentMouseY. The drag look applies only when that point lies inside the thumb.
            thumbDragged = thumbRect.contains(currentMouseX, currentMouseY);
            scrollbar.repaint(thumbRect);
        }

        @Override
        public void mouseReleased( MouseEvent e ) {
            super.mouseReleased(e);
            // The drag look is cleared on any release, wherever the pointer is.
            thumbDragged = false;
            scrollbar.repaint(thumbRect);
				}

        @Override
        public void mouseEntered( MouseEvent e ) {
            // Both flags are reset on entry. A thumb entered directly sets thumbHovered without a
            // repaint, so the next mouseMoved inside the thumb sees the painted flag lagging and
            // repaints.
            thumbHovered = false;
            thumbHoverPainted = false;
				if (getThumbBounds().contains(e.getX(), e.getY())  ) {
                thumbHovered = true;
            }
        }

        @Override
        public void mouseExited( MouseEvent e ) {
            thumbHovered = false;
            // Repaints only if the thumb was last painted hovered, then records the non-hovered
            // state.
            if (thumbHovered != thumbHoverPainted) {
                scrollbar.repaint(thumbRect);
                thumbHoverPainted = thumbHovered;
            }
        }

        @Override
        public void mouseDragged( MouseEvent e ) {
            // The hover flag is set without touching thumbHoverPainted, so the hovered colors stay
            // while dragging over the thumb.
            if (getThumbBounds().contains(e.getX(), e.getY())) {
                thumbHovered = true;
            }
            super.mouseDragged(e);
            // Horizontal bars are repainted in full after each drag step; vertical bars rely on
            // the base listener's repaint.
            if(scrollbar.getOrientation() == HORIZONTAL){
                scrollbar.repaint();
            }
        }

        @Override
         public void mouseMoved( MouseEvent e ) {

            if( getThumbBounds().contains(e.getX(), e.getY()) ) {
                thumbHovered = true;
                // Repaints only on the move that first enters the thumb. Later moves inside it see
                // matching flags and return at once.
                if( thumbHovered != thumbHoverPainted) {
                    scrollbar.repaint( thumbRect );
                    thumbHoverPainted = thumbHovered;
                }
                else{
                    return;
                }
                // When defaultsDepth is nonzero, control continues into the not-hovered steps
                // below even after a hover repaint.
                if (WidgetLookAndFeel.defaultsDepth == 0) {
                    return;
                }
            }
            thumbHovered = false;
            // Leaving the thumb repaints once and records the state, so further moves outside
            // cause no repaints.
            if( thumbHovered != thumbHoverPainted ) {
                scrollbar.repaint( thumbRect );
                thumbHoverPainted = thumbHovered;
            }
	        }

    }
	
    public void propertyChange( PropertyChangeEvent e ) {

        // Only a change to the property named KEYS[18] sets the KEYS[19] client property. The null
        // check covers a delegate with no scroll bar.
        if (KEYS[18].equals(e.getPropertyName())) {
            if (scrollbar != null) {
                scrollbar.putClientProperty(KEYS[19], Boolean.TRUE);
            }
        }
    }
    @Override
    protected void scrollByUnit( int direction ) {
        // The whole bar is repainted after each unit step from arrows or keys.
        super.scrollByUnit(direction);
        scrollbar.repaint();
    }

    @Override
    protected void layoutVScrollbar( JScrollBar sb ) {
        Dimension sbSize = sb.getSize();
        Insets sbInsets = sb.getInsets();
        int itemW = sbSize.width - (sbInsets.left + sbInsets.right);
        int itemX = sbInsets.left;
        int decrH = decrButton.getPreferredSize().height;
        int decrY = sbInsets.top;
        int incrH = incrButton.getPreferredSize().height;
        int incrY = sbSize.height - (sbInsets.bottom + incrH);

        // If there isn't a lot of room, make the buttons
        // half the size of the available space
        int sbInsetsH = sbInsets.top + sbInsets.bottom;
        int sbButtonsH = decrH + incrH;
        float trackH = sbSize.height - (sbInsetsH + sbButtonsH);

        float min = sb.getMinimum();
        float extent = sb.getVisibleAmount();
        float range = sb.getMaximum() - min;
        float value = sb.getValue();

        // The thumb length is proportional to the visible share. For trackH 200, extent 10 and
        // range 100, it is 20 before clamping to the minimum and maximum thumb sizes. An empty or
        // negative range gives the maximum size.
        int thumbH = (range <= 0)
                        ? getMaximumThumbSize().height : (int) (trackH * (extent / range));
        thumbH = Math.max(thumbH, getMinimumThumbSize().height);
        thumbH = Math.min(thumbH, getMaximumThumbSize().height);

        // The default position puts the thumb against the lower button. It is kept when the value
        // is at or past maximum minus extent.
        int thumbY = incrY - thumbH;
        if (sb.getValue() < (sb.getMaximum() - sb.getVisibleAmount())) {
            float thumbRange = trackH - thumbH;
            // Reaching here means value - min < range - extent, so the divisor is positive. For
            // thumbRange 180, value 45, min 0, range 100 and extent 10, the result is 90 plus the
            // button offset; adding 0.5 rounds to nearest.
            thumbY = (int) (0.5f + (thumbRange * ((value - min) / (range - extent))));
            thumbY += decrY + decrH;
        }

        /* If the buttons don't fit, allocate half of the available space to
         * each of them.
         */
        int sbAvailButtonH = (sbSize.height - sbInsetsH);
        if (sbAvailButtonH < sbButtonsH) {
            // When the buttons don't fit, both buttons shrink to half the inner height. The thumb
            // values above were computed with the preferred heights.
            decrH = incrH = sbAvailButtonH/2;
            incrY = sbSize.height - (sbInsets.bottom + incrH);
        }
        decrButton.setBounds(itemX, decrY,   itemW, decrH);
        incrButton.setBounds(itemX, incrY,   itemW, incrH);

        // Update the trackRect field.
        int itrackY = decrY + decrH;
        int itrackH = incrY - itrackY;
        trackRect.setBounds(itemX, itrackY, itemW, itrackH);

        // Make sure the thumb fits between the buttons.
        if (thumbH >= (int)trackH) {
            // The thumb is hidden by zero bounds. With a nonzero defaultsDepth, control continues
            // and the bounds set below replace these.
            setThumbBounds(0, 0, 0, 0);
            if (WidgetLookAndFeel.defaultsDepth == 0) {
                return;
            }
        }
        // Keeps a one-pixel gap above the lower button. If both clamps apply, the upper one runs
        // last and wins.
        if ((thumbY + thumbH) > incrY - 1) {
            thumbY = (incrY - 1) - thumbH;
        }
        if (thumbY < decrY + decrH + 1) {
            thumbY = decrY + decrH + 1;
        }
        setThumbBounds(itemX, thumbY, itemW, thumbH);
    }

    @Override
    protected void layoutHScrollbar( JScrollBar sb ) {  

        // The base layout runs first, but every bound it sets is overwritten below.
        super.layoutHScrollbar(sb);
        Dimension sbSize = sb.getSize();
        Insets sbInsets = sb.getInsets();
        // itemW holds the bar's inner height, used as each button's height and the thumb's
        // thickness.
        int itemW = sbSize.height - (sbInsets.top + sbInsets.bottom);
        int itemY = sbInsets.top;
        boolean ltr = sb.getComponentOrientation().isLeftToRight();
        // Left to right, the decrease button sits on the left; right to left, the two buttons swap
        // sides.
        int leftButtonW = ltr ? decrButton.getPreferredSize().width
                        : incrButton.getPreferredSize().width;
        int rightButtonW = ltr ? incrButton.getPreferredSize().width
                        : decrButton.getPreferredSize().width;
        int leftButtonX = sbInsets.left;
        int rightButtonX = sbSize.width - (sbInsets.right + rightButtonW);

        // If the buttons don't fit, allocate half of the available
        // space to each and move the right one over...
        int sbInsetsW = sbInsets.left + sbInsets.right;
        int sbButtonsW = leftButtonW + rightButtonW;
        float trackW = sbSize.width - (sbInsetsW + sbButtonsW);

        float min = sb.getMinimum();
        float max = sb.getMaximum();
        float extent = sb.getVisibleAmount();
        float range = max - min;
        float value = sb.getValue();

        int thumbW = (range <= 0)
                        ? getMaximumThumbSize().width : (int) (trackW * (extent / range));
        thumbW = Math.max(thumbW, getMinimumThumbSize().width);
        thumbW = Math.min(thumbW, getMaximumThumbSize().width);

        // The default position puts the thumb against the right button when left to right and the
        // left button otherwise.
        int thumbX = ltr ? rightButtonX - thumbW : leftButtonX + leftButtonW;
        if (sb.getValue() < (max - sb.getVisibleAmount())) {
            float thumbRange = trackW - thumbW;
            if (ltr) {
                // With a nonzero defaultsDepth, the mirrored formula replaces this one, as in
                // right-to-left layout. For thumbRange 180, max 100, extent 10 and min 0, a value
                // of 0 maps to 0 forward but 180 mirrored, while a value of 45 maps to 90 either
                // way.
                thumbX = (int) (0.5f + (thumbRange * ((value - min) / (range - extent))));
                if(WidgetLookAndFeel.defaultsDepth != 0) {
                thumbX =  (int) (0.5f + (thumbRange * ((max - extent - value) / (range - extent))));
                }
            } else {
                thumbX =  (int) (0.5f + (thumbRange * ((max - extent - value) / (range - extent))));
            }
            thumbX += leftButtonX + leftButtonW;
        }

        /* If the buttons don't fit, allocate half of the available
         * space to each of them.
         */
        int sbAvailButtonW = (sbSize.width - sbInsetsW);
        if (sbAvailButtonW < sbButtonsW) {
            // Halving applies to the buttons only; the thumb width and position keep the preferred
            // widths.
            rightButtonW = leftButtonW = sbAvailButtonW/2;
            rightButtonX = sbSize.width - (sbInsets.right + rightButtonW);
        }
        (ltr ? decrButton : incrButton).setBounds(leftButtonX, itemY, leftButtonW, itemW);
        (ltr ? incrButton : decrButton).setBounds(rightButtonX, itemY, rightButtonW, itemW);

        // Update the trackRect field.
        int itrackX = leftButtonX + leftButtonW;
        int itrackW = rightButtonX - itrackX;
        trackRect.setBounds(itrackX, itemY, itrackW, itemW);

        // Make sure the thumb fits between the buttons.
        if (thumbW >= (int)trackW) {
            setThumbBounds(0, 0, 0, 0);
            if (WidgetLookAndFeel.defaultsDepth == 0) {
                return;
            }
        }
        // Keeps one pixel clear of the right button, then one pixel clear of the left; the left
        // clamp runs last and wins if both apply.
        if ((thumbX + thumbW) > (rightButtonX - 1)) {
            thumbX = rightButtonX - 1 - thumbW;
        }
        if (thumbX < (leftButtonX + leftButtonW + 1)) {
            thumbX = (leftButtonX + leftButtonW + 1);
        }
        setThumbBounds(thumbX, itemY, thumbW, itemW);
    }

}
