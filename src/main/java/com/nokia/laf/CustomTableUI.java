/*
 * Paints and manages a Swing table as a UI delegate built on the basic table UI. It installs its
 * own renderers, editors, borders, row height and listeners, then paints only the rows and columns
 * that meet the clip: grid lines first, then cells, then any column being dragged. Each cell's
 * renderer is prepared with colors and state flags stored as client properties, and edit markers
 * and sort icons are painted on top of it. update refreshes the cached model references before
 * paint runs, and paint resets the per-pass fields anchorColumn and compactMode that the cell
 * methods read. The listeners keep a shared mouse-position Point, the borders, the row height and
 * the selection-model hookup in step with the table's state.
 */
package com.nokia.laf;

import com.nokia.laf.borders.TableBorder;
import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;
import com.nokia.laf.util.UiRefreshListener;
import com.nokia.widgets.icons.Icons;
import com.nokia.widgets.table.CellHighlightRule;
import com.nokia.widgets.table.CellSelectionRule;
import com.nokia.widgets.table.CellStateTableModel;
import com.nokia.widgets.table.DefaultRenderer;
import com.nokia.widgets.table.EnhancedTable;
import com.nokia.widgets.table.SizeVariantRenderer;
import com.nokia.widgets.table.SortableTableModel;
import com.nokia.widgets.table.TextCellEditor;
import com.nokia.widgets.table.TextMatch;
import com.nokia.widgets.table.VariantValue;
import com.nokia.widgets.text.DecimalDocument;
import com.nokia.widgets.text.IntegerDocument;
import com.nokia.widgets.text.LongDocument;
import com.nokia.widgets.util.ComponentProps;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.DisplayProfile;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ButtonModel;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.Document;

/**
 * Each instance serves one table through the inherited table field. The instance fields hold
 * per-table state, which is why createUI never shares an instance between tables.
 */
public class CustomTableUI extends BasicTableUI {
    /**
     * The static colors are read from UIManager once, when the class initializes. They keep the
     * values UIManager held then, and any of them is null if its key was missing at that moment.
     */
    private static Color defaultBackground;
    private static Color stripeBackground;
    private static Color evenRowGridColor;
    private static Color oddRowGridColor;
    private static Color verticalGridColor;
    private static Color unselectedForeground;
    private static Color selectedColumnBackground;
    private static Color disabledForeground;
    private static Color disabledBackground;
    /**
     * Both sort icons come from the Icons factory once, at class initialization. paintSortIcons
     * positions either icon using the ascending icon's width.
     */
    private static Icon sortAscendingIcon;
    private static Icon sortDescendingIcon;
    /**
     * These listener objects are created once per UI instance. installListeners adds these same
     * instances and uninstallListeners removes them, and removal goes by identity, so they must
     * not be replaced in between.
     */
    private PropertyChangeListener propertyListener = new TablePropertyListener();
    private MouseInputAdapter mouseListener = new TableMouseHandler();
    private ContainerListener containerListener = new EditorContainerListener();
    private FocusListener focusListener = new TableFocusListener();
    /**
     * This is a reusable buffer passed to getInsets(Insets) in paintCells, so that no new Insets
     * object is allocated on each paint.
     */
    private Insets cellInsets = new Insets(0, 0, 0, 0);
    /**
     * paint sets this to the table's compact state at the start of every non-empty paint pass, and
     * applyBackground reads it for every cell in that pass.
     */
    private boolean compactMode = false;
    /**
     * This is non-null when a row mapping is active. installDefaults may set it to a reflected
     * Method, and a property event may replace it with any non-null object. toModelRow only checks
     * that it is non-null.
     */
    private Object rowDataSource;
    /**
     * This is the lazily looked-up row-conversion method used by toModelRow. It is cleared
     * whenever rowDataSource changes, so the next call looks it up again on the table's class.
     */
    private Method rowValueMethod;
    /**
     * paint resets this to -1 for each pass. The first cell painted with an x below 4 claims it,
     * and prepareCellComponent uses it to mark that column as the start of a selected run.
     */
    private int anchorColumn = -1;
    /**
     * Both model fields are the table model cast to each interface, or null when the model does
     * not implement it. updateModelReferences recomputes them on every update, before paint.
     */
    private CellStateTableModel editableModel;
    private CellHighlightRule dataModel;
    private ListSelectionListener selectionListener = new SelectionRepaintListener();
    /**
     * Decoded once at class load with five fixed keys. Some entries are identical literals, so
     * pairs such as indexes 8 and 9, 20 and 21, or 41 and 44 give the same key wherever either one
     * is used.
     */
    private static final String[] strings = decodeAll(93, 90, 103, 109, 54,
            "\021;\005\010Zs<\010\037S:(\010\030X9", "\011;\005\001Ss<\010\016C.\031\002\001Z\0253\000\005Z4=\017\031t2(\003\010D", "\021;\005\010Zs>\016\036W?6\002\011p2(\002\012D2/\011\011", ")5*\002R865\002A", "\021;\005\010Zs>\016\036W?6\002\011p2(\002\012D2/\011\011",
            "\011;\005\001Ss<\010\003B", ")?\037\031{<.\004\005", ".7\006\001Z", "8>\016\031{<(\014\010D\0244\003\010X)", "8>\016\031{<(\014\010D\0244\003\010X)",
            ":?\023 Y9?\013", "\011;\005\001S\025?\006\011S/t\005\002D9?\025", "\011;\005\001Ss.\006\017Z8\030\010\037R8(", "\011;\005\001Ss)\017\002A\030>\016\031{<(\014\010D", ".2\010\032s93\023 W/1\002\037",
            "35\014\004W\011;\005\001S", "05\022\036S\0155\024\004B45\011", "\011;\005\001Ss=\025\004R\0365\013\002D", "\011;\005\001Ss=\025\004R\0365\013\002D", ")?\037\031e)#\013\010",
            ".5\025\031\177>5\011$X9?\011\031", ".5\025\031\177>5\011$X9?\011\031", "\011;\005\001Ss?\012\035B$\016\002\025B", "87\027\031O\011?\037\031", "44\024\010B.\037\037\016Z(>\002\011p/5\012:_9.\017",
            "\011;\005\001Ss(\010\001Z2,\002\037t<9\014\012D2/\011\011", "\011;\005\001Ss(\010\001Z2,\002\037t<9\014\012D2/\011\011", "\011;\005\001Ss(\010\001Z2,\002\037t<9\014\012D2/\011\011", "<6\023\010D3;\023\010", ">?\013\001e)#\013\010",
            ");\005\001S\0304\006\017Z8>", "1;\024\031e86\002\016B8>.\003d2-", "5;\024+Y>/\024", "8>\016\031W?6\002", ">?\013\001E\030>\016\031W?6\002",
            ".?\013\010U)?\003", "/5\013\001Y+?\025", ">?\013\001e)#\013\010", "8,\002\003d2-", ";3\025\036B\016?\013\010U)?\003$X\0175\020",
            "\011;\005\001Ss=\025\004R\0365\013\002D", "\030\0243(d", "\011;\005\001Ss8\010\031B27%\002D9?\025.Y15\025", ")?\037\031e)#\013\010", "\030\0243(d");
    // "Label.foreground", "Table.focusCellHighlightBorder", "Label.disabledForeground", "toModelRow", "Label.disabledForeground", "Table.font", "textMatch", "small", "editMarkerIndent", "editMarkerIndent", "getModel", "TableHeader.border", "Table.tableBorder", "Table.showEditMarker", "showEditMarker", "nokiaTable", "mousePosition", "Table.gridColor", "Table.gridColor", "textStyle", "sortIconIndent", "sortIconIndent", "Table.emptyText", "emptyText", "insetsExcludedFromWidth", "Table.rolloverBackground", "Table.rolloverBackground", "Table.rolloverBackground", "alternate", "cellStyle", "tableEnabled", "lastSelectedInRow", "hasFocus", "editable", "cellsEditable", "selected", "rollover", "cellStyle", "evenRow", "firstSelectedInRow", "Table.gridColor", "ENTER", "Table.bottomBorderColor", "textStyle", "ENTER"

