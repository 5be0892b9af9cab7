/*
 * Draws rounded borders for a JTable and its JTableHeader so the two read as one frame. For a
 * table it fills a rounded band under the rows in the table's background color. It then strokes
 * the outline twice: once with the normal border color above the lowest 6 pixels, and once with a
 * bottom or highlight color within them. It also extends short vertical grid lines into the band.
 * Table and header each then call LafUtil.paintRoundedBorder with bounds stretched 1000 pixels
 * past their shared edge, which pushes the table's top and the header's bottom out of view. Plain
 * JTables and headers of plain tables get different side insets, and such headers get a widened
 * border.
 */
package com.nokia.laf.borders;

import com.nokia.laf.Palette;
import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.table.EnhancedTable;
import com.nokia.widgets.util.ComponentProps;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class TableBorder extends AbstractInsetsBorder {

    /**
     * Six decoded UIManager keys. By their use, 0 and 1 are the band's outline colors (normal and
     * highlighted), 2 and 3 the grid colors (disabled and enabled), 4 the stripe background, and 5
     * the property name that toggles striping.
     */
    private static final String[] uiKeys;
    private static final int arcSize;

    public TableBorder() {
        // Base insets, adjusted per component type in getBorderInsets.
        super(2, 2, 6, 2);
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        super.getBorderInsets(c, insets);
        
        // For a JTable the next block sets all four sides, and for a JTableHeader the one after
        // sets left and right, so this 1-pixel side rule takes effect only for other components.
        if (!isCustomTable(c)) {
            insets.left = insets.right = 1;
        }
        // Tables get no top inset and 6 at the bottom, leaving room for the band painted under the
        // rows.
        if (c instanceof JTable) {
            insets.top = 0;
            insets.bottom = 6;
            insets.left = 3;
            insets.right = 2;
        }
        // Headers get no bottom inset, and their sides are mirrored relative to the table: 2 on
        // the left, 3 on the right.
        if (c instanceof JTableHeader) {
            insets.bottom = 0;
            insets.left = 2;
            insets.right = 3;
        }
        return insets;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {

        // Rendering state and color are saved here and restored at the end of the normal path.
        Object savedRenderingSettings = LafUtil.saveState(g);
        Color savedColor = g.getColor();

        boolean enhancedTable = isCustomTable(c);
        
        if (c instanceof JTable) {
            // Paint the bottom part -->
            JTable table = (JTable) c;
            Insets insets = table.getInsets();

            // Plain tables draw their band and outline 2 pixels wider than an EnhancedTable does.
            int gridWidthAdjust = enhancedTable ? 0 : 2;
            
            // An empty table gets a one pixel taller bottom part
            int emptyGridCorrection;
            if (table.getRowCount() == 0) {
                emptyGridCorrection = 1;
            } else {
                emptyGridCorrection = 0;
            }
            // The band sits just above the bottom inset: with h=200 and a bottom inset of 6, a
            // table with rows gets a band from y=194 that is 4 high, and an empty table one from
            // y=193 that is 5 high.
            Shape bottomShape = LafUtil.createRoundedShape(
            		table, 
            		x + insets.left - 1,
            		h - insets.bottom - emptyGridCorrection, 
            		w - insets.left - insets.right + 1 + gridWidthAdjust,
            		4 + emptyGridCorrection, 
            		arcSize,
            		SwingConstants.NORTH,
            		true);
            
            g.setColor(getTableBackground(table));
            // A disabled empty table gets no band; a disabled table with rows still gets one, in
            // the disabled background.
            if (table.isEnabled() || table.getRowCount() > 0) {
                ((Graphics2D)g).fill(bottomShape);
            }
            // <-- Paint the bottom part

            // Paint the border around the whole table -->
            Shape originalClipShape = g.getClip();
            // This clip leaves out the lowest 6 pixels, so the first stroke uses the general
            // border color only above the band.
            g.clipRect(x, y, w, y + h - 6);
            g.setColor(LafUtil.getBorderColor(table));
            // The outline is taller than the clip allows; with y=0 and a bottom inset of 6 it ends
            // at h-2, so its rounded bottom falls inside the lowest 6 pixels.
            Shape borderShape = LafUtil.createRoundedShape(
                    table,
                    x + insets.left - 1,
                    y,
                    w - insets.left - insets.right + 1 + gridWidthAdjust,
                    y + h - insets.bottom + 4,
                    arcSize,
                    SwingConstants.NORTH,
                    true);
            ((Graphics2D)g).draw(borderShape);
            g.setClip(originalClipShape);

            // The lowest 6 pixels of the border get their own color
            g.clipRect(x, y + h - 6, w, 6);
            // Within the lowest 6 pixels the same outline is stroked again: in the highlight color
            // when LafUtil reports the table as highlighted, otherwise in the bottom color.
            g.setColor(UIManager.getColor(LafUtil.isHighlighted(table) ? uiKeys[1] : uiKeys[0]));
            ((Graphics2D)g).draw(borderShape);
            g.setClip(originalClipShape);
            // <-- Paint the border around the whole table

            paintGridLines(g, table, h, insets.bottom);

            // Do not paint the table header for disabled tables
            if (!c.isEnabled()) {
                // Returning here skips both the header extension and the final rounded border for
                // a disabled table.
                return;
            }
            
            // Extend the border over the table header
            if (LafUtil.isDisplayed(table.getTableHeader())) {
                // Moving the top up 1000 pixels and growing the height by the same amount keeps
                // the bottom edge in place. The top edge and its corners then lie far outside the
                // component, so the table's border does not close at the top and continues the
                // header's.
                y -= 1000;
                h += 1000;
            }
        }

        if (c instanceof JTableHeader) {
            JTableHeader th = (JTableHeader) c;

            // Do not paint the table header for disabled tables
            if (th.getTable() != null && !th.getTable().isEnabled()) {
                return;
            }

            // Growing the header by 1000 pixels pushes its bottom edge and lower corners out of
            // view, leaving a frame open toward the table.
            h += 1000;
        }

        // Widen the border of a table header that is not within an Enhanced Table
        if (c instanceof JTableHeader && !enhancedTable) {
            // Together these move the left edge 1 pixel outward and the right edge 2 pixels
            // outward.
            x -= 1;
            w += 3;
        }
     
        // Uses getTableHeaderInsets rather than getBorderInsets, so the rounded outline's inset is
        // independent of the layout insets.
        LafUtil.paintRoundedBorder(c, g, x, y, w, h, getTableHeaderInsets(c), arcSize);

        LafUtil.restoreState(g, savedRenderingSettings);
        g.setColor(savedColor);
    }

    
    /**
     * Does this table need to be custom drawn.
     * 
     * @param c Component to be rendered
     * @return
     *      <code>true</code> if custom rendering is required 
     */
    private static boolean isCustomTable(Component c) {
        // Only an EnhancedTable, or a header whose table is one, counts as custom; a header with
        // no table, and any other component, gives false.
        if (c instanceof JTable) {
            return (c instanceof EnhancedTable);
        } else if (c instanceof JTableHeader) {
            return (((JTableHeader)c).getTable() instanceof EnhancedTable);
        }
        
        return false;
    }
    
    
    /**
     * Insets for the rounded outline: 2 on every side, except top 1, left 1, bottom 2, right 1 for
     * a plain component that is not a header.
     */
    protected Insets getTableHeaderInsets(Component c) {
        Insets insets;
        if (!isCustomTable(c)) {
            if (c instanceof JTableHeader) {
                insets = new Insets(2, 2, 2, 2);
            } else {
                insets = new Insets(1, 1, 2, 1);
            }
        } else {
            insets = new Insets(2, 2, 2, 2);
        }
        return insets;
    }

    /**
     * Disabled tables use the palette's disabled background whatever their row count.
     */
    protected Color getTableBackground(JTable table) {
        if (!table.isEnabled()) {
            return Palette.getDisabledBackground();
        }
       
        // Striping is read through ComponentProps under the property name in uiKeys[5], with true
        // as the default.
        boolean enableStriping = ComponentProps.getBooleanProperty(table, uiKeys[5], true);
        // With striping on, 3 rows give the stripe color, while 4 rows or 0 rows give white.
        if (table.getRowCount() != 0 && (table.getRowCount() % 2) != 0 && enableStriping) {
            return UIManager.getColor(uiKeys[4]);
        } else {
            return WidgetLookAndFeel.getWhite();
        }
        
    }

    // Paints the short vertical grid line ends into the bottom part
    private void paintGridLines(Graphics g, JTable table, int h, int bottomInset) {
        // Nothing is drawn for an empty table or when vertical lines are hidden.
        if (table.getRowCount() > 0 && table.getShowVerticalLines()) {
            int draggingColumnViewIndex = getDraggedColumnIndex(table);
            Color gridColor = table.getGridColor();
            // A grid color set by the application (not a UIResource) is kept; otherwise the
            // look-and-feel grid color for the enabled or disabled state is used.
            if (!(gridColor instanceof UIResource)) {
                g.setColor(table.getGridColor());
            } else {
                g.setColor(UIManager.getColor(table.isEnabled() ? uiKeys[3] : uiKeys[2]));
            }
            // The last column's right edge gets no line, hence columnCount - 1. The column being
            // dragged and zero-width columns are skipped.
            for (int columnViewIndex = 0; columnViewIndex < table.getColumnCount() - 1; columnViewIndex++) {
                if (draggingColumnViewIndex != columnViewIndex) {
                    Rectangle cellRect = table.getCellRect(0, columnViewIndex, false);
                    if (cellRect.width > 0) {
                        // Each line sits at the right edge of the column's first-row cell and runs
                        // from 1 pixel above the bottom inset to 2 below it; e.g. h=200 with inset
                        // 6 gives y 193 to 196.
                        g.drawLine(
                                cellRect.x + cellRect.width, 
                                h - bottomInset - 1,
                                cellRect.x + cellRect.width, 
                                h - bottomInset + 2);
                    }
                }
            }
        }
    }
    
    /**
     * Returns the view index of the column being dragged in the header, or -1 when there is no
     * header or no drag in progress.
     */
    protected int getDraggedColumnIndex(JTable table) {
        int viewColumnIndex = -1;
        JTableHeader tableHeader = table.getTableHeader();
        TableColumn draggedColumn = tableHeader != null ? tableHeader.getDraggedColumn() : null;
        if (draggedColumn != null) {
            int draggingColumnModelIndex = draggedColumn.getModelIndex();
            viewColumnIndex = table.convertColumnIndexToView(draggingColumnModelIndex);
        }
        return viewColumnIndex;
    }

    /**
     * Decodes an encoded UI key.
     */
    private static String decode(String s) {
        // Same position-cycled XOR scheme as the other borders, with this class's own masks;
        // results are interned.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
            case 0:
                mask = 39;
                break;

            case 1:
                mask = 116;
                break;

            case 2:
                mask = 59;
                break;

            case 3:
                mask = 53;
                break;

            default:
                mask = 83;
                break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
    
    static {
        // Runs once at class load, so uiKeys and arcSize are set before any instance paints;
        // arcSize stays at the value Palette reports then.
        String[] keys = new String[6];
        keys[0] = decode("s\025YY6\011\026TA'H\031yZ!C\021Iv<K\033I");
        keys[1] = decode("s\025YY6\011\034RR;K\035\\]'e\033IQ6U7TY<U");
        keys[2] = decode("k\025YP?\011\020RF2E\030^Q\025H\006^R!H\001UQ");
        keys[3] = decode("s\025YY6\011\023I\\7d\033WZ!");
        keys[4] = decode("s\025YY6\011\007OG:W\021yT0L\023IZ&I\020");
        keys[5] = decode("m ZW?BZHA!N\004^Q");
        uiKeys = keys;
        // "Table.bottomBorderColor", "Table.highlightBorderColor", "Label.disabledForeground", "Table.gridColor", "Table.stripeBackground", "JTable.striped"
        arcSize = Palette.getArcSize();
    }
}
