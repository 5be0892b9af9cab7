/*
 * Sizes and paints the border of Swing text components. getBorderInsets picks its insets from
 * table placement, arrow style, compact style and small size. For an editable text component
 * outside a table, paintBorder draws in order: the optional left arrow icon, then the focus
 * outline and focus ring for enabled non-small fields, then the field background and outline, and
 * last the trailing accessories unless the field is undecorated. Most choices are read from
 * boolean client properties named by the keys table, which the static initializer fills once
 * together with the shared icons and insets.
 */
package com.nokia.laf.borders;

import com.nokia.laf.BorderFactory2;
import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.laf.Palette;
import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.icons.IconScaler;
import com.nokia.widgets.icons.Icons;
import com.nokia.widgets.util.ComponentProps;
import com.nokia.widgets.util.ComponentUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.RectangularShape;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

public class TextFieldBorder extends AbstractInsetsBorder   {
    /**
     * Subclasses turn this off to skip the focus ring and to change the bottom inset and
     * background height; TableCellBorder clears it in both of its constructors.
     */
    protected boolean focusRingEnabled = true;

    /**
     * Both icons are loaded once in the static initializer and shared by every instance;
     * scaledIcon is the small variant scaled to 13.
     */
    private static Icon arrowIcon;
    private static Icon scaledIcon;
    /**
     * Width reserved at the right edge for trailing icons on normal-size fields; small fields use
     * 21 instead (see getIconOffset).
     */
    private static final int iconAreaWidth = 31;

    /**
     * These shared Insets objects are created in the static initializer and returned as they are
     * by getBorderInsets, not copied.
     */
    private static Insets defaultInsets;
    private static Insets focusInsets;
    private static Insets spinnerInsets;
    private static Insets spinnerFocusInsets;
    private static Insets tableInsets;

    /**
     * Creates a new TextFieldBorder object using insets of 2px (top), 2px (left), 2px (bottom)
     * and 20px (right).
     */
    public TextFieldBorder()
    {
        // Default insets are 2 top, 2 left, 2 bottom and 20 right, leaving room at the right for
        // trailing accessories.
        super(new Insets(2, 2, 2, 20));
    }
    
    
    @Override
    public Insets getBorderInsets(Component component) {
        // The fresh Insets is passed on, but most branches of the two-argument overload return a
        // shared static or newly built object instead of filling it.
        return getBorderInsets(component, new Insets(0, 0, 0, 0)); 
    }
    
    @Override
    public Insets getBorderInsets(Component c, Insets insets) {            
        // The table check comes first, so a field in a table gets tableInsets even when it also
        // has arrow style.
        if(LafUtil.isInTable(c)) {
            return tableInsets;
        }
        
        // Arrow-style fields get a wide left inset (20 to 38) so text clears the arrow icon that
        // paintArrow draws at x 5 or 10.
        if(this.hasArrowStyle(c)) {
            if(hasCompactStyle(c)) {
                return ComponentUtil.isSmall(c)?spinnerFocusInsets:spinnerInsets;
            }
            return ComponentUtil.isSmall(c)?focusInsets:defaultInsets;
        }
        else if(ComponentUtil.isSmall(c)) {
            // This branch only runs for small components, so the bottom term always works out to
            // 1, giving 2, 0, 1, 10.
            return new Insets(2, 0, (focusRingEnabled && !ComponentUtil.isSmall(c))?2:1, 10);
        }
        // Only normal-size fields without arrow style reach the insets held by
        // AbstractInsetsBorder.
        return super.getBorderInsets(c, insets);
    }
    
    

    private boolean hasArrowStyle(Component component) {
        // The cast means callers must pass a JComponent; a property that is not set reads as
        // false.
        return ComponentProps.getBooleanProperty((JComponent) component, keys[4]);
    } 

