package com.nokia.widgets.tree;

import static org.junit.Assert.assertEquals;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class TreeSearchBarTest {

    private static String selected(JTree tree) {
        TreePath path = tree.getSelectionPath();
        return path == null ? null : String.valueOf(path.getLastPathComponent());
    }

    @Test
    public void searchCountsMatchesAndNextPreviousSelectEach() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                DefaultMutableTreeNode root = new DefaultMutableTreeNode("fruit");
                DefaultMutableTreeNode tropical = new DefaultMutableTreeNode("tropical");
                tropical.add(new DefaultMutableTreeNode("pineapple"));
                tropical.add(new DefaultMutableTreeNode("banana"));
                root.add(new DefaultMutableTreeNode("Apple"));
                root.add(tropical);
                JTree tree = new JTree(root);
                TreeSearchBar bar = new TreeSearchBar(tree);

                bar.getSearchField().setText("apple");
                bar.getSearchField().search();
                assertEquals(2, bar.getSearchField().getMatches().size());
                assertEquals(5, bar.getSearchField().getMatches().get(1).getStart() + 1);

                bar.nextActionPerformed(null);
                assertEquals("Apple", selected(tree));
                bar.nextActionPerformed(null);
                assertEquals("pineapple", selected(tree));
                bar.nextActionPerformed(null);
                assertEquals("Apple", selected(tree));
                bar.previousActionPerformed(null);
                assertEquals("pineapple", selected(tree));
            }
        });
    }

    @Test
    public void regexCharactersAreSearchedLiterally() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
                root.add(new DefaultMutableTreeNode("a+b (1)"));
                root.add(new DefaultMutableTreeNode("aab 1"));
                JTree tree = new JTree(root);
                TreeSearch search = new TreeSearch(tree);
                search.setText("a+b (1");
                search.search();
                assertEquals(1, search.getMatches().size());
                assertEquals("A+B (1", search.getMatches().get(0).getText());
            }
        });
    }
}
