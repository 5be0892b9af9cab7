/*
 * Builds a Swing view of a progress sequence with one row per item, showing a state icon, an
 * indent for the item's depth and a label, above a bottom area of detail captions, values and a
 * status line. rebuild reads the model from the controller, lays out both areas and fills the rows
 * through refreshItems; later calls to refresh queue a RefreshTask that rebuilds the rows on the
 * event thread. When the model is complete, at most PAGE_SIZE rows are shown, with arrow or blank
 * cells above and below. Balloons registered by item key are kept in balloonsByName and shown
 * again over the matching row whenever the rows are rebuilt.
 */
package com.nokia.widgets.progress.views;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.balloon.Balloon;
import com.nokia.widgets.icons.Icons;
import com.nokia.widgets.labels.HighlightLabel;
import com.nokia.widgets.progress.ProgressController;
import com.nokia.widgets.progress.models.ProgressItem;
import com.nokia.widgets.progress.models.ProgressSequence;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Image;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.accessibility.AccessibleContext;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * <p>Default, paged and badged look for progress monitoring controls.</p>
 */
public class ProgressView extends BaseProgressView {

    /**
     * Items to display in each page.
     */
    public static final int PAGE_SIZE = 17;

    /**
     * Decoded once when the class loads, through decode below.
     */
    public static final String DEFAULT_KEY = decode("N\027<f\015[\026 ");
    // "progress"

    protected static final int INDENT_STEP = 22;

    /**
     * Height given to the bottom area when preferredHeight is still -1.
     */
    protected static final int MIN_HEIGHT = 55;

    /**
     * Maps state codes, autoboxed, to icons; filled in the constructor, where states 2, 3 and 6
     * share the done icon.
     */
    protected Map stateIcons;

    /**
     * State labels of the rows built by the last refreshItems, each named with its item key so
     * balloons can find their anchor.
     */
    protected List labels;

    /**
     * Vertical box holding the item rows; it is also passed to each Balloon created here.
     */
    protected JPanel itemsPanel;

    /**
     * Recreated on every rebuild and holds the caption, value and status boxes.
     */
    protected JPanel wrapperPanel;

    protected String text;

    protected int status;

    protected ImageIcon nextIcon;

    protected ImageIcon previousIcon;

    /**
     * Item key to Balloon; a second balloon for the same key replaces the map entry.
     */
    protected Map balloonsByName;

    /**
     * Assigned in rebuild, so refreshItems and RefreshTask can only run after a rebuild.
     */
    protected ProgressSequence model;

    /**
     * Set by showBalloon and cleared by RefreshTask once the rows are rebuilt.
     */
    protected boolean refreshPending;

    /**
     * -1 means MIN_HEIGHT is used for the bottom area.
     */
    private int preferredHeight = -1;
    /**
     * Indices 0 and 1 are icon resources for loadIcon, 2 and 3 layout constraints, 4 to 7
     * fragments of grouped-item labels and 8 the command name sent after rows change.
     */
    private static final String[] STRINGS;
    static {
        String[] tmp = new String[9];
        tmp[6] = decode("\036M");
        tmp[3] = decode("}\000=u\032L");
        tmp[7] = decode("\021");
        tmp[4] = decode("\036M");
        tmp[5] = decode("\021");
        tmp[8] = decode("L\000#`\034U");
        tmp[1] = decode("N\027<f\015[\026 ^\021[\035\'/\017P\002");
        tmp[2] = decode("m\012&u\027");
        tmp[0] = decode("N\027<f\015[\026 ^\017L\000%h\020K\026}q\021Y");
        STRINGS = tmp;
    }
    // "progress_previous.png", "progress_next.png", "South", "Center", " (", "/", " (", "/", "repack"

