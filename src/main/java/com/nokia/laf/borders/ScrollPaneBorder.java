/*
 * Supplies insets and painting for scroll panes according to where they sit and what they show. A
 * scroll pane inside a JSplitPane borrows both insets and painting from a shared PanelBorder. One
 * that wants a bottom line gets a bottom inset of bottomMargin and a line drawn that far above its
 * bottom edge. A JPanel view with an empty viewport border gets zero insets and no painting, and a
 * true boolean client property strings[3] also zeroes the insets. getBorderInsets and paintBorder
 * repeat most of these checks, so the space reserved and the lines drawn stay in step.
 */
package com.nokia.laf.borders;

import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.ComponentProps;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

/**
 * Border that draws a line below a JScrollPane.
 */
public class ScrollPaneBorder extends AbstractInsetsBorder {

	/** Margin at the bottom of the scroll pane. */
	private int bottomMargin = 10;

    /**
     * A single static instance is shared by every ScrollPaneBorder and used both to measure and to
     * paint scroll panes whose parent is a JSplitPane.
     */
    private static Border splitPaneBorder = new PanelBorder();

	/**
	 * Create border
	 */
	public ScrollPaneBorder() {
		// The base insets reserve one pixel at the bottom; getBorderInsets adjusts them for each
		// component.
		super(new Insets(0, 0, 1, 0));
	}

    @Override
    public Insets getBorderInsets( Component c ) {
        // A fresh Insets is passed on every call because the two-argument overload writes into the
        // object it is given.
        return getBorderInsets( c, new Insets( 0, 0, 0, 0 ) );
    }

    @Override
    public Insets getBorderInsets( Component c, Insets insets ) {
        Insets borderInsets = super.getBorderInsets( c, insets );
        // The split-pane case returns early, so the zero-insets checks below never apply to a
        // scroll pane inside a JSplitPane.
        if ( c.getParent() instanceof JSplitPane ) {
            // use insets from split pane border when border is placed
            // inside a split pane
            Insets splitPaneBorderInsets = splitPaneBorder.getBorderInsets( c );
            borderInsets.top = splitPaneBorderInsets.top;
            borderInsets.left = splitPaneBorderInsets.left;
            borderInsets.right = splitPaneBorderInsets.right;
            borderInsets.bottom = splitPaneBorderInsets.bottom;
            return borderInsets;
        } else if ( needsBottomLine( c ) ) {
            // The caller's insets object gets the same bottom value as the returned one.
            borderInsets.bottom = bottomMargin;
            insets.bottom = borderInsets.bottom;
        }
        if ( c instanceof JScrollPane ) {
            // check for empty/zero insets viewport borders and remove extra space
            JScrollPane scrollPane = (JScrollPane) c;
            // This runs after the bottom-line step and overrides it: with strings[3] true, all
            // four insets become 0 even when a bottom line was wanted.
            if ( ( scrollPane.getViewport().getView() instanceof JPanel && hasEmptyViewportBorder( scrollPane ) )
                    || ComponentProps.getBooleanProperty( scrollPane, strings[3] ) ) {
                borderInsets.top = 0;
                borderInsets.left = 0;
                borderInsets.right = 0;
                borderInsets.bottom = 0;
            }
        }
        return borderInsets;
    }

