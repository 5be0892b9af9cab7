package com.nokia.widgets.search;

import com.nokia.widgets.text.search.SearchHighlighter;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Adds a find bar to a text component: Ctrl-F shows a {@link SearchHighlighter} above the text (in the column
 * header of the enclosing scroll pane), Escape in the bar hides it again.
 */
public class SearchSupport {

    private static final String SHOW_ACTION = "SearchSupport.show";
    private static final String HIDE_ACTION = "SearchSupport.hide";

    private final JTextComponent textComponent;
    private SearchHighlighter searchBar;
    private boolean enabled;

    public SearchSupport(JTextComponent textComponent) {
        this.textComponent = textComponent;
    }

    /** Installs or removes the Ctrl-F binding; removing it also hides the find bar. */
    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled)
            return;
        this.enabled = enabled;
        KeyStroke ctrlF = KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK);
        if (enabled) {
            textComponent.getInputMap(JComponent.WHEN_FOCUSED).put(ctrlF, SHOW_ACTION);
            textComponent.getActionMap().put(SHOW_ACTION, new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    showSearchBar();
                }
            });
        } else {
            textComponent.getInputMap(JComponent.WHEN_FOCUSED).remove(ctrlF);
            textComponent.getActionMap().remove(SHOW_ACTION);
            hideSearchBar();
        }
    }

    /** Shows the find bar above the text and moves the focus into its field. */
    private void showSearchBar() {
        JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, textComponent);
        if (scrollPane == null)
            return;
        if (searchBar == null) {
            searchBar = new SearchHighlighter(textComponent);
            searchBar.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                    .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), HIDE_ACTION);
            searchBar.getActionMap().put(HIDE_ACTION, new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    hideSearchBar();
                    textComponent.requestFocusInWindow();
                }
            });
        }
        scrollPane.setColumnHeaderView(searchBar);
        scrollPane.revalidate();
        searchBar.getComponent(0).requestFocusInWindow();
    }

    /** Hides the find bar and removes its highlights. */
    private void hideSearchBar() {
        if (searchBar == null)
            return;
        JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, searchBar);
        searchBar.reset();
        if (scrollPane != null) {
            scrollPane.setColumnHeader(null);
            scrollPane.revalidate();
        }
    }
}