    // XOR-decodes an obfuscated string constant
    private static String decode(String s) {

        // Each character is XORed with a key picked by its position modulo 5, cycling 62, 101, 83,
        // 1, 127; for example position 7 gives 7 % 5 = 2 and key 83. XOR with the same key is its
        // own inverse, and intern makes equal results share one instance.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 62;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 1;
                    break;
                default:
                    key = 127;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Creates the collections and icons, builds the panels and bindings, then maps state codes 0
     * to 6 to their icons.
     */
    public ProgressView(ProgressController controller) {

        super(controller);
        labels = new ArrayList();
        balloonsByName = new HashMap();
        stateIcons = new HashMap();
        nextIcon = ResourceUtil.loadIcon(STRINGS[1]);
        previousIcon = ResourceUtil.loadIcon(STRINGS[0]);
        refreshPending = false;
        initPanels();
        initBindings();
        // A state code without an entry yields a null icon, so its row shows no image.
        stateIcons.put(0, Icons.getPendingIcon());
        stateIcons.put(1, Icons.getRunningIcon());
        stateIcons.put(3, Icons.getDoneIcon());
        stateIcons.put(2, Icons.getDoneIcon());
        stateIcons.put(4, Icons.getFailedIcon());
        stateIcons.put(5, Icons.getStoppedIcon());
        stateIcons.put(6, Icons.getDoneIcon());
    }

    protected void initPanels() {

        // The base panels are built first; itemsPanel is created only here and is empty until
        // refreshItems runs.
        super.initPanels();
        itemsPanel = new JPanel();
        itemsPanel.setOpaque(false);
        itemsPanel.setDoubleBuffered(true);
        itemsPanel.setLayout(new BoxLayout(itemsPanel, BoxLayout.Y_AXIS));
    }

    protected void rebuild() {

        // Captured before super.rebuild so the static enabled flag can be set from it once layout
        // is complete.
        boolean wasEnabled = enabled;
        super.rebuild();
        // Throws ClassCastException if the controller's model is not a ProgressSequence.
        model = (ProgressSequence)controller.getModel();
        setLayout(new BorderLayout());
        add(itemsPanel, STRINGS[3]);
        // Rows are built before the width is computed, because the width below reads itemsPanel's
        // preferred size.
        refreshItems(0);
        wrapperPanel = new JPanel();
        wrapperPanel.setOpaque(false);
        wrapperPanel.setLayout(new BoxLayout(wrapperPanel, BoxLayout.X_AXIS));

        Box labelHolder = Box.createHorizontalBox();
        Box leftHolder = Box.createVerticalBox();
        Box rightHolder = Box.createVerticalBox();

        // Captions go in the left column and values in the right one, so each caption lines up
        // with its value.
        if (model.hasPrimaryDetail()) {
            leftHolder.add(primaryCaption);
            rightHolder.add(primaryValue);
        }
        if (model.hasSecondaryDetail()) {
            leftHolder.add(Box.createRigidArea(new Dimension(0, 6)));
            rightHolder.add(Box.createRigidArea(new Dimension(0, 6)));
            // The value borrows the caption's border so both columns keep the same insets.
            secondaryValue.setBorder(secondaryCaption.getBorder());
            leftHolder.add(secondaryCaption);
            rightHolder.add(secondaryValue);
        }
        leftHolder.add(Box.createVerticalGlue());
        rightHolder.add(Box.createVerticalGlue());

        labelHolder.add(leftHolder);
        labelHolder.add(Box.createHorizontalStrut(6));
        labelHolder.add(rightHolder);
        labelHolder.add(Box.createHorizontalGlue());

        Box statusHolder = Box.createVerticalBox();
        if (model.hasStatusLine()) {
            statusHolder.add(Box.createRigidArea(new Dimension(0, 2)));
            statusHolder.add(statusLabel);
            statusHolder.add(Box.createVerticalGlue());
            labelHolder.add(statusHolder);
        }

        // Width is the larger of the rows' width and the primary caption plus value, plus 12; rows
        // 180 and labels 150 give 192. Setting preferred to minimum fixes the area's size.
        if (model.hasStatusLine() || model.hasPrimaryDetail() || model.hasSecondaryDetail()) {
            int minLabelWidth = primaryCaption.getMinimumSize().width + primaryValue.getMinimumSize().width;
            int width = Math.max(itemsPanel.getPreferredSize().width, minLabelWidth);
            width = width + 12;
            if (preferredHeight > -1) {
                wrapperPanel.setMinimumSize(new Dimension(width, preferredHeight));
            } else {
                wrapperPanel.setMinimumSize(new Dimension(width, MIN_HEIGHT));
            }
            wrapperPanel.setPreferredSize(wrapperPanel.getMinimumSize());
        }
        wrapperPanel.add(labelHolder);
        add(wrapperPanel, STRINGS[2]);
        completeLayout();
        if (LafUtil.counter != 0) {
            BaseProgressView.enabled = !wasEnabled;
        }
    }

    public void dispose() {

        // Balloons are hidden after the base view is disposed and are dropped from the map, so no
        // later refresh brings them back.
        super.dispose();
        hideBalloons();
    }

    /**
     * Allows custom balloon (for example, to attach an action to it.
     * @param itemName the item to attach this balloon to and that will be shown each time the item is resfreshed.
     */
    public void showBalloon(String itemName, Balloon balloon) {

        // The balloon is registered before refresh so the queued RefreshTask can reattach it to
        // the row named itemName; show runs at once, before that task.
        balloonsByName.put(itemName, balloon);
        refreshPending = true;
        refresh();
        balloon.show();
    }

    /**
     * Displays an informational balloon over the specified progress item.
     */
    public void showMessage(String itemName, String message, String title, int duration) {

        // The balloon gets itemsPanel and the window that holds this view, which is null while the
        // view is in no window.
        showBalloon(itemName, new Balloon(itemsPanel, SwingUtilities.getWindowAncestor(this), title, message, duration));
    }

    /**
     * Displays a message on this progress sequence.
     */
    public void showMessageWithAction(String itemName, String message, String title, int duration, Action action) {

        Balloon balloon = new Balloon(itemsPanel, SwingUtilities.getWindowAncestor(this), title, message, duration);

        balloon.setAction(action);
        showBalloon(itemName, balloon);
    }

    /** Hides all the balloons from this view. */
    public void hideBalloons() {

        // Hides each balloon, then clears the map so later row rebuilds stop reattaching them.
        Iterator balloons = balloonsByName.values().iterator();
        while (balloons.hasNext()) {
            ((Balloon)balloons.next()).hide();
        }

        balloonsByName.clear();
    }

    /**
     * Sets the preferred height to use for the status area (defaults to -1)
     */
    public void setPreferredHeight(int height) {

        // Only stored; it takes effect at the next rebuild.
        this.preferredHeight = height;
    }

    /**
     * Rebuilds all rows starting at firstItem; an index of -1 is treated as the first item.
     */
    protected void refreshItems(int firstItem) {

        itemsPanel.removeAll();
        if (firstItem == -1) {
            firstItem = 0;
        }
        labels.clear();

        // prepares spacing for arrows
        JLabel spacer = new JLabel("");
        // A blank cell the size of the arrow icon, so rows keep their position whether or not an
        // arrow is shown.
        spacer.setPreferredSize(new Dimension(previousIcon.getIconWidth(), previousIcon.getIconHeight()));

        // computes the range of items to display
        List children = model.getItems();

        // With no items the panel stays empty and no resize command is sent.
        if (children.size() != 0) {
            int firstChild = firstItem;
            int count = children.size();

            // Once complete, the window is clamped to the last full page: firstItem 30 of 40 items
            // gives 30 + 17 > 40, so rows 23 to 39 are shown. Before that, every item from
            // firstItem on is drawn; count is an end index, not a count.
            if (model.isComplete()) {
                if (firstItem + PAGE_SIZE > children.size()) {
                    firstChild = Math.max(0, children.size() - PAGE_SIZE);
                }
                count = Math.min(children.size(), firstChild + PAGE_SIZE);
            }

            // decides if we'll be showing arrows
            boolean wontShowPrevious = firstChild == 0;
            // With 40 items and firstChild 23, 23 >= 40 - 17, so no next arrow.
            boolean wontShowNext = firstChild >= children.size() - PAGE_SIZE;
            itemsPanel.add(Box.createVerticalGlue());

            if (model.isComplete()) {
                // The arrow rows exist only for a complete model with more than PAGE_SIZE items.
                if (children.size() > PAGE_SIZE) {

                    // previous page arrow
                    Box previousHolder = Box.createHorizontalBox();

                    if (wontShowPrevious) {
                        previousHolder.add(spacer);
                    } else {
                        previousHolder.add(new JLabel(previousIcon));
                    }
                    previousHolder.add(Box.createHorizontalGlue());
                    itemsPanel.add(previousHolder);
                }
            }

            // builds a box for each item

            // @formatter:off            
            for (int i = firstChild; i < count; /* nothing */ ) {
                // @formatter:on
                ProgressItem child = (ProgressItem)children.get(i);
                // A row is drawn if its item is enabled or the view-wide enabled flag is set;
                // skipped items still advance i.
                if (child.isEnabled() || enabled) {
                    Box progressBox = Box.createHorizontalBox();
                    int state = model.resolveState(child);
                    ImageIcon icon = (ImageIcon)stateIcons.get(state);

                    progressBox.add(Box.createHorizontalStrut(getIndent(child)));
                    JLabel stateLabel = new JLabel(icon);
                    // The name ties this label to balloons registered under the item's key.
                    stateLabel.setName(child.getKey());

                    labels.add(stateLabel);
                    progressBox.add(stateLabel);
                    progressBox.add(Box.createHorizontalStrut(6));

                    if (child.hasChildren()) {
                        List grandChildren = model.getChildren(child.getKey());
                        int currentIndex = 0;
                        ProgressItem current = child;

                        // The last grandchild in state 1, 3 or 4 becomes current, with a 1-based
                        // index; states 3, 1, 0 give index 2, and with no match the index is 0 and
                        // current stays the child.
                        for (int j = 0; j < grandChildren.size(); j++) {
                            ProgressItem grandChild = (ProgressItem)grandChildren.get(j);
                            if ((grandChild.getState() == 1 || grandChild.getState() == 3 || grandChild.getState() == 4)) {
                                current = grandChild;
                                currentIndex = j + 1;
                            }
                        }

                        // In states 3 to 6 the label ends with the index and total; in other
                        // states the current grandchild's label is appended.
                        if (child.getState() == 3 || child.getState() == 4 || child.getState() == 5
                            || child.getState() == 6) {

                            progressBox.add(HighlightLabel.createSmallLabel(child.getLabel() + STRINGS[6] + currentIndex + STRINGS[7] + grandChildren.size() + ")"));
                        } else {
                            progressBox.add(HighlightLabel.createSmallLabel(child.getLabel() + STRINGS[4] + currentIndex + STRINGS[5] + grandChildren.size() + ") "
                                + current.getLabel()));
                        }
                    } else {
                        progressBox.add(HighlightLabel.createSmallLabel(child.getLabel()));
                    }
                    progressBox.add(Box.createHorizontalGlue());
                    itemsPanel.add(progressBox);
                    decorateItem(child);
                    // A 12-pixel gap follows every drawn row.
                    itemsPanel.add(Box.createVerticalStrut(12));
                }
                i++ ;
            }

            // Rows are laid out first so isShowing below reflects the new labels; balloons are
            // only attached to labels on screen.
            itemsPanel.validate();

            // pending messages
            // @formatter:off
            for (int j = 0; j < labels.size(); j++) {
                // @formatter:on
                JLabel current = (JLabel)labels.get(j);

                if (balloonsByName.containsKey(current.getName())) {
                    if (current.isShowing()) {
                        Balloon b = (Balloon)balloonsByName.get(current.getName());
                        b.showFor(current);
                    }
                }
            }

            if (model.isComplete()) {
                if (children.size() > PAGE_SIZE) {
                    Box nextHolder = Box.createHorizontalBox();

                    if (wontShowNext) {
                        nextHolder.add(spacer);
                    } else {
                        nextHolder.add(new JLabel(nextIcon));
                    }
                    nextHolder.add(Box.createHorizontalGlue());
                    itemsPanel.add(nextHolder);
                }
            }
            itemsPanel.revalidate();
            // the window around the view packs again for its rows
            handleCommand(new ProgressCommand(STRINGS[8]));
        }
    }

    /** Hook for decorating an item after its row has been added.
     * 
     * @param item
     */
    protected void decorateItem(ProgressItem item) {

    }

    /**
     * The row rebuild is queued on the event thread, so it happens after this call returns.
     */
    protected void refresh() {

        super.refresh();
        EventQueue.invokeLater(new RefreshTask(this));
    }

    /**
     * Adds 22 pixels per ancestor: a top-level item gets 0, a grandchild 44.
     */
    protected int getIndent(ProgressItem child) {

        ProgressItem current = child;
        int indent = 0;

        while (current.getParent() != null) {
            indent += INDENT_STEP;
            current = current.getParent();
        }
        return indent;
    }

    /**
     * Every image update sends the same command that refreshItems sends after rebuilding rows.
     */
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h) {

        boolean result = super.imageUpdate(img, infoflags, x, y, w, h);

        handleCommand(new ProgressCommand(STRINGS[8]));
        return result;
    }