    /**
     * Creates a new TextFieldBorder object
     *
     * @param top top inset
     * @param left left inset
     * @param bottom bottom inset
     * @param right right inset
     */
    public TextFieldBorder(int top, int left, int bottom, int right)
    {
        super(top, left, bottom, right);
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.border.AbstractBorder#paintBorder(java.awt.Component,
     *      java.awt.Graphics, int, int, int, int)
     */
    @Override
    public void paintBorder(Component component, Graphics g, int x, int y, int w, int h)
    {
        // Painting requires a Graphics2D; the state saved here is restored at the end of the
        // normal path.
        Graphics2D g2d = (Graphics2D) g;
        Object savedState = LafUtil.saveState(g2d);
        JComponent c = (JComponent) component;
        boolean isTextComponent=c instanceof JTextComponent;
        if (!isTextComponent)            return;
        if(isTextComponent) {
            if(!((JTextComponent) c).isEditable()) return;
        }
                       
        // A text field inside a table gets only a focus border inset by 1 px on each side, then
        // painting stops.
        if (component.getParent() instanceof JTable) {
            
            BorderFactory2.createFocusBorder(WidgetLookAndFeel.getFocusColor()).paintBorder(c, g2d, 1, 1, w - 2, h - 2);
            return;
        }
        
        paintArrow(g, c);

        int textFieldRadius = Palette.getTextFieldRadius(c);               
        boolean hasIcons = ComponentProps.getBooleanProperty(c, TextFieldBorder.keys[17]);

        // Small or disabled fields get no focus outline or ring; the background is still painted.
        if (c.isEnabled() && !ComponentUtil.isSmall(c))
        {
            paintFocusOutline(g, c, x, y, w, h, textFieldRadius, hasIcons);
            paintFocusRing(g, c, x, y, w, h, textFieldRadius);
        }

        paintFieldBackground(g2d, c, x, y, w, h, textFieldRadius, hasIcons);       
                
        // The parent check here repeats the earlier JTable test, so in practice only undecorated
        // fields skip the accessories.
        if (!(c.getParent() instanceof JTable) && !LafUtil.isUndecorated(c)) {
            paintAccessories(g2d, c);
        }
        LafUtil.restoreState(g2d, savedState);
     
    }

    /**
     * Draws the arrow icon near the left edge, 5 px in when small and 10 px otherwise, centred
     * vertically; for example, height 24 with a 16 px icon gives y = 12 - 8 = 4.
     */
    protected void paintArrow(Graphics g, JComponent c) {
        if(!hasArrowStyle(c)) {
            return;
        }
        
        Icon icon = arrowIconFor(c);
        
        if (!c.isEnabled()) {
            // Disabled fields use the look and feel's disabled version of the chosen icon.
            icon = UIManager.getLookAndFeel().getDisabledIcon(c, icon);
        }
        icon.paintIcon((Component) c, g, ComponentUtil.isSmall(c)?5:10, c.getHeight()/2- icon.getIconHeight()/2);

    }

    private Icon arrowIconFor(JComponent c) {
        // The keys[6] property chooses between the alternate and the normal arrow icon.
        return ComponentProps.getBooleanProperty(c, keys[6])?Icons.getAlternateArrowIcon():Icons.getArrowIcon();
    }

    /**
     * Draws a rounded outline along the top of the field and limits it with a clip, so only part
     * of the round shape shows.
     */
    protected void paintFocusOutline(Graphics g, JComponent c, int x, int y, int w, int h, int textFieldRadius, boolean haveIcons) 
    {
        g.setColor(UIManager.getColor(TextFieldBorder.keys[5]));
        Shape clipOld = g.getClip();

        Shape s = null;
        // With icons the shape is made 1000 px wider than the field, so its right end lies past
        // the clip and the outline stays open on the right.
        int clipWidth = haveIcons ? w : (w - 1);
        
        if(haveIcons) {
            s = LafUtil.createRoundShape(null, x + 1, y + 1, w + 1000, h - textFieldRadius / 2, textFieldRadius - 1, SwingConstants.SOUTH, true);
            g.clipRect(x, y, clipWidth, h);       
        }
        else if(hasArrowStyle(c)) {
        	s = LafUtil.createRoundShape(null, x, y + 1, w, h - textFieldRadius / 2, h - 2, SwingConstants.SOUTH, true);
            // Arrow-style fields clip to the top half of the height.
            g.clipRect(x, y, clipWidth, h/2);            
        }
        else {
            s = LafUtil.createRoundShape(c, x + 1, y + 1, w - 1, h - textFieldRadius / 2, textFieldRadius - 2, SwingConstants.SOUTH, true);
            // Without icons or arrow style, the bottom 4 px are clipped away.
            g.clipRect(x, y, clipWidth, h - 4);            
        }
        
        ((Graphics2D)g).draw(s);
        // The old clip is put back so later layers can paint the whole field.
        g.setClip(clipOld);
        
    }
    