    static {
        // UIManager.getColor returns null for a key it does not know, and a null here reaches the
        // renderers through applyBackground and applyForeground.
        defaultBackground = UIManager.getColor(decode("\011;\005\001Ss8\006\016]:(\010\030X9", 93, 90, 103, 109, 54));
        stripeBackground = UIManager.getColor(decode("\011;\005\001Ss)\023\037_-?%\014U6=\025\002C3>", 93, 90, 103, 109, 54));
        // These three grid colors are read with the same literal, so they start out as the same
        // color.
        evenRowGridColor = UIManager.getColor(decode("\011;\005\001Ss=\025\004R\0365\013\002D", 93, 90, 103, 109, 54));
        oddRowGridColor = UIManager.getColor(decode("\011;\005\001Ss=\025\004R\0365\013\002D", 93, 90, 103, 109, 54));
        verticalGridColor = UIManager.getColor(decode("\011;\005\001Ss=\025\004R\0365\013\002D", 93, 90, 103, 109, 54));
        unselectedForeground = UIManager.getColor(decode("\011;\005\001Ss<\010\037S:(\010\030X9", 93, 90, 103, 109, 54));
        disabledForeground = UIManager.getColor(decode("\021;\005\010Zs>\016\036W?6\002\011p2(\002\012D2/\011\011", 93, 90, 103, 109, 54));
        selectedColumnBackground = UIManager.getColor(decode("\011;\005\001Ss)\002\001S>.\016\002X\037;\004\006Q/5\022\003R", 93, 90, 103, 109, 54));
        disabledBackground = UIManager.getColor(decode(">5\011\031D26", 93, 90, 103, 109, 54));
        // "Table.background", "Table.stripeBackground", "Table.gridColor", "Table.gridColor", "Table.gridColor", "Table.foreground", "Label.disabledForeground", "Table.selectionBackground", "control"
        sortAscendingIcon = Icons.getSortAscendingIcon();
        sortDescendingIcon = Icons.getSortDescendingIcon();
    }