    public AccessibleContext getAccessibleContext() {

        // Created on first request and reused after that.
        if (accessibleContext == null) {
            accessibleContext = new AccessibleProgressView();
        }
        return accessibleContext;
    }

    /**
     * Falls back to resource strings for the accessible name and description when none has been
     * set.
     */
    protected class AccessibleProgressView extends BaseProgressView.AccessibleBase {

        private static final String[] STRINGS;
        static {
            String[] tmp = new String[2];
            tmp[1] = decode("N(7R\006{)+c\035{-vT\027}?+F\035|6=q\021m9*\\\004j37[");
            tmp[0] = decode("N(7R\006{)+c\035{-vT\027}?+F\035|6={\025s?");
            STRINGS = tmp;
        }
        // "ProgressView.accessibleName", "ProgressView.accessibleDescription"

        // XOR-decodes an obfuscated string constant
        private static String decode(String s) {

            // Same scheme as the outer decode, with the key cycle 30, 90, 88, 53, 116.
            char[] chars = s.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 30;
                        break;
                    case 1:
                        key = 90;
                        break;
                    case 2:
                        key = 88;
                        break;
                    case 3:
                        key = 53;
                        break;
                    default:
                        key = 116;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            return new String(chars).intern();
        }

        protected AccessibleProgressView() {

            super();
        }

        public String getAccessibleName() {

            return (accessibleName == null) ? ResourceUtil.getString(STRINGS[0]) : accessibleName;
        }

        public String getAccessibleDescription() {

            return (accessibleDescription == null) ? ResourceUtil.getString(STRINGS[1]) : accessibleDescription;
        }
    }
}
