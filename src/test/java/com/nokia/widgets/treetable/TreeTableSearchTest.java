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
            assertEquals(2, hits.size());
            assertEquals("main.c", String.valueOf(hits.get(0).getPath().getLastPathComponent()));

            // each hit is marked for the tree renderer and its folder opened
            search.nextActionPerformed(null);
            assertSame(hits.get(0), tree.getClientProperty("searchHit"));
            assertTrue(tree.isVisible(hits.get(0).getPath()));
            search.nextActionPerformed(null);
            assertSame(hits.get(1), tree.getClientProperty("searchHit"));
            search.nextActionPerformed(null);
            assertSame(hits.get(0), tree.getClientProperty("searchHit"));
            search.previousActionPerformed(null);
            assertSame(hits.get(1), tree.getClientProperty("searchHit"));
        });
    }
}