    // XORs each character with the five key values in turn.
    private static String decode(final String value, final int key0, final int key1, final int key2, final int key3, final int key4) {
        // The input is copied into a char array, so the literal passed in is never changed. Each
        // character is replaced in place.
        final char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            final int key;
            // The key cycles by position. For example, index 0 uses key0, index 4 uses key4 and
            // index 7 uses key2. Because XOR is its own inverse, running decode again with the
            // same keys restores the input.
            switch (index % 5) {
                case 0:
                    key = key0;
                    break;
                case 1:
                    key = key1;
                    break;
                case 2:
                    key = key2;
                    break;
                case 3:
                    key = key3;
                    break;
                default:
                    key = key4;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // The result is interned, so equal decoded keys share one String instance.
        return new String(chars).intern();
    }

    /**
     * Applies the same five keys to every value. The output keeps the length and order of the
     * inputs, so the indexes used elsewhere map one to one to the literals listed in the call.
     */
    private static String[] decodeAll(final int key0, final int key1, final int key2, final int key3, final int key4, final String... values) {
        final String[] decoded = new String[values.length];
        for (int index = 0; index < values.length; index++) {
            decoded[index] = decode(values[index], key0, key1, key2, key3, key4);
        }
        return decoded;
    }

    /**
     * Returns a fresh delegate for every component, because the instance fields hold that table's
     * state.
     */
    public static ComponentUI createUI(final JComponent c) {
        return new CustomTableUI();
    }

    @Override
    protected void installDefaults() {
        super.installDefaults();
        // The flag is set on every install, before the renderers and editors are created.
        table.putClientProperty(strings[15], Boolean.TRUE);
        // With this set, a keystroke that starts an edit also moves focus into the editor
        // component.
        table.setSurrendersFocusOnKeystroke(true);
        // The edit-marker flag is set when the UIManager value is absent or Boolean.TRUE. Any
        // other value, FALSE or a string for example, leaves the client property unset.
        final Object showEditMarker = UIManager.get(strings[13]);
        if (showEditMarker == null || Boolean.TRUE.equals(showEditMarker)) {
            table.putClientProperty(strings[14], Boolean.TRUE);
        }
        installDefaultRenderers();
        installDefaultEditors();
        updateRowHeight();
        // The mouse handlers and the property listener read and update this Point in place with
        // move(). Its state (-1, -1) means the mouse is outside the table, which is why it is
        // installed with that value.
        table.putClientProperty(strings[16], new Point(-1, -1));
        // updateIntercellSpacing recomputes the row height again, after the spacing changes.
        updateIntercellSpacing();
        // Inside a scroll pane's viewport the table and header lose their UIResource borders.
        // Otherwise borders are installed from UIManager, and installBorder only replaces a border
        // that is null or a UIResource, so a border set by the application stays.
        if (table.getParent() instanceof JViewport && table.getParent().getParent() instanceof JScrollPane) {
            LookAndFeel.uninstallBorder(table);
            if (table.getTableHeader() != null) {
                LookAndFeel.uninstallBorder(table.getTableHeader());
            }
        } else {
            LookAndFeel.installBorder(table, strings[12]);
            if (table.getTableHeader() != null) {
                LookAndFeel.installBorder(table.getTableHeader(), strings[11]);
            }
        }
        // Looks up a public no-argument method by name on the table's runtime class. When found,
        // rowDataSource holds the Method. When the lookup fails, the field stays null and
        // toModelRow passes rows through unchanged.
        if (DisplayProfile.isEnabled()) {
            try {
                rowDataSource = table.getClass().getMethod(strings[10]);
            } catch (final Exception e) {
            }
        }
    }

    /**
     * Horizontal spacing is always 1. Vertical spacing is 1 only when striping is off and
     * horizontal lines are shown, which leaves room for the lines paintGridLines draws. Wrapping
     * the value in a DimensionUIResource marks it as owned by the look and feel.
     */
    private void updateIntercellSpacing() {
        if (!isHorizontalLinesEnabled() && table.getShowHorizontalLines()) {
            table.setIntercellSpacing(new DimensionUIResource(1, 1));
            updateRowHeight();
        } else {
            table.setIntercellSpacing(new DimensionUIResource(1, 0));
            updateRowHeight();
        }
    }

    private void updateRowHeight() {
        final int fontSizeOffset = WidgetLookAndFeel.getFontSizeOffset();
        // The base height is scaled by base/14 for each step of the global font size offset, and
        // the cast truncates. For example, base 26 with offset 2 gives 26 + 3.71 = 29.71, which
        // becomes 29. A small table with offset -1 gives 20 - 1.43 = 18.57, which becomes 18.
        final int baseRowHeight = ComponentUtil.isSmall(table) ? 20 : 26;
        table.setRowHeight((int) (baseRowHeight + ((baseRowHeight / 14f) * fontSizeOffset)));
    }

    private void installDefaultEditors() {
        // JTable finds the default editor by walking the column class's superclasses. Integer and
        // Double columns therefore get the right-aligned editor through Number, and any class with
        // nothing more specific gets the constructor-based editor.
        table.setDefaultEditor(Boolean.class, new CheckBoxEditor());
        table.setDefaultEditor(Object.class, new ValueConstructorEditor());
        table.setDefaultEditor(Number.class, new RightAlignedEditor());
    }

    private void installDefaultRenderers() {
        // Integer and other Number columns get plain right-aligned text. Double and Float are
        // formatted with the locale's NumberFormat, and Boolean uses a check box instead of a
        // label.
        table.setDefaultRenderer(Number.class, new RightAlignedRenderer());
        table.setDefaultRenderer(Integer.class, new RightAlignedRenderer());
        table.setDefaultRenderer(Double.class, new NumberRenderer());
        table.setDefaultRenderer(Float.class, new NumberRenderer());
        table.setDefaultRenderer(Object.class, new DefaultRenderer());
        table.setDefaultRenderer(Icon.class, new IconRenderer());
        table.setDefaultRenderer(ImageIcon.class, new IconRenderer());
        table.setDefaultRenderer(Date.class, new DateRenderer());
        table.setDefaultRenderer(Boolean.class, new BooleanRenderer());
        // VariantValue cells use one shared SizeVariantRenderer, set to the size variant in
        // strings[7].
        final SizeVariantRenderer imageRenderer = new SizeVariantRenderer();
        imageRenderer.setSizeVariant(strings[7]);
        table.setDefaultRenderer(VariantValue.class, imageRenderer);
    }

    @Override
    protected void installKeyboardActions() {
        super.installKeyboardActions();
        // super must run first, because the ENTER action key is looked up in the input map it
        // installs. Only the action stored under that key is replaced, and the key binding itself
        // stays as it was.
        final InputMap inputMap = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        final KeyStroke enterKey = KeyStroke.getKeyStroke(strings[41]);
        table.getActionMap().put(inputMap.get(enterKey), new EnterKeyAction());
    }

    /**
     * Replaces the table's own ENTER handling. When no edit is running, it hands plain ENTER to
     * whatever the root pane binds at window level.
     */
    private class EnterKeyAction extends AbstractAction {
        @Override
        public void actionPerformed(final ActionEvent e) {
            // Stops a running edit; otherwise forwards ENTER to the root pane's action.
            if (table == null) {
                return;
            }
            if (table.isEditing()) {
                // The stopCellEditing result is ignored. If the editor refuses, as
                // ValueConstructorEditor does on text it cannot convert, the edit stays open and
                // ENTER does nothing more.
                table.getCellEditor().stopCellEditing();
                return;
            }
            final JRootPane rootPane = table.getRootPane();
            if (rootPane != null) {
                final InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
                final ActionMap actionMap = rootPane.getActionMap();
                if (inputMap != null && actionMap != null) {
                    final Object actionKey = inputMap.get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
                    if (actionKey != null) {
                        final Action action = actionMap.get(actionKey);
                        if (action != null) {
                            // The event is rebuilt with the root pane as its source, keeping the
                            // original ID, command, time and modifiers, so the root pane's action
                            // sees an event from its own component.
                            action.actionPerformed(new ActionEvent(rootPane, e.getID(), e.getActionCommand(), e.getWhen(), e.getModifiers()));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void uninstallKeyboardActions() {
        final InputMap inputMap = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // strings[44] is the same literal as strings[41], so this removes exactly the action
        // installed in installKeyboardActions. That must happen before super removes the maps.
        final KeyStroke enterKey = KeyStroke.getKeyStroke(strings[44]);
        table.getActionMap().remove(inputMap.get(enterKey));
        super.uninstallKeyboardActions();
    }

    @Override
    protected void installListeners() {
        super.installListeners();
        table.addPropertyChangeListener(propertyListener);
        table.addMouseMotionListener(mouseListener);
        table.addMouseListener(mouseListener);
        table.addContainerListener(containerListener);
        table.addFocusListener(focusListener);
        if (table.getSelectionModel() != null) {
            // Only the current selection model gets the listener here. When the model is replaced
            // later, TablePropertyListener moves the listener to the new one.
            table.getSelectionModel().addListSelectionListener(selectionListener);
        }
        // Registers the table with the shared refresh singleton. uninstallListeners unregisters
        // the same table.
        UiRefreshListener.getInstance().installListener(table);
    }

    @Override
    protected void uninstallListeners() {
        // Mirrors installListeners with the same listener instances, so that none is left attached
        // to the table after the UI is swapped.
        super.uninstallListeners();
        table.removePropertyChangeListener(propertyListener);
        table.removeMouseMotionListener(mouseListener);
        table.removeMouseListener(mouseListener);
        table.removeContainerListener(containerListener);
        table.removeFocusListener(focusListener);
        if (table.getSelectionModel() != null) {
            table.getSelectionModel().removeListSelectionListener(selectionListener);
        }
        UiRefreshListener.getInstance().uninstallListener(table);
    }

    @Override
    public void update(final Graphics g, final JComponent c) {
        // This must run before paint, because the cell-painting methods read editableModel and
        // dataModel and would otherwise use the previous model.
        updateModelReferences();
        if (c.isOpaque()) {
            final Color tmp = g.getColor();
            // The last argument is 1 when the table sits in a viewport and 0 otherwise.
            GradientUtil.paintLocalBounds(c, g, c.getParent() instanceof JViewport ? 1 : 0);
            // check whether the table's height doesn't reach down to the component's bottom.
            final int tableHeight = table.getRowCount() * table.getRowHeight();
            if (c.getParent() instanceof JViewport && tableHeight < c.getParent().getHeight()) {
                final Shape oldClip = g.getClip();
                g.clipRect(0, tableHeight, table.getWidth(), table.getHeight());
                LafUtil.paintFiller(g, table, SwingUtilities.getLocalBounds(c));
                g.setClip(oldClip);
            }
            // A background set by the application (not a UIResource) is filled over the whole
            // table, on top of the gradient and filler.
            if (!(c.getBackground() instanceof UIResource)) {
                g.setColor(c.getBackground());
                g.fillRect(0, 0, table.getWidth(), table.getHeight());
            }
            g.setColor(tmp);
            paint(g, c);
        } else {
            // For a non-opaque table the base update paints without filling the background.
            super.update(g, c);
        }
    }

    protected void updateModelReferences() {
        final TableModel model = table.getModel();
        editableModel = model instanceof CellStateTableModel ? (CellStateTableModel) model : null;
        dataModel = model instanceof CellHighlightRule ? (CellHighlightRule) model : null;
    }

    @Override
    public void paint(final Graphics g, final JComponent c) {
        WidgetLookAndFeel.applyRenderingHints(g);
        // With no rows or no columns, only the empty message is drawn. No grid lines or cells are
        // painted.
        if (table.getRowCount() <= 0 || table.getColumnCount() <= 0) {
            paintEmptyMessage(g);
        } else {
            anchorColumn = -1;
            compactMode = ComponentUtil.isCompact(table);
            final Rectangle clip = g.getClipBounds();
            final Point upperLeft = clip.getLocation();
            // lowerRight is the clip's last pixel, not one past it. With it, a clip that ends
            // exactly on a row boundary does not pull in the next row.
            final Point lowerRight = new Point(clip.x + clip.width - 1, clip.y + clip.height - 1);
            int rMin = table.rowAtPoint(upperLeft);
            int rMax = table.rowAtPoint(lowerRight);
            // A clip that starts outside any row falls back to row 0.
            if (rMin == -1) {
                rMin = 0;
            }
            // If the table does not have enough rows to fill the view we'll get -1.
            // Replace this with the index of the last row.
            if (rMax == -1) {
                rMax = table.getRowCount() - 1;
            }
            final boolean ltr = table.getComponentOrientation().isLeftToRight();
            // In right-to-left tables column 0 is on the right, so the clip's right corner gives
            // the lowest column index. The corners are swapped so that cMin is always at most
            // cMax.
            int cMin = table.columnAtPoint(ltr ? upperLeft : lowerRight);
            int cMax = table.columnAtPoint(ltr ? lowerRight : upperLeft);
            if (cMin == -1) {
                cMin = 0;
            }
            // If the table does not have enough columns to fill the view we'll get -1.
            // Replace this with the index of the last column.
            if (cMax == -1) {
                cMax = table.getColumnCount() - 1;
            }
            // Grid lines are drawn first. Cells are then painted into rectangles that exclude the
            // intercell spacing, so the lines stay visible between them.
            paintGridLines(g, rMin, rMax, cMin, cMax);
            paintCells(g, rMin, rMax, cMin, cMax);
        }
    }

    protected void paintEmptyMessage(final Graphics g) {
        final String emptyMessage = getEmptyMessage();
        // A null message means nothing is painted, not even the focus border.
        if (emptyMessage == null) {
            return;
        }
        final FontMetrics fontMetrics = g.getFontMetrics();
        final Insets insets = table.getInsets();
        // The white fill happens only for an enabled table with the TableBorder. It stays inside
        // the left and right insets and stops above the bottom inset.
        if (table.getBorder() instanceof TableBorder && table.isEnabled()) {
            g.setColor(WidgetLookAndFeel.getWhite());
            g.fillRect(insets.left, 0, table.getWidth() - 1 - (insets.left + insets.right), table.getHeight() - 1 - insets.bottom);
        }
        if (table.isFocusOwner()) {
            // The focus border covers one text line: the font height plus one pixel, at the top
            // inside the insets.
            UIManager.getBorder(strings[1]).paintBorder(table, g, insets.left, insets.top, table.getWidth() - (insets.left + insets.right), fontMetrics.getHeight() + 1);
        }
        g.setColor(table.isEnabled() ? UIManager.getColor(strings[0]) : UIManager.getColor(strings[2]));
        // The text is drawn 10 pixels from the left edge, with its baseline at the maximum ascent
        // plus one, so it sits inside the focus border above.
        g.drawString(emptyMessage, 10, fontMetrics.getMaxAscent() + 1);
    }

    @Override
    public Dimension getPreferredSize(final JComponent c) {
        final Dimension answer = super.getPreferredSize(c);
        // An empty table that has a message reserves one text line. For example, with font height
        // 15 and insets of 2 all round inside a viewport, the preferred height grows by 16 + 1 +
        // 4.
        if (table.getRowCount() <= 0 && getEmptyMessage() != null) {
            final FontMetrics fontMetrics = table.getFontMetrics(table.getFont());
            answer.height += fontMetrics.getHeight() + 1;
        }
        final Insets insets = table.getInsets();
        // The extra pixel in a viewport matches the minimum size, which adds the same pixel.
        if (table.getParent() instanceof JViewport) {
            answer.height++;
        }
        answer.height += insets.top + insets.bottom;
        // When the table property in strings[24] is true, the left and right insets are left out
        // of the preferred width. The minimum width always includes them.
        if (!ComponentProps.getBooleanProperty(table, strings[24])) {
            answer.width += insets.left + insets.right;
        }
        return answer;
    }

    @Override
    public Dimension getMinimumSize(final JComponent c) {
        final Dimension answer = super.getMinimumSize(c);
        final Insets insets = table.getInsets();
        if (table.getParent() instanceof JViewport) {
            answer.height++;
        }
        answer.height += insets.top + insets.bottom;
        answer.width += insets.left + insets.right;
        return answer;
    }

    protected String getEmptyMessage() {
        // A client property on the table overrides the UIManager default. Any object is accepted
        // and shown through its toString.
        Object emptyMessageValue = table.getClientProperty(strings[23]);
        if (emptyMessageValue == null) {
            emptyMessageValue = UIManager.get(strings[22]);
        }
        return emptyMessageValue == null ? null : emptyMessageValue.toString();
    }

    /**
     * Focus changes only trigger repaints. focusLost runs the same code as focusGained, so both
     * transitions refresh the same areas.
     */
    public class TableFocusListener implements FocusListener {
        @Override
        public void focusGained(final FocusEvent e) {
            int r = table.getSelectionModel().getLeadSelectionIndex();
            int c = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
            // With no lead row or column, paintCell draws the focus on cell (0, 0), so only that
            // cell is repainted.
            if (r < 0 || c < 0) {
                r = 0;
                c = 0;
                final Rectangle rect = table.getCellRect(r, c, true);
                if (rect != null) {
                    table.repaint(rect);
                }
            }
            // An empty table is repainted whole, so that the empty message's focus border appears
            // or disappears.
            if (table.getRowCount() <= 0) {
                table.repaint();
            }
        }

        @Override
        public void focusLost(final FocusEvent e) {
            focusGained(e);
        }
    }

    private void paintGridLines(final Graphics g, final int rMin, final int rMax, final int cMin, final int cMax) {
        final Rectangle minCell = table.getCellRect(rMin, cMin, true);
        final Rectangle maxCell = table.getCellRect(rMax, cMax, true);
        // The damaged area is the union of the first and last visible cells, including spacing, so
        // it spans every visible row and column.
        final Rectangle damagedArea = minCell.union(maxCell);
        // A grid color set by the application replaces all three color defaults, both for
        // horizontal and vertical lines.
        final boolean customColor = !(table.getGridColor() instanceof UIResource);
        final boolean tableHLinesEnabled = isHorizontalLinesEnabled();
        // Horizontal lines are drawn only when striping is off, which per isHorizontalLinesEnabled
        // means its client property holds something other than TRUE. With striping on, the
        // alternating backgrounds take the place of the lines.
        if (table.getShowHorizontalLines() && !tableHLinesEnabled) {
            final int tableWidth = damagedArea.x + damagedArea.width;
            int y = damagedArea.y;
            for (int row = rMin; row <= rMax; row++) {
                final Color color;
                if (customColor) {
                    color = table.getGridColor();
                } else if ((row % 2 == 0 || table.getColumnCount() > 1 && table.isCellEditable(row, 1)) && table.isEnabled()) {
                    color = evenRowGridColor;
                } else {
                    color = oddRowGridColor;
                }
                // y accumulates row heights, and each line is drawn on the last pixel of its row.
                // For example, from y = 0 with 26-pixel rows, the lines fall at 25, 51 and so on.
                y += table.getRowHeight(row);
                g.setColor(color);
                g.drawLine(damagedArea.x, y - 1, tableWidth - 1, y - 1);
            }
        }
        if (table.getShowVerticalLines()) {
            if (customColor) {
                g.setColor(table.getGridColor());
            } else {
                g.setColor(table.isEnabled() ? verticalGridColor : UIManager.getColor(strings[17]));
            }
            final TableColumnModel cm = table.getColumnModel();
            final int tableHeight = damagedArea.y + damagedArea.height;
            if (table.getComponentOrientation().isLeftToRight()) {
                int x = damagedArea.x;
                // Left to right, the last column is skipped, so no line is drawn at the table's
                // right edge. Each line sits on the last pixel of its column.
                for (int column = cMin; column <= cMax; column++) {
                    if (column != table.getColumnCount() - 1) {
                        final int w = cm.getColumn(column).getWidth();
                        x += w;
                        g.drawLine(x - 1, 0, x - 1, column < table.getColumnCount() - 1 ? tableHeight - 1 : tableHeight - 4);
                    }
                }
            } else {
                // Right to left, the walk starts at the right edge and moves left through cMin up
                // to cMax - 1. One more line is then drawn at cMax's left edge, at x rather than x
                // - 1.
                int x = damagedArea.x + damagedArea.width;
                for (int column = cMin; column < cMax; column++) {
                    final int w = cm.getColumn(column).getWidth();
                    x -= w;
                    g.drawLine(x - 1, 0, x - 1, tableHeight - 1);
                }
                x = x - cm.getColumn(cMax).getWidth();
                g.drawLine(x, 0, x, tableHeight - 1);
            }
        }
    }

    private void paintCells(final Graphics g, final int rMin, final int rMax, final int cMin, final int cMax) {
        final JTableHeader header = table.getTableHeader();
        final TableColumn draggedColumn = header == null ? null : header.getDraggedColumn();
        final TableColumnModel cm = table.getColumnModel();
        final int columnMargin = cm.getColumnMargin();
        Rectangle cellRect = null;
        int borderMargin = 0;
        // Plain tables shift and narrow the first column by the left inset, so renderers do not
        // paint under the border. EnhancedTable skips this step.
        if (!(table instanceof EnhancedTable)) {
            table.getInsets(cellInsets);
            borderMargin = cellInsets.left;
        }
        // The text style is read once per pass and applied to each label renderer in paintCell.
        final String textStyle = (String) table.getClientProperty(strings[19]);
        if (table.getComponentOrientation().isLeftToRight()) {
            for (int row = rMin; row <= rMax; row++) {
                cellRect = table.getCellRect(row, cMin, false);
                for (int column = cMin; column <= cMax; column++) {
                    final TableColumn aColumn = cm.getColumn(column);
                    int columnWidth = aColumn.getWidth();
                    // The cell width leaves out the column margin, while cellRect.x later advances
                    // by the full column width, so the margin gap stays visible as the vertical
                    // grid line.
                    cellRect.width = columnWidth - columnMargin;
                    // In an EnhancedTable inside a viewport, the last column is widened by one
                    // pixel, because no vertical line is drawn after it.
                    if (column == table.getColumnCount() - 1 && table instanceof EnhancedTable && table.getParent() instanceof JViewport) {
                        ++cellRect.width;
                    }
                    final boolean firstColumn = column == 0;
                    if (firstColumn) {
                        cellRect.x += borderMargin;
                        cellRect.width -= borderMargin;
                    }
                    // The dragged column is skipped here and painted at its offset by
                    // paintDraggedColumn after all other cells.
                    if (aColumn != draggedColumn) {
                        paintCell(g, cellRect, textStyle, row, column);
                    }
                    // The first-column shift is undone before advancing, so that column 1 starts
                    // at its true x.
                    if (firstColumn) {
                        cellRect.x -= borderMargin;
                        cellRect.width += borderMargin;
                    }
                    cellRect.x += columnWidth;
                }
            }
        } else {
            for (int row = rMin; row <= rMax; row++) {
                cellRect = table.getCellRect(row, cMin, false);
                // The right-to-left pass starts from cMin's rectangle, the rightmost visible
                // column, and moves x left by each next column's width. No border-margin shift is
                // applied in this direction.
                TableColumn aColumn = cm.getColumn(cMin);
                if (aColumn != draggedColumn) {
                    final int columnWidth = aColumn.getWidth();
                    cellRect.width = columnWidth - columnMargin;
                    paintCell(g, cellRect, textStyle, row, cMin);
                }
                for (int column = cMin + 1; column <= cMax; column++) {
                    aColumn = cm.getColumn(column);
                    int columnWidth = aColumn.getWidth();
                    cellRect.width = columnWidth - columnMargin;
                    cellRect.x -= columnWidth;
                    if (aColumn != draggedColumn) {
                        paintCell(g, cellRect, textStyle, row, column);
                    }
                }
            }
        }
        // cellRect holds the last rectangle painted, which is in row rMax. paintLastRowLine draws
        // only when rMax is the table's final row.
        if (table.getShowHorizontalLines()) {
            paintLastRowLine(g, rMax, cellRect);
        }
        if (!ComponentUtil.hidesSideLines(table)) {
            if (table.getParent() instanceof JViewport) {
                if (table.getParent().getParent() instanceof JScrollPane) {
                    // The side lines are drawn only inside a scroll pane whose vertical scroll bar
                    // is hidden, with horizontal lines shown, and only when the table does not
                    // hide side lines. They run from the top to two pixels above the bottom.
                    if (!((JScrollPane) table.getParent().getParent()).getVerticalScrollBar().isVisible() && table.getShowHorizontalLines()) {
                        g.setColor(UIManager.getColor(strings[18]));
                        g.drawLine(0, 0, 0, table.getHeight() - 2);
                        g.drawLine(table.getWidth() - 1, 0, table.getWidth() - 1, table.getHeight() - 2);
                    }
                }
            }
        }
        // Paint the dragged column if we are dragging.
        if (draggedColumn != null) {
            paintDraggedColumn(g, rMin, rMax, draggedColumn, header.getDraggedDistance());
        }
        // Remove any renderers that may be left in the rendererPane.
        rendererPane.removeAll();
    }

    private void paintLastRowLine(final Graphics g, final int row, final Rectangle cellRect) {
        if (table.getRowCount() == 0) {
            return;
        }
        // The line sits at the bottom of the content rectangle. For example, with vertical spacing
        // 1, a row at y = 104 of height 26 has a rectangle 25 high, so the line lands at 129, the
        // row's last pixel.
        if (cellRect != null && row == table.getRowCount() - 1) {
            final Insets insets = table.getInsets();
            g.setColor(UIManager.getColor(strings[42]));
            g.drawLine(insets.left, cellRect.y + cellRect.height, table.getWidth() - 1 - insets.right, cellRect.y + cellRect.height);
        }
    }

    private void paintCell(final Graphics g, final Rectangle cellRect, final String textStyle, final int row, final int column) {
        // Only the first cell painted in a pass with x below 4 sets the anchor. That is column 0
        // at x = 0, or x = 2 after a 2-pixel border shift.
        if (anchorColumn < 0 && (cellRect.x < 4)) {
            anchorColumn = column;
        }
        final ListSelectionModel selectionModel = table.getSelectionModel();
        final TableColumnModel colModel = table.getColumnModel();
        final boolean isLead = selectionModel.getLeadSelectionIndex() == row;
        final boolean isLeadColumn = colModel.getSelectionModel().getLeadSelectionIndex() == column;
        // A cell shows focus only when it holds both the lead row and the lead column and the
        // table owns focus. When either lead is missing, the focus moves to cell (0, 0).
        boolean hasFocus = isLead && isLeadColumn && table.isFocusOwner();
        if (table.isFocusOwner() && (selectionModel.getLeadSelectionIndex() < 0 || colModel.getSelectionModel().getLeadSelectionIndex() < 0)) {
            hasFocus = (row == 0) && (column == 0);
        }
        // The editing cell paints nothing itself. The editor child is moved onto the current
        // rectangle and validated, which keeps it aligned during drags and resizes.
        if (table.isEditing() && table.getEditingRow() == row && table.getEditingColumn() == column) {
            final Component component = table.getEditorComponent();
            component.setBounds(cellRect);
            component.validate();
            return;
        }
        final Component component = prepareCellComponent(table.getCellRenderer(row, column), row, column, hasFocus);
        // prepareCellComponent has already disabled the component for cells the highlight rule
        // marks, so this also covers disabled cells in an enabled table.
        final boolean rowDisabled = (table != null && !table.isEnabled()) || (component != null && !component.isEnabled());
        applyCellFont(g, cellRect, row, column, component);
        JLabel label = null;
        // A text style applies only to JLabel renderers. It is reset after painting, because
        // renderers are shared between cells and would otherwise carry the style to the next cell.
        if (textStyle != null && component instanceof JLabel) {
            label = (JLabel) component;
            LafUtil.applyTextStyle(label, textStyle);
            decorateLabel(label, row, column);
        }
        rendererPane.paintComponent(g, component, table, cellRect.x, cellRect.y, cellRect.width, cellRect.height, true);
        if (table.isEnabled() && rowDisabled) {
            // For a disabled cell in an enabled table, on an odd row after row 0 that is not
            // focused or selected, lines are drawn along the top and bottom edges. The bottom line
            // is left out on the last row.
            if (row > 0 && !hasFocus && !table.isCellSelected(row, column) && row % 2 == 1) {
                g.setColor(UIManager.getColor(strings[40]));
                g.drawLine(cellRect.x, cellRect.y, cellRect.x + cellRect.width - 1, cellRect.y);
                if (row < table.getRowCount() - 1) {
                    g.drawLine(cellRect.x, cellRect.y + cellRect.height - 1, cellRect.x + cellRect.width - 1, cellRect.y + cellRect.height - 1);
                }
            }
        }
        // Markers and sort icons are painted after the renderer, so they sit on top of it.
        if (component != null) {
            paintEditableMarker(g, cellRect, row, column, component, hasFocus);
            paintSortIcons(g, cellRect, row, column, component, hasFocus);
            if (label != null) {
                LafUtil.resetTextStyle(label);
            }
        }
    }

    protected void decorateLabel(final JLabel label, final int paintRow, final int column) {
        // The match stores a model row and column. The row is converted to a view row only for a
        // SortableTableModel, and the column is always converted to a view index, so only the one
        // matching cell is highlighted.
        final TextMatch info = (TextMatch) table.getClientProperty(strings[6]);
        if (info == null) {
            return;
        }
        int row = info.getRow();
        if (table.getModel() instanceof SortableTableModel) {
            row = ((SortableTableModel) table.getModel()).getViewRow(row);
        }
        if (paintRow != row || column != table.convertColumnIndexToView(info.getColumn())) {
            return;
        }
        applyLabelStyle(label, info);
    }

    protected void paintSortIcons(final Graphics g, final Rectangle cellRect, final int row, final int column, final Component c, final boolean focused) {
        CellSelectionRule model = null;
        // Sort indicators come only from an enabled table whose model implements
        // CellSelectionRule, and they are asked for per cell with model coordinates.
        if (table.isEnabled() && table.getModel() instanceof CellSelectionRule) {
            model = (CellSelectionRule) table.getModel();
        }
        final int modelCol = table.convertColumnIndexToModel(column);
        final int modelRow = toModelRow(row);
        final boolean isAscending = model != null && model.isAscending(modelRow, modelCol);
        final boolean isDescending = model != null && model.isDescending(modelRow, modelCol);
        // The icon sits 5 pixels in from the right edge. For example, a cell at x = 100 and width
        // 80 with a 9-pixel icon gives 166, and the ascending icon is drawn 3 pixels further
        // right, at 169, plus any indent.
        int iconPos = cellRect.x + cellRect.width - sortAscendingIcon.getIconWidth() - 5;
        int indent = 0;
        if (c instanceof JComponent) {
            // strings[21] and strings[20] are the same literal. The indent is read only when the
            // renderer carries that client property.
            if (ComponentProps.hasClientProperty((JComponent) c, strings[21])) {
                indent = ComponentProps.getIntProperty((JComponent) c, strings[20]);
            }
        }
        // Descending wins when both are true. The clip is narrowed to the cell so the icon cannot
        // spill into its neighbors, then restored.
        if (isDescending) {
            final Shape clip = g.getClip();
            g.setClip(cellRect);
            sortDescendingIcon.paintIcon(table, g, iconPos + indent, cellRect.y + cellRect.height / 2 - sortDescendingIcon.getIconHeight() / 2);
            g.setClip(clip);
            return;
        }
        if (isAscending) {
            final Shape clip = g.getClip();
            g.setClip(cellRect);
            sortAscendingIcon.paintIcon(table, g, iconPos + indent + 3, cellRect.y + cellRect.height / 2 - sortAscendingIcon.getIconHeight() / 2);
            g.setClip(clip);
        }
    }

    protected void paintEditableMarker(final Graphics g, final Rectangle cellRect, final int row, final int column, final Component c, final boolean focused) {
        // Markers need an enabled table and a model implementing CellStateTableModel, and then an
        // editable view cell that the model reports as both renderable and highlighted.
        if (!table.isEnabled() || editableModel == null) {
            return;
        }
        if (table.isCellEditable(row, column)) {
            final int modelCol = table.convertColumnIndexToModel(column);
            final int modelRow = toModelRow(row);
            if (editableModel.isCellRenderable(modelRow, modelCol) && editableModel.isCellHighlighted(modelRow, modelCol)) {
                int indent = 0;
                if (c instanceof JComponent) {
                    if (ComponentProps.hasClientProperty((JComponent) c, strings[9])) {
                        indent = ComponentProps.getIntProperty((JComponent) c, strings[8]);
                    }
                }
                // The marker's x starts 5 pixels past the cell's right edge plus the indent. For
                // example, a cell at 100 with width 80 and indent -20 puts it at 165. No clip is
                // set, and the size passed is 8.
                LafUtil.paintEditMarker(g, (JComponent) c, cellRect.x + cellRect.width + 5 + indent, cellRect.y + cellRect.height / 2 + 1, 8);
            }
        }
    }

    protected void applyCellFont(final Graphics g, final Rectangle cellRect, final int row, final int column, final Component c) {
        if (editableModel == null) {
            return;
        }
        final int modelCol = table.convertColumnIndexToModel(column);
        final int modelRow = toModelRow(row);
        // Cells the model reports as not selectable, in an enabled table, get the UIManager
        // foreground and font. A foreground set by the application is kept.
        if (!editableModel.isCellSelectable(modelRow, modelCol) && table.isEnabled()) {
            final Color color = c.getForeground();
            if (color == null || color instanceof UIResource) {
                c.setForeground(UIManager.getColor(strings[4]));
                c.setFont(UIManager.getFont(strings[5]));
            }
        }
    }

    protected int toModelRow(final int row) {
        // Rows pass through unchanged unless the display profile is on and a row source is set.
        if (!DisplayProfile.isEnabled() || rowDataSource == null) {
            return row;
        }
        try {
            if (rowValueMethod == null) {
                // The one-int method named in strings[3] is looked up on the table's class once
                // and then cached. Any reflective failure, a null return included, falls back to
                // the view row.
                rowValueMethod = table.getClass().getMethod(strings[3], int.class);
            }
            return (Integer) rowValueMethod.invoke(table, row);
        } catch (final Exception e) {
            return row;
        }
    }

    protected Component prepareCellComponent(final TableCellRenderer renderer, final int row, final int column, final boolean hasFocus) {
        // A null renderer component is returned as is, so paintCell skips the markers and icons
        // for that cell.
        final Component component = table.prepareRenderer(renderer, row, column);
        if (component == null) {
            return null;
        }
        final boolean selectable = isCellEditableAt(table, row, column) && table.isEnabled();
        // A disabled cell is one in a disabled table, or one the highlight rule marks at model
        // coordinates.
        final boolean disabled = !table.isEnabled() || (dataModel != null && dataModel.isCellHighlighted(toModelRow(row), table.convertColumnIndexToModel(column)));
        // The table property in strings[34] counts as true when absent, so only an explicit false
        // turns off the editable look.
        final boolean editable = table.isCellEditable(row, column) && table.isEnabled() && ComponentProps.getBooleanProperty(table, strings[34], true);
        boolean noAlpha = false;
        if (component instanceof JComponent) {
            final JComponent jc = (JComponent) component;
            jc.putClientProperty(strings[35], table.isCellSelected(row, column));
            jc.putClientProperty(strings[33], editable);
            // The flag at strings[39] is true at the start of a selected run: at the anchor
            // column, or where the cell to the left is not selected. In column 0 the check on
            // column -1 reports not selected. The next flag marks the end of a run in the same
            // way, and the last column always counts as an end.
            jc.putClientProperty(strings[39], anchorColumn == column || !table.isCellSelected(row, column - 1));
            jc.putClientProperty(strings[31], column >= table.getColumnCount() - 1 || !table.isCellSelected(row, column + 1));
            // The row parity flag is true for rows 0, 2, 4 and so on, in view order.
            jc.putClientProperty(strings[38], row % 2 == 0);
            jc.putClientProperty(strings[36], ComponentUtil.isRolloverCell(table, row, column));
            jc.putClientProperty(strings[32], hasFocus);
            jc.putClientProperty(strings[30], table.isEnabled());
            // The table's cell-style property is copied onto every renderer as is, null included.
            jc.putClientProperty(strings[37], table.getClientProperty(strings[29]));
            noAlpha = !table.isEnabled() && LafUtil.paintsDisabledBackground(table);
        }
        // The background and foreground are set before setEnabled. The disabled-background
        // override then replaces only a look-and-feel background.
        applyBackground(row, column, hasFocus, component, selectable, disabled);
        applyForeground(row, column, component, selectable, disabled, editable);
        component.setEnabled(!disabled);
        if (noAlpha && component.getBackground() instanceof UIResource) {
            component.setBackground(disabledBackground);
        }
        return component;
    }

    protected void applyForeground(final int row, final int column, final Component c, final boolean selectable, final boolean disabled, final boolean editable) {
        Color fg = c.getForeground();
        // A foreground set by the application (not a UIResource) is never overwritten. Otherwise
        // the color depends on selection, selectability and the disabled state.
        if (fg == null || fg instanceof UIResource) {
            if (!table.isCellSelected(row, column)) {
                if (selectable) {
                    fg = WidgetLookAndFeel.getControlInfo();
                } else if (disabled) {
                    fg = disabledForeground;
                } else {
                    fg = unselectedForeground;
                }
            } else {
                // A selected cell that is both selectable and editable keeps the normal text color
                // instead of the selection foreground.
                if (selectable && editable) {
                    fg = unselectedForeground;
                } else {
                    fg = table.getSelectionForeground();
                }
            }
            c.setForeground(fg);
        }
    }

    protected void applyBackground(final int row, final int column, final boolean hasFocus, final Component c, final boolean selectable, final boolean disabled) {
        Color bg = c.getBackground();
        // Only null or look-and-feel backgrounds are recomputed. The result is wrapped as a
        // ColorUIResource, so the next cell painted with this shared renderer is recomputed too.
        if (bg == null || bg instanceof UIResource) {
            final boolean alternateRowColor = isHorizontalLinesEnabled();
            // In row-selection mode without cell selection, hovering anywhere on a row counts as
            // rollover for every cell in it.
            final boolean rollover = ComponentUtil.isRolloverCell(table, row, column)
                    || table.getRowSelectionAllowed() && !table.getCellSelectionEnabled() && ComponentUtil.isRolloverRow(table, row);
            if (table.isCellSelected(row, column)) {
                // A focused, selectable, selected cell in a multi-column table outside compact
                // mode gets the distinct selected-column color. Every other selected cell gets the
                // table's selection background.
                if (hasFocus && selectable && table.getColumnCount() > 1 && !compactMode) {
                    bg = selectedColumnBackground;
                } else {
                    bg = table.getSelectionBackground();
                }
            } else {
                // With striping off, compact tables use the stripe color throughout, and other
                // tables use white or the rollover color.
                if (!alternateRowColor) {
                    if (compactMode) {
                        bg = stripeBackground;
                    } else {
                        bg = rollover ? UIManager.getColor(strings[25]) : WidgetLookAndFeel.getWhite();
                    }
                } else if (disabled) {
                    // Disabled cells use the stripe color even on even rows. Even rows otherwise
                    // use the default background and odd rows the stripe color, with the rollover
                    // color replacing either under the mouse.
                    bg = stripeBackground;
                } else if (row % 2 == 0) {
                    bg = rollover ? UIManager.getColor(strings[27]) : defaultBackground;
                } else {
                    bg = rollover ? UIManager.getColor(strings[26]) : stripeBackground;
                }
            }
            // A null color, for example a rollover key missing from UIManager, leaves the
            // background null instead of wrapping it.
            c.setBackground(bg != null ? new ColorUIResource(bg) : null);
        }
    }

    protected boolean isHorizontalLinesEnabled() {
        // Returns true when the client property is absent or Boolean.TRUE, and false for any other
        // value. True means striped backgrounds, and paintGridLines then draws no horizontal
        // lines.
        final Object p = table.getClientProperty(strings[28]);
        if (p != null) {
            if (!Boolean.TRUE.equals(p)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Overridable hook. The default simply defers to the table, and prepareCellComponent uses it
     * for the selectable flag.
     */
    protected boolean isCellEditableAt(final JTable table, final int row, final int column) {
        return table.isCellEditable(row, column);
    }

    private void paintDraggedColumn(final Graphics g, final int rMin, final int rMax, final TableColumn draggedColumn, final int distance) {
        // The dragged column is found by identity in the column model.
        final int column = indexOfColumn(draggedColumn);
        final String textStyle = (String) table.getClientProperty(strings[43]);
        final Rectangle minCell = table.getCellRect(rMin, column, true);
        final Rectangle maxCell = table.getCellRect(rMax, column, true);
        final Rectangle vacatedColumnRect = minCell.union(maxCell);
        // The vacated slot is filled with the parent's background first. The column is then drawn
        // at its dragged offset over a fill in the table's background.
        g.setColor(table.getParent().getBackground());
        g.fillRect(vacatedColumnRect.x, vacatedColumnRect.y, vacatedColumnRect.width, vacatedColumnRect.height);
        // Move to where the column has been dragged.
        vacatedColumnRect.x += distance;
        // Fill the background.
        g.setColor(table.getBackground());
        g.fillRect(vacatedColumnRect.x, vacatedColumnRect.y, vacatedColumnRect.width, vacatedColumnRect.height);
        if (table.getShowVerticalLines()) {
            g.setColor(table.getGridColor());
            final int xMin = vacatedColumnRect.x;
            final int yMin = vacatedColumnRect.y;
            final int xMax = xMin + vacatedColumnRect.width - 1;
            final int yMax = yMin + vacatedColumnRect.height - 1;
            // Left edge.
            g.drawLine(xMin - 1, yMin, xMin - 1, yMax);
            // Right edge.
            g.drawLine(xMax, yMin, xMax, yMax);
        }
        for (int row = rMin; row <= rMax; row++) {
            final Rectangle cellRect = table.getCellRect(row, column, false);
            cellRect.x += distance;
            // Cells are painted through paintCell, so the dragged column keeps the colors, markers
            // and icons of the static cells.
            paintCell(g, cellRect, textStyle, row, column);
            if (table.getShowHorizontalLines()) {
                g.setColor(table.getGridColor());
                final Rectangle rcr = table.getCellRect(row, column, true);
                rcr.x += distance;
                final int xMin = rcr.x;
                final int yMin = rcr.y;
                final int xMax = xMin + rcr.width - 1;
                final int yMax = yMin + rcr.height - 1;
                // Each row gets a bottom line in the grid color, on its last pixel, using the
                // rectangle that includes spacing.
                g.drawLine(xMin, yMax, xMax, yMax);
            }
        }
    }

    private int indexOfColumn(final TableColumn aColumn) {
        final TableColumnModel cm = table.getColumnModel();
        for (int column = 0; column < cm.getColumnCount(); column++) {
            if (cm.getColumn(column) == aColumn) {
                return column;
            }
        }
        // Returns -1 when the column is not in the model.
        return -1;
    }

    private void applyLabelStyle(final JLabel label, final TextMatch info) {
        // The highlighted range runs from the match start to the start plus the matched text's
        // length. For example, start 3 with text "abc" covers characters 3 to 6.
        LafUtil.highlightText(label, info.getStart(), info.getStart() + info.getText().length(), Palette.getHighlightColor());
    }

    public class TablePropertyListener implements PropertyChangeListener {
        /**
         * This array hides the outer one, so indexes inside this listener refer to its own twelve
         * keys.
         */
        private static final String[] strings = decodeAll(19, 98, 61, 32, 89, "`\012RW\021|\020TZ6}\026\\L\025z\014XS", "r\014^E*g\015O", "v\017MT G\007ET", "a\015Jd8g\003nO,a\001X", "r\016IE+}\003IE", "~\015HS<C\015NI-z\015S", "G\003_L<[\007\\D<aL_O+w\007O", "G\003_L<=\026\\B5v RR=v\020", "`\007QE:g\013RN\024|\006XL", "v\014\\B5v\006", "{\003Nr6d&\\T8@\015HR:v", "u\015ST");
        // "showHorizontalLines", "ancestor", "emptyText", "rowDataSource", "alternate", "mousePosition", "TableHeader.border", "Table.tableBorder", "selectionModel", "enabled", "hasRowDataSource", "font"

        @Override
        public void propertyChange(final PropertyChangeEvent event) {
            if (table == null) {
                return;
            }
            // The border rule mirrors installDefaults, so moving the table into or out of a scroll
            // pane switches its borders.
            if (strings[1].equals(event.getPropertyName())) {
                // The border depends on whether the table sits in a scroll pane.
                final Component ancestor = (Component) event.getNewValue();
                if (ancestor instanceof JViewport && ancestor.getParent() instanceof JScrollPane) {
                    LookAndFeel.uninstallBorder(table);
                    if (table.getTableHeader() != null) {
                        LookAndFeel.uninstallBorder(table.getTableHeader());
                    }
                } else {
                    LookAndFeel.installBorder(table, strings[7]);
                    if (table.getTableHeader() != null) {
                        LookAndFeel.installBorder(table.getTableHeader(), strings[6]);
                    }
                }
                // A null ancestor means the table was removed from its hierarchy. Resetting the
                // shared Point to (-1, -1) leaves no rollover row when it is shown again.
                if (event.getNewValue() == null) {
                    if (table != null) {
                        final Point mousePosition = (Point) table.getClientProperty(strings[5]);
                        if (mousePosition != null) {
                            mousePosition.move(-1, -1);
                        }
                    }
                }
            }
            if (strings[3].equals(event.getPropertyName())) {
                // A null new source is ignored, so the previous source stays active.
                if (event.getNewValue() == null) {
                    return;
                }
                // The flag is always TRUE here, because null values returned above. The cached
                // method is cleared, so toModelRow looks it up again.
                table.putClientProperty(strings[10], event.getNewValue() != null);
                rowDataSource = event.getNewValue();
                rowValueMethod = null;
                return;
            }
            if (strings[2].equals(event.getPropertyName())) {
                // A new empty text can change the preferred height, so a revalidate is needed as
                // well as a repaint.
                table.revalidate();
                table.repaint();
                return;
            }
            if (strings[11].equals(event.getPropertyName())) {
                // A font change alters the row height, because updateRowHeight depends on the size
                // offset and the small state.
                updateRowHeight();
                table.revalidate();
                table.repaint();
                return;
            }
            if (strings[0].equals(event.getPropertyName()) || strings[4].equals(event.getPropertyName())) {
                // Both properties affect the intercell spacing, which in turn recomputes the row
                // height.
                updateIntercellSpacing();
                table.revalidate();
                table.repaint();
                return;
            }
            if (strings[9].equals(event.getPropertyName())) {
                // On an enabled change, the enclosing scroll pane is repainted when there is one.
                // A table without a parent is skipped.
                if (table.getParent() == null) {
                    return;
                }
                if (table.getParent().getParent() instanceof JScrollPane) {
                    table.getParent().getParent().repaint();
                }
                return;
            }
            if (strings[8].equals(event.getPropertyName())) {
                final Object oldModel = event.getOldValue();
                // The listener moves from the old selection model to the new one, so selection
                // repaints keep working after the model is replaced.
                if (oldModel instanceof ListSelectionModel) {
                    final ListSelectionModel m = (ListSelectionModel) oldModel;
                    m.removeListSelectionListener(selectionListener);
                }
                final Object newModel = event.getNewValue();
                if (newModel instanceof ListSelectionModel) {
                    final ListSelectionModel m = (ListSelectionModel) newModel;
                    m.addListSelectionListener(selectionListener);
                }
            }
        }
    }

    /**
     * Keeps the constructor-based conversion and only right-aligns the text field, for numeric
     * columns.
     */
    static class RightAlignedEditor extends ValueConstructorEditor {
        public RightAlignedEditor() {
            super();
            ((JTextField) getComponent()).setHorizontalAlignment(SwingConstants.RIGHT);
        }
    }

    /**
     * Edits text and converts it by calling the column class's public constructor that takes one
     * String. The converted object is what getCellEditorValue returns.
     */
    static class ValueConstructorEditor extends TextCellEditor {
        private static final String[] strings = decodeAll(52, 125, 119, 88, 113, "`\030\017,7]\030\033<_R\022\005=\026F\022\0026\025", "`\034\0254\024\032\030\0231\005[\017", "`\030\017,7]\030\033<_Q\017\0057\003r\022\005=\026F\022\0026\025");
        // "TextField.foreground", "Table.editor", "TextField.errorForeground"
        private Class<?>[] ctorArgTypes = new Class<?>[] { String.class };
        private Constructor<?> constructor;
        /**
         * Holds the converted value. It is reset to null at the start of every edit.
         */
        Object editorValue;

        public ValueConstructorEditor() {
            super(new JTextField());
            getComponent().setName(strings[1]);
        }

        @Override
        public boolean stopCellEditing() {
            final String s = (String) super.getCellEditorValue();
            // Empty text commits "" for String columns. For other types editorValue stays null, so
            // null is committed.
            if ("".equals(s)) {
                if (constructor.getDeclaringClass() == String.class) {
                    editorValue = s;
                }
                return super.stopCellEditing();
            }
            try {
                // For example, "12" in an Integer column becomes Integer 12. Text the constructor
                // rejects, such as "abc", turns the field to the error color, and returning false
                // keeps the edit open.
                editorValue = constructor.newInstance(s);
            } catch (final Exception e) {
                ((JComponent) getComponent()).setForeground(UIManager.getColor(strings[2]));
                return false;
            }
            return super.stopCellEditing();
        }

        @Override
        public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected, final int row, final int column) {
            // The value is cleared and the normal color restored for each new edit, so a failed
            // earlier edit does not carry over.
            editorValue = null;
            ((JComponent) getComponent()).setForeground(UIManager.getColor(strings[0]));
            ((JComponent) getComponent()).setBorder(editorBorder);
            try {
                Class<?> type = table.getColumnClass(column);
                // Object columns are edited as strings.
                if (type == Object.class) {
                    type = String.class;
                }
                // A type with no public single-String constructor makes this return null instead
                // of an editor.
                constructor = type.getConstructor(ctorArgTypes);
            } catch (final Exception e) {
                return null;
            }
            return super.getTableCellEditorComponent(table, value, isSelected, row, column);
        }

        @Override
        public Object getCellEditorValue() {
            return editorValue;
        }
    }

    /**
     * A centered check box with the small size variant. Focus painting is turned off.
     */
    static class CheckBoxEditor extends DefaultCellEditor {
        private static final String[] strings = decodeAll(112, 105, 62, 62, 22, ":*QSf\037\007[Pb^\032WDs&\010LWw\036\035", "\003\004_Rz");
        // "JComponent.sizeVariant", "small"

        public CheckBoxEditor() {
            super(new JCheckBox());
            final JCheckBox jc = (JCheckBox) getComponent();
            jc.setHorizontalAlignment(SwingConstants.CENTER);
            jc.putClientProperty(strings[0], strings[1]);
            jc.setFocusPainted(false);
        }
    }

    /**
     * A single check box is reused for every Boolean cell. It is restyled on each call, and
     * nothing from the previous cell persists except what each call sets.
     */
    static class BooleanRenderer extends JCheckBox implements TableCellRenderer, UIResource {
        private static final String[] strings = decodeAll(9, 1, 118, 40, 24, "zl\027Dt", "CB\031Ehfo\023Fl'r\037R}_`\004Aygu", "]`\024D}'g\031KmzB\023DtAh\021@t`f\036\\Zfs\022Mj");
        // "small", "JComponent.sizeVariant", "Table.focusCellHighlightBorder"
        private static final Border emptyBorder = new EmptyBorder(1, 1, 1, 1);

        public BooleanRenderer() {
            super();
            setHorizontalAlignment(SwingConstants.CENTER);
            putClientProperty(strings[1], strings[0]);
            setBorderPainted(true);
        }

        @Override
        public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
            // The check box looks enabled only when the cell is editable and the table is enabled,
            // on both the component and its button model.
            final boolean editable = table.isCellEditable(row, column) && table.isEnabled();
            this.setEnabled(editable);
            if (isSelected) {
                setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }
            // A null value shows as unchecked.
            setSelected((value != null && ((Boolean) value).booleanValue()));
            final ButtonModel model = getModel();
            model.setRollover(ComponentUtil.isRolloverCell(table, row, column));
            model.setEnabled(editable);
            // Focused cells get the UIManager focus border. Other cells get a 1-pixel empty
            // border, which keeps the content the same size in both cases.
            if (hasFocus) {
                setBorder(UIManager.getBorder(strings[2]));
                return this;
            }
            setBorder(emptyBorder);
            return this;
        }
    }

    /**
     * Passes SwingConstants.RIGHT to the label renderer's constructor.
     */
    static class RightAlignedRenderer extends DefaultRenderer.LabelRenderer {
        public RightAlignedRenderer() {
            super(SwingConstants.RIGHT);
        }
    }

    static class NumberRenderer extends RightAlignedRenderer {
        NumberFormat numberFormat;

        @Override
        public void setValue(final Object value) {
            // The format is created on first use with the default locale. For example, 1234.5
            // shows as "1,234.5" in a US locale, and null shows as empty text.
            if (numberFormat == null) {
                numberFormat = NumberFormat.getInstance();
            }
            setText(value == null ? "" : numberFormat.format(value));
        }
    }

    static class IconRenderer extends DefaultRenderer.LabelRenderer {
        @Override
        public void setValue(final Object value) {
            // Values that are not Icons clear the icon.
            setIcon(value instanceof Icon ? (Icon) value : null);
        }
    }

    static class DateRenderer extends DefaultRenderer.LabelRenderer {
        DateFormat dateFormat;

        @Override
        public void setValue(final Object value) {
            // A default-locale date format without a time part is created on first use. A null
            // value shows as empty text.
            if (dateFormat == null) {
                dateFormat = DateFormat.getDateInstance();
            }
            setText(value == null ? "" : dateFormat.format(value));
        }
    }

    public class TableMouseHandler extends MouseInputAdapter {
        /**
         * This array hides the outer one. Index 0 and index 2 are the same literal, so every
         * handler here reads the same Point.
         */
        private static final String[] strings = decodeAll(45, 52, 91, 94, 97, "@[.-\004}[(7\025D[5", "HP2*\000OX>\026\010C@", "@[.-\004}[(7\025D[5");
        // "mousePosition", "editableHint", "mousePosition"

        @Override
        public void mouseEntered(final MouseEvent e) {
            // Entering the table is handled as a move, so rollover starts immediately.
            mouseMoved(e);
        }

        @Override
        public void mouseExited(final MouseEvent evt) {
            Point mousePosition = (Point) table.getClientProperty(strings[2]);
            // The old position is copied before the shared Point is reset, so the row that was
            // under the mouse can still be found and repainted.
            final Point loc = (Point) mousePosition.clone();
            mousePosition.move(-1, -1);
            final int row = table.rowAtPoint(loc);
            final int column = table.columnAtPoint(loc);
            // Compute the repaint area
            final Rectangle rect = table.getCellRect(row, column, true);
            // The repaint strip spans the full table width at that row's height, so row-wide
            // rollover clears.
            rect.setFrame(0, rect.getY(), table.getWidth(), rect.getHeight());
            table.repaint(rect);
        }

        @Override
        public void mouseMoved(final MouseEvent e) {
            // The previous position gives the row to un-highlight. The shared Point is then
            // updated in place, so paint code sees the new rollover cell.
            Point mousePosition = (Point) table.getClientProperty(strings[0]);
            final int pRow = table.rowAtPoint(mousePosition);
            final int pCol = table.columnAtPoint(mousePosition);
            final Point loc = e.getPoint();
            final int row = table.rowAtPoint(loc);
            final int column = table.columnAtPoint(loc);
            // Points outside any cell leave the editable hint as it was.
            if (row < 0 || column < 0) {
                // Nothing to do
            } else if (!table.isCellEditable(row, column) || Boolean.FALSE.equals(table.getClientProperty(strings[1]))) {
                LafUtil.clearEditableHint(table);
            } else {
                LafUtil.setEditableHint(table);
            }
            mousePosition.move((int) loc.getX(), (int) loc.getY());
            // The old row's strip and the new row's strip are both repainted at full width. Moving
            // from row 2 to row 3 refreshes both rows, and moving within one row repaints the same
            // strip twice.
            Rectangle rect = table.getCellRect(pRow, pCol, true);
            rect.setFrame(0, rect.getY(), table.getWidth(), rect.getHeight());
            table.repaint(rect);
            // Compute the repaint area
            rect = table.getCellRect(row, column, true);
            rect.setFrame(0, rect.getY(), table.getWidth(), rect.getHeight());
            table.repaint(rect);
        }
    }

    /**
     * Adjusts the editor component when a child is added to the table, which JTable does when
     * editing starts.
     */
    public class EditorContainerListener extends ContainerAdapter {
        private static final String[] strings = decodeAll(101, 40, 121, 23, 107, "\026E\030{\007", "/k\026z\033\012F\034y\037K[\020m\0163I\013~\012\013\\");
        // "small", "JComponent.sizeVariant"

        @Override
        public void componentAdded(final ContainerEvent e) {
            if (table == null) {
                return;
            }
            // The current editor gets the small size variant even if a different child triggered
            // the event.
            final Component editor = table.getEditorComponent();
            final Insets tableInsets = table.getInsets();
            if (editor instanceof JComponent) {
                ((JComponent) editor).putClientProperty(strings[1], strings[0]);
            }
            if (editor instanceof JTextField) {
                final JTextField ef = (JTextField) editor;
                final Document document = ef.getDocument();
                // Text editors with integer, long or decimal documents are right-aligned to match
                // the numeric renderers.
                if (document instanceof IntegerDocument || document instanceof LongDocument || document instanceof DecimalDocument) {
                    ef.setHorizontalAlignment(SwingConstants.RIGHT);
                }
            }
            // The editor can sometimes overlap the left border. In this
            // case we want to offset the bounds of the editor to the right.
            if (editor != null && editor == e.getChild() && tableInsets != null) {
                if (tableInsets.left > 0) {
                    final Rectangle rect = editor.getBounds();
                    if (rect.x < tableInsets.left) {
                        rect.x += tableInsets.left;
                        rect.width -= tableInsets.left;
                        editor.setBounds(rect);
                    }
                }
            }
        }
    }

    public class SelectionRepaintListener implements ListSelectionListener {
        @Override
        public void valueChanged(final ListSelectionEvent e) {
            // Adjusting events are skipped, so a drag selection triggers a single repaint at the
            // end.
            if (e.getValueIsAdjusting()) {
                return;
            }
            // The first cell shows the focus while there is no lead selection.
            final Rectangle cellRect = table.getCellRect(0, 0, true);
            if (cellRect != null) {
                table.repaint(cellRect);
            }
        }
    }
}