    /**
     * Draws the lower edge of a rounded rectangle as the focus ring, unless keys[16] is set or the
     * ring is turned off for this border.
     */
    protected void paintFocusRing(Graphics g, JComponent c, int x, int y, int w, int h, int textFieldRadius) {
        if(ComponentProps.getBooleanProperty(c, keys[16]) || !focusRingEnabled) {
            return;
        }
        boolean pressed = ComponentUtil.isHighlighted(c);
        g.setColor(UIManager.getColor(keys[15]));
        if( hasArrowStyle(c)) {
            // Arrow-style fields pull the ring 4 px in from each side, which shortens it by 8 px.
            x = x+4;
            w = w-8;
        }
        Shape clipOld = g.getClip();

        
        // The clip starts 5 px above the bottom edge, so only the lower band of the rounded
        // rectangle is drawn.
        g.clipRect(x, y+h-5, w, h);
        Object savedState = LafUtil.saveState(g);

        if (ComponentProps.getBooleanProperty(c, keys[13]))
        {
            // With keys[13] set, the rectangle is 12 px wider than the clip width w, so its right
            // corner falls outside the clip and the ring looks open on the right.
            g.drawRoundRect(x, y, w + 12, y + h - 1, textFieldRadius + 2, textFieldRadius + 2);
            
            // When AbstractInsetsBorder.flag is nonzero, a full-width ring is also drawn over the
            // open one.
            if(AbstractInsetsBorder.flag != 0) {
                g.drawRoundRect(x, y, w - 1, y + h - 1, textFieldRadius + 2, textFieldRadius + 2);
            }
        }
        else
        {
            g.drawRoundRect(x, y, w - 1, y + h - 1, textFieldRadius + 2, textFieldRadius + 2);
        }

        // A highlighted field gets a second pass using the first colour of the array stored under
        // keys[14].
        if (pressed)
        {
            g.setColor( ( (Color[]) UIManager.get(keys[14]))[0]);
            g.drawRoundRect(x, y, w - 1, y + h - 1, textFieldRadius + 2, textFieldRadius + 2);
        }
        
        LafUtil.restoreState(g, savedState);
        g.setClip(clipOld);
    }    
    
    /**
     * Draws the field outline and its gradient fill. Adding 1000 to width or height pushes an edge
     * of the shape past the component so that side shows no rounded end.
     */
    private void paintFieldBackground(Graphics2D g2d, JComponent c, int x, int y, int w, int h, int textFieldRadius, boolean haveIcon) {
        boolean flagOn = AbstractInsetsBorder.flag != 0;
        int newW = w;      
        int diameterH = h;

        boolean topCommand = ComponentProps.getBooleanProperty(c, TextFieldBorder.keys[11]);
        boolean roundEnds = ComponentProps.getBooleanProperty(c, TextFieldBorder.keys[7]);
        boolean pressed = ComponentProps.getBooleanProperty(c, TextFieldBorder.keys[10]);
        boolean compact = isCompact(c);
                
        if(haveIcon)        newW = newW + 1000;
        
        if (topCommand) {
            diameterH = diameterH + 1000;
        }
        boolean isTable = LafUtil.isInTable(c);
        int paintoutOffset = topCommand ? 1000 : 0;
        
        // With the focus ring on, outside a table, the offset is -1 whatever topCommand chose.
        if (focusRingEnabled && !isTable) {
            paintoutOffset = -1;
        }

        int roundRectWidthCorrection = 0;
        if(compact) {
            // Compact fields shrink the shape by 34 px, the same amount getIconOffset adds for
            // compact fields. If the flag is on and icons are present, the shape is widened by
            // 1000 instead.
            roundRectWidthCorrection = -34;
            if(flagOn && haveIcon){
                roundRectWidthCorrection = 1000;
            }
        }
        else if (haveIcon){
            roundRectWidthCorrection = 1000;
        }
        
        
        RectangularShape s = LafUtil.createFieldShape(c, roundRectWidthCorrection, paintoutOffset);
        boolean small = ComponentUtil.isSmall(c);
        // Small fields are drawn as if disabled: a disabled-colour outline and, unless the flag is
        // on, no gradient.
        boolean disabledLook = !c.isEnabled() || small;
        
        if (disabledLook)
        {
            g2d.setColor(Palette.getDisabledBorderColor());
            g2d.draw(s);
        }
        // The gradient is only painted when the field does not own focus and is either pressed or
        // not highlighted.
        if ((!disabledLook || flagOn) && !c.isFocusOwner() && (pressed || !ComponentUtil.isHighlighted(c)))
        {
            int arc = roundEnds ? c.getHeight() - 1 : textFieldRadius;
            // The fill is 1 px shorter when the focus ring is enabled, which keeps the bottom
            // pixel row free for the ring.
            int fieldHeight = focusRingEnabled ? diameterH - 2 : diameterH - 1;
            LafUtil.paintGradient(g2d, (Color[]) UIManager.get(TextFieldBorder.keys[12]), (Color[]) UIManager.get(TextFieldBorder
                    .keys[9]), x, y, newW - 1, fieldHeight, arc);
        }

        Shape clipOld = null;
        // keys[8] defaults to true, so clipping applies unless the property is set to false.
        boolean shouldClipBorder = ComponentProps.getBooleanProperty(c, TextFieldBorder.keys[8], true);
        
        if(ComponentUtil.hasTrailingButton(c) && shouldClipBorder && !isTable) {
        	clipOld =  g2d.getClip();
            // Half the icon area is clipped off so the outline stops under the trailing button;
            // for example, width 200 on a normal non-compact field gives 200 - 31/2 = 185.
            g2d.clipRect(0, 0, c.getWidth()-(getIconOffset(c)/2), c.getHeight());
        }
        
        Color outline = pickOutlineColor(c, pressed, isTable);
        // Small fields never get the coloured outline, whatever pickOutlineColor returns.
        if(outline != null && !small) {
            g2d.setColor(outline);
            g2d.draw(s);
        }
        
        if(clipOld != null) {
            g2d.setClip(clipOld);
        }
        
    }
    