    /**
	 * Check for existence of empty/zero insets viewport borders.
	 */
    private boolean hasEmptyViewportBorder( JScrollPane scrollPane ) {
        // Null and EmptyBorder count as empty without asking for insets; any other border is empty
        // only when all four insets are 0, so insets (0, 0, 1, 0) make it non-empty.
        Border viewportBorder = scrollPane.getViewportBorder();
        if ( viewportBorder != null && !(viewportBorder instanceof EmptyBorder) ) {
            Insets viewportInsets = viewportBorder.getBorderInsets( scrollPane );
            if ( viewportInsets.top != 0 || viewportInsets.left != 0
                    || viewportInsets.right != 0 || viewportInsets.bottom != 0 ) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void paintBorder( Component component, Graphics g, int x, int y, int width, int height ) {
        // Components other than JScrollPane get no painting, although getBorderInsets still gives
        // them the base insets.
        if ( !( component instanceof JScrollPane ) ) {
            return;
        }
        JScrollPane sp = (JScrollPane) component;
        if ( sp.getParent() instanceof JSplitPane ) {
            // paint custom splitpane borders for scroll panes
            paintInSplitPane( sp, g, x, y, width, height );
            return;
        }
        // Mirrors the zero-insets case in getBorderInsets, so nothing is drawn where no space was
        // reserved.
        if ( sp.getViewport() != null && sp.getViewport().getView() instanceof JPanel ) {
            // panels with an empty viewport border get no border
            if ( hasEmptyViewportBorder( (JScrollPane)component ) ) {
                return;
            }
        }
        // The caller's color is saved here and put back at the end, because the line color comes
        // from the UIManager key strings[4].
        Color color = g.getColor();
        g.setColor( UIManager.getColor( strings[4] ) );
        Border viewportBorder = sp.getViewportBorder();
        int right = 1;
        // When both scroll bars show, the line stops short of the vertical bar: with width 200 and
        // a 12 px bar, right is 13 and the width passed is 187.
        if ( LafUtil.isScrollBarVisible( sp.getVerticalScrollBar() )
                && LafUtil.isScrollBarVisible( sp.getHorizontalScrollBar() ) ) {
            right += sp.getVerticalScrollBar().getWidth();
        }
        if ( needsBottomLine( sp ) ) {
            // The line sits bottomMargin (10) px above the bottom, inside the bottom inset that
            // getBorderInsets reserved for this case.
            LafUtil.paintBottomLine( (Graphics2D) g, x, height - bottomMargin, width - right );
        } else if ( viewportBorder != null
                && viewportBorder.getBorderInsets( component ).bottom > 0
                && !( viewportBorder instanceof EmptyBorder ) ) {
            // Fallback for a non-empty viewport border with a bottom inset: a one-pixel line on
            // the last row, from x 4 to width - 6.
            g.drawLine( 4, height - 1, width - 6, height - 1 );
        }
        g.setColor( color );
    }

    /**
     * Paint custom panel borders for scroll panes that are somehow inside split panes.
     */
    private void paintInSplitPane( JScrollPane sp, Graphics g, int x, int y,
            int width, int height ) {
        Component view = sp.getViewport().getView();
        // For JList and JTree views, a rounded area is filled with the view's background before
        // PanelBorder paints; it is 2 px in from the left, 1 px down, and 4 px narrower and 3 px
        // shorter than the pane.
        if ( view instanceof JList || view instanceof JTree ) {
            // Fill the rounded panel area with the view's background before
            // painting the border.
            g.setColor( view.getBackground() );
            Object oldState = LafUtil.saveState( g );
            ( (Graphics2D) g ).fill( LafUtil.createRoundedRect( sp, 2, 1,
                    sp.getWidth() - 4, sp.getHeight() - 3, Palette.getArcSize() ) );
            LafUtil.restoreState( g, oldState );
        }
        splitPaneBorder.paintBorder( sp, g, x, y, width, height );
    }

    /**
     * Return true if <code>c</code> is a JScrollPane that should get a bottom
     * line. Without an explicit client property, text components and scroll
     * panes with an empty viewport border get none; otherwise the client
     * property decides, falling back to the UIManager default.
     */
    private boolean needsBottomLine( Component c ) {
        if ( !( c instanceof JScrollPane ) ) {
            return false;
        }
        JScrollPane scrollPane = (JScrollPane)c;
        // strings[2] is only tested for presence: any explicit value, even false, skips both
        // default exclusions, and the actual answer is then read through strings[1], falling back
        // to the UIManager boolean strings[0].
        Object p = scrollPane.getClientProperty( strings[2] );
        if ( p == null && scrollPane.getViewport().getView() instanceof JTextComponent ) {
            return false;
        }
        if ( p == null && isViewportBorderEmpty( (JScrollPane)c ) ) {
            return false;
        }
        return ComponentProps.getBooleanProperty( scrollPane, strings[1], UIManager.getBoolean( strings[0] ) );
    }

    /**
     * Gives the same result as hasEmptyViewportBorder for null, EmptyBorder and all-zero insets,
     * but is public and static, so code outside this class can call it without a border instance.
     */
    public static boolean isViewportBorderEmpty( JScrollPane scrollPane ) {
        if ( scrollPane.getViewportBorder() == null || scrollPane.getViewportBorder() instanceof EmptyBorder ) {
            return true;
        }
        Insets insets = scrollPane.getViewportBorder().getBorderInsets( scrollPane );
        if ( insets.top == 0 && insets.bottom == 0 && insets.left == 0 && insets.right == 0 ) {
            return true;
        }
        return false;
    }

    /**
     * Filled once during class initialization; the indexes are UIManager and client property keys
     * read in getBorderInsets, paintBorder and needsBottomLine.
     */
    private static final String[]  strings;
    static {
        String[] encoded = { "?B_gq\000qLfxBCB|i\003Laas\011", "&rNzr\000M}is\011\017Ogi\030N@Dt\002D", "&rNzr\000M}is\011\017Ogi\030N@Dt\002D", "&rNzr\000M}is\011\017CgT\002RH|n", "<@CmqBRHx|\036@Ygo/NAgo" };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        strings = decoded;
    }
    // "ScrollPane.bottomLine", "JScrollPane.bottomLine", "JScrollPane.bottomLine", "JScrollPane.noInsets", "Panel.separatorColor"

    /**
     * XOR-decodes an obfuscated string constant.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            // Same five-key XOR cycle as in the other borders but with its own keys, so each class
            // can resolve only its own table.
            switch (index % 5) {
                case 0:
                    key = 108;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 45;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 29;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

}
