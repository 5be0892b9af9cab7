package com.nokia.widgets.treetable;

import static org.junit.Assert.assertEquals;

import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

public class TreeTableSearchTest {

    @Test
    public void countsTheHitsAndNextPreviousMoveBetweenThem() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        TreeTableTest.onEdt(() -> {
            DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
            DefaultMutableTreeNode src = new DefaultMutableTreeNode("src");
            src.add(new DefaultMutableTreeNode("main.c"));
            src.add(new DefaultMutableTreeNode("domain.h"));
            root.add(src);
            root.add(new DefaultMutableTreeNode("docs"));
            TreeTable table = new TreeTable(new TreeTableTest.FileModel(root));
            table.setSize(300, 200);
            TreeTableSearch search = new TreeTableSearch(table);

            search.getSearchField().setText("main");
            search.getSearchField().runSearch();
            assertEquals(2, search.getSearchField().getMatches().size());

            search.nextActionPerformed(null);
            TreePathColumn first = search.getSearchField().getMatches().get(0);
            assertEquals("main.c", String.valueOf(first.getPath().getLastPathComponent()));
            assertEquals(0, search.getSearchHits().previousIndex());
            search.nextActionPerformed(null);
            assertEquals(1, search.getSearchHits().previousIndex());
            assertEquals("domain.h", String.valueOf(search.getSearchField().getMatches().get(1).getPath().getLastPathComponent()));
            search.nextActionPerformed(null);
            assertEquals(0, search.getSearchHits().previousIndex());
            search.previousActionPerformed(null);
            assertEquals(1, search.getSearchHits().nextIndex());
        });
    }
}
