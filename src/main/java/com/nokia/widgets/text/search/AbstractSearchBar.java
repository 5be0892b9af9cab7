package com.nokia.widgets.text.search;

import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.Position;

/**
 * The base of the find bars: a search field (given by the subclass), buttons that move to the previous and the next
 * match, and a status label that tells the number of matches.
 */
public abstract class AbstractSearchBar extends JPanel {

    /** Obfuscation counter; stays 0. */
    public static int flowCounter;

    /** The number of matches of the current search. */
    protected int matchCount;

    /** The direction of the last move through the matches, or null when none was made since the search. */
    protected Position.Bias previousSearchDirection;

    /** The number of matches after which a search stops. */
    protected int maxSearchCount = 200;

    protected JButton previousButton;
    protected JButton nextButton;
    protected JLabel statusLabel;

    protected AbstractSearchBar() {
        // Leading-aligned flow with 4 px between components and 2 px above and below.
        super(new FlowLayout(FlowLayout.LEADING, 4, 2));
    }

    /** The search field of this bar. */
    protected abstract PTextField getTextField();

    /** Moves to the next match. */
    protected abstract void nextActionPerformed(ActionEvent event);

    /** Moves to the previous match. */
    protected abstract void previousActionPerformed(ActionEvent event);

    /** Lays out the search field, the previous and next buttons and the status label. */
    protected void initComponents() {
        // The up arrow moves to the previous match, the down arrow to the next.
        previousButton = new BasicArrowButton(SwingConstants.NORTH);
        previousButton.setToolTipText(ResourceUtil.getString(STRINGS[0]));
        previousButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                previousActionPerformed(e);
            }
        });
        nextButton = new BasicArrowButton(SwingConstants.SOUTH);
        nextButton.setToolTipText(ResourceUtil.getString(STRINGS[1]));
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                nextActionPerformed(e);
            }
        });
        // Enter in the search field moves to the next match only while navigation is enabled.
        getTextField().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (nextButton.isEnabled())
                    nextActionPerformed(e);
            }
        });
        statusLabel = new JLabel();
        add(getTextField());
        add(previousButton);
        add(nextButton);
        add(statusLabel);
        // Navigation stays off until the subclass enables it.
        setNavigationEnabled(false);
    }

    /** Enables the previous and next buttons (when there are matches). */
    protected void setNavigationEnabled(boolean enabled) {
        // Before initComponents there are no buttons; both are created together, so one check
        // covers both.
        if (previousButton != null) {
            previousButton.setEnabled(enabled);
            nextButton.setEnabled(enabled);
        }
    }

    /** Shows the number of matches in the status label (nothing while the search field is empty). */
    protected void updateStatus() {
        // Does nothing before initComponents has made the label.
        if (statusLabel == null)
            return;
        String text = getTextField().getText();
        // Above the limit, the too-many-matches message shows the limit, e.g. 250 matches with
        // limit 200 shows 200; exactly 200 matches still shows the count.
        if (text == null || text.length() == 0)
            statusLabel.setText("");
        else if (matchCount > maxSearchCount)
            statusLabel.setText(MessageFormat.format(ResourceUtil.getString(STRINGS[3]), maxSearchCount));
        else
            statusLabel.setText(MessageFormat.format(ResourceUtil.getString(STRINGS[2]), matchCount));
    }

    public void setMaxSearchCount(int count) {
        maxSearchCount = count;
    }

    public void setPreviousSearchDirection(Position.Bias direction) {
        previousSearchDirection = direction;
    }

    /** Whether the given direction differs from the direction of the last move. */
    protected boolean isDirectionChanged(Position.Bias direction) {
        // With no earlier move, no direction counts as a change.
        return previousSearchDirection != null && !previousSearchDirection.equals(direction);
    }

    /** Whether the bar is shown, so that its search follows changes of the searched data. */
    protected boolean isSearchActive() {
        // Tied to isShowing, so a hidden or not yet displayed bar has no active search.
        return isShowing();
    }

    /**
     * Resource keys by index: 0 previous tooltip, 1 next tooltip, 2 match count format, 3
     * too-many-matches format.
     */
    private static final String[] STRINGS = { "AbstractSearchBar.previous", "AbstractSearchBar.next",
            "AbstractSearchBar.matches", "AbstractSearchBar.tooManyMatches" };
}