    private static boolean isCompact(JComponent c) {
        return ComponentProps.getBooleanProperty(c, keys[18]);
    }

    private Color pickOutlineColor(JComponent c, boolean pressed, boolean isTable) {
        // Highlight wins over focus; a pressed field or one in a table skips the highlight. If
        // neither case applies, null means no outline is drawn.
        if(ComponentUtil.isHighlighted(c) && !pressed && !isTable) {
            return Palette.getHighlightBorderColor();
        }
        if (c.isFocusOwner() && c.isEnabled())
        {
            return WidgetLookAndFeel.getCurrentTheme().getFocusColor();
        }
        return null;
    }

    /**
     * Paints at most one right-side accessory in priority order: decoration, trailing button,
     * client icon, then command icon. Each painted accessory returns right away unless
     * AbstractInsetsBorder.flag is nonzero, in which case later ones are painted too.
     */
    public void paintAccessories(Graphics2D g2d, JComponent c) {
        boolean haveTrailingIcon;
        boolean flagOn = AbstractInsetsBorder.flag != 0;
        // With keys[2] set, only the trailing icon is painted, 5 px further left on small fields.
        if(ComponentProps.getBooleanProperty(c, keys[2], false)) {
            paintIconAt(g2d, c, Icons.getTrailingIcon(), ComponentUtil.isSmall(c)?-5:0, 0);
            return;
        }
        else {
            // keys[3] defaults to true, so a trailing button shows its icon unless the property is
            // set to false.
            haveTrailingIcon = ComponentProps.getBooleanProperty(c, keys[3], true);
        }

        // Vertical shift for small accessories; for example, insets top 2 and bottom 1 give 2 - 1
        // - 1 = 0.
        int marginY = c.getInsets().top - c.getInsets().bottom - 1;	
        int leftMargin;

        if(ComponentUtil.hasDecoration(c)) {
            leftMargin = isCompact(c)?-34:0;
            LafUtil.paintDecoration(g2d, c, leftMargin+((ComponentUtil.isSmall(c))?3:0), ComponentUtil.isSmall(c)?marginY:0);
            if(!flagOn) {
                return;
            }
        }
        
        if (ComponentUtil.hasTrailingButton(c) && haveTrailingIcon)
        {
            paintTrailingIcon(g2d, c);
            if(!flagOn)
                return;
        }

        if(hasClientIcon(c)) {
            paintIconAt(g2d, c, Icons.adjustIcon(c, Icons.getClientIcon()), ComponentUtil.isSmall(c) ? -4 : 4, marginY) ;
            if(!flagOn) {
                return;
            }
        }

        if(ComponentProps.getBooleanProperty(c, keys[1]) ) {
            if(ComponentUtil.isSmall(c)) {
                // Small fields get the command icon scaled to 14 px and nudged 4 px left. With the
                // flag on, the full-size icon is also painted 4 px right.
                paintIconAt(g2d, c, IconScaler.scale(Icons.getCommandIcon(), 14), -4, 0);
                if(!flagOn)  return;
            }
            paintIconAt(g2d, c,Icons.getCommandIcon(), 4, 0);            
        }
    }

