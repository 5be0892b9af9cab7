/*
 * Drives incremental search over a TreeTable through TreeTableSearch and, for comparison, over a
 * plain JTree through TreeSearchBar. Each test sets the look and feel before building components,
 * runs its body through onEdt, types a query, triggers the search by hand and then steps through
 * the hits. In the tree table the current hit is read from the tree's "searchHit" client property;
 * in the plain tree it is read from the selection path.
 */
package com.nokia.widgets.treetable;

import static com.nokia.widgets.table.EnhancedTableTest.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

import com.nokia.widgets.tree.TreeSearchBar;

public class TreeTableSearchTest {

    @Test
    public void countsTheHitsAndNextPreviousMoveBetweenThem() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        onEdt(() -> {
            DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
            DefaultMutableTreeNode src = new DefaultMutableTreeNode("src");
            src.add(new DefaultMutableTreeNode("main.c"));
            src.add(new DefaultMutableTreeNode("domain.h"));
            root.add(src);
            root.add(new DefaultMutableTreeNode("docs"));
            TreeTable table = new TreeTable(new TreeTableTest.FileModel(root));
            table.setSize(300, 200);
            TreeTableSearch search = new TreeTableSearch(table);
            JTree tree = table.getTree();

            search.getSearchField().setText("main");
            search.getSearchField().runSearch();
            List<TreePathColumn> hits = search.getSearchField().getMatches();
            // "main" is found inside both "main.c" and "domain.h", which gives two hits; main.c
            // comes first because it comes first under src.
            assertEquals(2, hits.size());
            assertEquals("main.c", String.valueOf(hits.get(0).getPath().getLastPathComponent()));

            // each hit is marked for the tree renderer and its folder opened
            search.nextActionPerformed(null);
            assertSame(hits.get(0), tree.getClientProperty("searchHit"));
            assertTrue(tree.isVisible(hits.get(0).getPath()));
            search.nextActionPerformed(null);
            assertSame(hits.get(1), tree.getClientProperty("searchHit"));
            // Stepping past the last hit wraps to the first, and previous from the first wraps
            // back to the last.
            search.nextActionPerformed(null);
            assertSame(hits.get(0), tree.getClientProperty("searchHit"));
            search.previousActionPerformed(null);
            assertSame(hits.get(1), tree.getClientProperty("searchHit"));
        });
    }

    @Test
    public void eachEnterInTheFindBarsMovesToTheNextMatch() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        onEdt(() -> {
            DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
            root.add(new DefaultMutableTreeNode("main.c"));
            root.add(new DefaultMutableTreeNode("domain.h"));
            TreeTable table = new TreeTable(new TreeTableTest.FileModel(root));
            table.setSize(300, 200);
            TreeTableSearch search = new TreeTableSearch(table);
            // typed, then searched when the field's delay ran out
            search.getSearchField().setText("main");
            search.getSearchField().runSearch();
            // The first Enter lands on the first hit, and each further Enter advances, wrapping
            // from domain.h back to main.c.
            for (String name : new String[] { "main.c", "domain.h", "main.c" }) {
                search.getSearchField().postActionEvent();
                TreePathColumn hit = (TreePathColumn) table.getTree().getClientProperty("searchHit");
                assertEquals(name, String.valueOf(hit.getPath().getLastPathComponent()));
            }

            // A separate plain JTree over the same nodes; TreeSearchBar marks the hit by selecting
            // its path instead of setting a client property.
            JTree tree = new JTree(root);
            TreeSearchBar bar = new TreeSearchBar(tree);
            bar.getSearchField().setText("main");
            bar.getSearchField().search();
            for (String name : new String[] { "main.c", "domain.h", "main.c" }) {
                bar.getSearchField().postActionEvent();
                assertEquals(name, String.valueOf(tree.getSelectionPath().getLastPathComponent()));
            }
        });
    }
}
