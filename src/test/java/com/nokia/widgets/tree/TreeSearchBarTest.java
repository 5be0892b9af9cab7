/*
 * Builds a small JTree and searches its node names, first through TreeSearchBar and then through
 * TreeSearch directly. The tests check the match count and the offset of a match within its name,
 * and that Next and Previous select each match in turn and wrap at both ends. The last test shows
 * that regular expression characters in the query are matched literally.
 */
package com.nokia.widgets.tree;

import static com.nokia.widgets.table.EnhancedTableTest.onEdt;
import static org.junit.Assert.assertEquals;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

public class TreeSearchBarTest {

    /**
     * Names starting with "pine" go into the "tropical" folder and the others go under the root;
     * the folder is added last.
     */
    private static JTree tree(String... names) {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        DefaultMutableTreeNode folder = new DefaultMutableTreeNode("tropical");
        for (String name : names) {
            (name.startsWith("pine") ? folder : root).add(new DefaultMutableTreeNode(name));
        }
        root.add(folder);
        return new JTree(root);
    }

    /**
     * Reads the name of the selected node; a tree with nothing selected makes getSelectionPath
     * return null.
     */
    private static String selected(JTree tree) {
        return String.valueOf(tree.getSelectionPath().getLastPathComponent());
    }

    @Test
    public void searchCountsMatchesAndNextPreviousSelectEach() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        onEdt(() -> {
            JTree tree = tree("Apple", "pineapple", "banana");
            TreeSearchBar bar = new TreeSearchBar(tree);
            bar.getSearchField().setText("apple");
            bar.getSearchField().search();
            // The search ignores case, so "apple" matches both "Apple" and "pineapple" but not
            // "banana".
            assertEquals(2, bar.getSearchField().getMatches().size());
            // In "pineapple" the match starts after the four letters of "pine", at offset 4.
            assertEquals(4, bar.getSearchField().getMatches().get(1).getStart());

            // The first Next selects the first match.
            bar.nextActionPerformed(null);
            assertEquals("Apple", selected(tree));
            bar.nextActionPerformed(null);
            assertEquals("pineapple", selected(tree));
            bar.nextActionPerformed(null);
            // A third Next wraps back to the first match.
            assertEquals("Apple", selected(tree));
            bar.previousActionPerformed(null);
            // Previous from the first match wraps to the last one.
            assertEquals("pineapple", selected(tree));
        });
    }

    @Test
    public void regexCharactersAreSearchedLiterally() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        onEdt(() -> {
            TreeSearch search = new TreeSearch(tree("a+b (1)", "aab 1"));
            search.setText("a+b (1");
            // The query holds "+" and an unclosed parenthesis, and the search treats them as plain
            // characters.
            search.search();
            assertEquals(1, search.getMatches().size());
            // Only "a+b (1)" matches, not "aab 1"; the match text comes back upper-cased and
            // covers just the matched part, without the closing parenthesis.
            assertEquals("A+B (1", search.getMatches().get(0).getText());
        });
    }
}