    /**
     * Fills the trailing button area, then paints the arrow icon on it. The fill shape is a plain
     * rectangle when keys[21] is set, otherwise the field's round shape.
     */
    private void paintTrailingIcon(Graphics2D g2d, JComponent c) {
        boolean flagOn = AbstractInsetsBorder.flag != 0;
        RectangularShape shape;
        
        if(ComponentProps.getBooleanProperty(c, keys[21])) {
            shape = new Rectangle(1, 0, c.getWidth()+1, c.getHeight());
        }
        else {
            shape = LafUtil.createFieldShape(c, 1, 0);
        }
        Shape clipped = g2d.getClip();
        int iconOffset = this.getIconOffset(c);
                        
        // The clip starts 2 px inside the icon area and runs 100 px past it, so only the button
        // part of the shape is filled.
        g2d.clipRect(c.getWidth()-iconOffset+2, 0, iconOffset+100, c.getHeight());

        if (c.isEnabled())
        {
            GradientUtil.paintShapeGradientVertical(c, g2d, keys[20], shape);
            // With the flag on, a solid keys[19] fill covers the gradient just painted; disabled
            // fields always get only that solid fill.
            if(flagOn) {
                g2d.setColor(UIManager.getColor(keys[19]));
                g2d.fill(shape);
            }
            
        }
        else
        {
            g2d.setColor(UIManager.getColor(keys[19]));
            g2d.fill(shape);
        }
        g2d.setClip(clipped);


        if(ComponentUtil.isSmall(c)) {
            // Small fields use the pre-scaled icon shifted 1 px up and left; with the flag on, the
            // normal icon is painted as well.
            paintIconAt(g2d, c, scaledIcon, -1, -1);
            if(!flagOn) {
                return;
            }
        }
        
        paintIconAt(g2d, c, arrowIcon, 0, 0);
    }

    private boolean hasClientIcon(JComponent c) {        
        // For the editor inside a spinner or an editable combo box, the property is read from the
        // parent wrapper instead of the editor itself.
        JComponent comp = (JComponent)(isInEditableWrapper(c)?c.getParent():c);
        return Boolean.TRUE.equals(comp.getClientProperty(keys[22]));
    }

    private boolean isInEditableWrapper(JComponent c) {
        // Non-editable combo boxes do not count, so their own component is checked.
        return c.getParent() instanceof JSpinner || (c.getParent() instanceof JComboBox && ((JComboBox)c.getParent()).isEditable());
    }

    private void paintIconAt(Graphics2D g2d, JComponent c, Icon icon, int deltaX, int deltaY) {
        // Places the icon inside the right icon area, centred vertically; for example, width 200,
        // offset 31 and a 16 px icon give x = 200 - 31 + 8 = 177.
        icon.paintIcon(c, g2d, c.getWidth()-getIconOffset(c)+icon.getIconWidth()/2+deltaX, c.getHeight()/2 - icon.getIconHeight()/2+deltaY);
    }

    private static int getIconOffset(JComponent c) {
        int compactOffset = isCompact(c)?-34:0; 
        // Subtracting the negative compact offset adds 34, giving 31 or 21 normally and 65 or 55
        // for compact fields.
        return (ComponentUtil.isSmall(c)?21:iconAreaWidth) - compactOffset;
    }

    private boolean hasCompactStyle(Component component) {
        return ComponentProps.getBooleanProperty((JComponent)component, keys[0]);
    }

    // XOR-decodes a string literal; the first character is decoded before the length is checked
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int n = 0;
        do {
            // Each character is XORed with one of five constants picked by its index modulo 5, so
            // the same routine works in both directions.
            chars[n] = (char) (chars[n] ^ ((n % 5)==0?0x7E : (n % 5)==1?0x40:(n % 5)==2?0x2E:(n % 5)==3?0x65: 0x5A));
            n++;
        } while (n < chars.length);
        // Interning lets equal decoded strings share one instance.
        return new String(chars).intern();
    }

    static {
        String[] encodedKeys = {
            "4\024K\035.8)K\011>P#A\010*\037#Z6.\007,K", "4\024K\035.8)K\011>P#A\0107\037.J,9\021.", "4\024K\035.8)K\011>P4\\\0043\022)@\002\023\035/@", "4\024K\035.8)K\011>P3F\012-*2O\0146\027.I,9\021.", "4\024K\035.8)K\011>P!\\\0275\011\023Z\0346\033", "*%V\021\034\027%B\001t\034/\\\001?\014\003A\0115\014", "4\024K\035.8)K\011>P!B\021?\014.O\021??2\\\012-", "4\024K\035.8)K\011>P2A\0204\032\005@\001)", "4\024K\035.8)K\011>P#B\014*</\\\001?\014", "*%V\021\034\027%B\001t\015(O\0015\011\003A\0115\0143", "4\024K\035.8)K\011>P0\\\000)\015%J", "4\024K\035.8)K\011>P4A\025\031\021-C\0044\032",
            "*%V\021\034\027%B\001t\026)I\0156\027'F\021\031\021,A\027)", "4\024K\035.8)K\011>P/^\0004,)I\015.", "*%V\021\034\027%B\001t\030/M\020)92O\0013\033.Z", "*%V\021\034\027%B\001t\015(O\0015\011\003A\0115\014", "4\024K\035.8)K\011>P.A#5\0355]73\020'", "4\024K\035.8)K\011>P(O\026\023\035/@\026", "4\024K\035.8)K\011>P#A\010*\037#Z", "*%V\021\034\027%B\001t\027.O\006.\0276K';\035+I\0275\013.J", "=/C\0075</VK8\0134Z\01248)B\011", "4\024K\035.8)K\011>P3_\020;\014%z\027;\027,G\013=<5Z\0215\020", "4\024K\035.8)K\011>P#B\014?\0204g\0065\020"
        };
        // "JTextField.compactStyle", "JTextField.commandIcon", "JTextField.trailingIcon", "JTextField.showTrailingIcon", "JTextField.arrowStyle", "TextField.borderColor", "JTextField.alternateArrow", "JTextField.roundEnds", "JTextField.clipBorder", "TextField.shadowColors", "JTextField.pressed", "JTextField.topCommand", "TextField.highlightColors", "JTextField.openRight", "TextField.focusGradient", "TextField.shadowColor", "JTextField.noFocusRing", "JTextField.hasIcons", "JTextField.compact", "TextField.inactiveBackground", "ComboBox.buttonFill", "JTextField.squareTrailingButton", "JTextField.clientIcon"
        String[] decodedKeys = new String[encodedKeys.length];
        for (int n = 0; n < encodedKeys.length; n++) {
            // Each entry is decoded once, when the class loads; the keys array keeps the order the
            // accessors index into.
            decodedKeys[n] = decode(encodedKeys[n]);
        }
        keys = decodedKeys;
        // Both icons are loaded once here; the small one is scaled to 13 px for small fields.
        arrowIcon = LafUtil.loadIcon(decode("\027#A\013)Q&G\0006\032\037O\027(\0217\000\0254\031"));
        scaledIcon = IconScaler.scale(LafUtil.loadIcon(decode("\027#A\013)Q&G\0006\032\037O\027(\0217q\0267\037,BK*\020'")), 13);
        // "icons/field_arrow.png", "icons/field_arrow_small.png"
        defaultInsets = new Insets(2, 28, 2, 20);
        // The focus variants are used for small fields: 8 px less on the left and 1 px less at the
        // bottom than the normal insets.
        focusInsets = new Insets(2, 20, 1, 20);
        spinnerInsets = new Insets(2, 38, 2, 20);
        spinnerFocusInsets = new Insets(2, 30, 1, 20);
        // Table fields get no left or right inset, so cell text uses the full width.
        tableInsets = new Insets(2, 0, 2, 0);
    }

    /**
     * Assigned in the static initializer above; every property lookup in this class indexes into
     * it.
     */
    private static final String[] keys;
}
