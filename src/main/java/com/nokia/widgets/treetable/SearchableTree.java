/*
 * Searches the nodes of a tree table for a regular expression and keeps the hits as a list of
 * path, column and offset records, sorted in on-screen order. A search runs through applySearch,
 * which clears old hits, stores the typed text as client properties, compiles an upper-cased
 * pattern and hands a depth-first node iterator to searchFrom. searchFrom matches the upper-cased
 * text of each cell, expands the parent of any matching node, records each hit, sorts the list,
 * scrolls to the first hit and adds the earlier selection back. The list is re-sorted when the
 * table's sort model or its row order changes, through the row listener kept on that model.
 */
package com.nokia.widgets.treetable;

import com.nokia.widgets.table.RowModelListener;
import com.nokia.widgets.table.ModelChangeEvent;
import com.nokia.widgets.table.SortableTableModel;
import com.nokia.widgets.table.TableSortModel;
import com.nokia.widgets.tree.AbstractTreeView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class SearchableTree extends AbstractTreeView implements RowModelListener {
    protected TreeTable treeTable;
    
    /**
     * Orders hits by view row, then view column, then start offset, so the list follows what is on
     * screen even when rows are sorted or columns moved; for example, hits at view rows 5 and 2
     * give 3, putting row 2 first, and on one row the view column decides before the offset.
     */
    private class RowComparator implements Comparator<TreePathColumn> {

        private final SortableTableModel rowMapper;

        public RowComparator(SortableTableModel rowMapper) {
            this.rowMapper = rowMapper;
        }

        @Override
        public int compare(TreePathColumn o1, TreePathColumn o2) {
            JTree tree = treeTable.getTree();
            int row1 = tree.getRowForPath(o1.getPath());
            int row2 = tree.getRowForPath(o2.getPath());
            
            // A null mapper leaves the tree rows as they are.
            if (rowMapper != null) {
                row1 = rowMapper.getViewRow(row1);
                row2 = rowMapper.getViewRow(row2);
            }

            if (row1 != row2) {
                return row1 - row2;
            }
            
            int col1 = treeTable.convertColumnIndexToView(o1.getColumn());
            int col2 = treeTable.convertColumnIndexToView(o2.getColumn());

            if (col1 != col2) {
                return col1 - col2;
            }
            
            return o1.getStart() - o2.getStart();
        }
    };

    /**
     * Hits of the last search; cleared by each applySearch, re-sorted in place by sortMatches and
     * returned as is by getMatches.
     */
    private List<TreePathColumn> matches = new LinkedList<TreePathColumn>();

    // Encoded string constants, decoded when the class is loaded.
    private static final char[] STRING_MASK = {97, 71, 119, 15, 82};
    private static final String[] STRINGS = {
            decode("Ev"),
            decode("=\033_!{"),
            decode("\014(\023j>"),
            decode("\022\"\026}1\011&\025c755\022j"),
            decode("\014(\023j>"),
            decode("I\034+T\016<\033+QvO;H%yIn\014r\017H"),
            decode("\022\"\026}1\011\023\022w&"),
            decode("\022\"\026}1\011\023\022w&"),
            decode("=\033S>")
    };
    // "$1", "\\(.)", "model", "searchableTree", "model", "([\[\]\\^$.|?*+(){}])", "searchText", "searchText", "\\$1"

    private static String decode(String encoded) {
        // Each char is XORed with the mask char at the same position modulo the mask length, so
        // the mask repeats over longer strings; the result is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= STRING_MASK[i % STRING_MASK.length];
        }
        return new String(chars).intern();
    }

    public SearchableTree(TreeTable treeTable) {
        super(treeTable);
        // Listens to the table's properties and, when the model is a TableSortModel, to its rows,
        // so hits can be re-sorted when rows move; propertyChange later moves that row listener to
        // a new model.
        setName(STRINGS[3]);
        this.treeTable = treeTable;
        this.treeTable.addPropertyChangeListener(STRINGS[2], this);
        if (this.treeTable.getModel() instanceof TableSortModel) {
            ((TableSortModel) this.treeTable.getModel()).addRowModelListener(this);
        }
    }

    public TreeTable getTreeTable() {
        return treeTable;
    }

    public List<TreePathColumn> getMatches() {
        return matches;
    }

    @Override
    protected ActionListener createActionListener() {
        return new SearchAction();
    }

    @SuppressWarnings("unchecked")
    protected void search(Iterator<?> parents, Pattern pattern) {
        searchFrom(parents, pattern, null, true);
    }

    protected void searchFrom(Iterator<?> parents, Pattern pattern, TreePath firstMatch, boolean setSelectionOnFinish) {
        // The text kept in each hit is the pattern text after a regex rewrite driven by two
        // STRINGS entries, not the raw input.
        String searchString = pattern.pattern().replaceAll(STRINGS[1], STRINGS[0]);
        JTree tree = treeTable.getTree();
        // Read before any expansion so it can be added back to the selection after the search.
        TreePath pathSelected = tree.getSelectionPath();

        while (parents.hasNext()) {
            // The limit is checked only between nodes and with >, so the list may end with more
            // than maxSearchCount hits; -1 turns the limit off.
            if ((maxSearchCount != -1) && (getMatches().size() > maxSearchCount)) {
                break;
            }
            Object o = parents.next();
            // A node whose parent resolves to null is the root; it is skipped only when the tree
            // hides it.
            if (!(tree.isRootVisible()) && resolveParent(o) == null) {
                // skip the root node when it is not visible
                continue;
            }
            TreePath path = getPathTo(o);
            int row = tree.getRowForPath(path);

            // Column 0 is the tree column; its text is matched in upper case against a pattern
            // compiled from upper-cased input, so letter case does not affect matching.
            String nodeText = treeTable.getCellText(o, tree.isRowSelected(row), tree.isExpanded(row), true, row, 0, false);
            boolean expandParent = true;

            Matcher matcher = pattern.matcher(nodeText.toUpperCase());
            while (matcher.find()) {
                // expand the parent once so that the matching node is shown
                if (expandParent) {
                    tree.expandPath(path.getParentPath());
                    expandParent = false;
                    // The row is read again after expanding because a node under a collapsed
                    // parent has row -1 until the parent opens; the column texts below then get
                    // the real row.
                    row = tree.getRowForPath(path);
                }

                getMatches().add(new TreePathColumn(path, searchString, 0, matcher.start()));
            }

            // Other columns are scanned the same way, and the first hit in any column expands the
            // parent only once per node.
            for (int column = 1; column < treeTable.getColumnCount(); column++) {
                Matcher columnMatcher = pattern.matcher(treeTable.getCellText(o, tree.isRowSelected(row), tree.isExpanded(row), true, row, column, false).toUpperCase());
                while (columnMatcher.find()) {
                    if (expandParent) {
                        tree.expandPath(path.getParentPath());
                        expandParent = false;
                        row = tree.getRowForPath(path);
                    }

                    getMatches().add(new TreePathColumn(path, searchString, column, columnMatcher.start()));
                }
            }
        }

        // Sorting before a default is chosen makes the first hit the topmost one on screen, not
        // the first met in depth-first order.
        sortMatches();
        TreePath selectThis = firstMatch;
        if (selectThis == null) {
            if (getMatches().size() > 0) {
                selectThis = getMatches().get(0).getPath();
            }
        }
        treeTable.scrollToPath(selectThis);

        // The earlier selection is mapped from tree row to view row and added back to the table
        // selection.
        if (pathSelected != null) {
            int viewRow = treeTable.toViewRow(tree.getRowForPath(pathSelected));
            treeTable.getSelectionModel().addSelectionInterval(viewRow, viewRow);
        }
    }

    public void searchAll(boolean updateWidth) {
        applySearch(null, updateWidth);
    }

    public void runSearch() {
        applySearch(null, true);
    }

    public void applySearch(TreePath pathToScrollTo, boolean updateWidth) {        
        // beginSearch and endSearch bracket the search; an exception escaping the outer try skips
        // endSearch.
        beginSearch();
        this.matches.clear();
        treeTable.getTree().stopEditing();
        String searchText = this.getText();
        try {
            // The raw text is stored on both the table and the tree before any rewrite, also when
            // it is empty or null.
            treeTable.putClientProperty(STRINGS[7], searchText);
            treeTable.getTree().putClientProperty(STRINGS[6], searchText);
            if ((searchText != null) && (searchText.length() != 0)) {

                // The text is rewritten with a regex replacement taken from STRINGS, then
                // upper-cased to match the upper-cased cell texts.
                searchText = searchText.replaceAll(STRINGS[5], STRINGS[8]);
                Pattern pattern = Pattern.compile(searchText.toUpperCase());

                try {
                    // A NullPointerException from searchFrom is dropped, keeping the hits gathered
                    // before it.
                    this.searchFrom(getRowIterator(), pattern, pathToScrollTo, updateWidth);
                } catch (NullPointerException e) {
                    // ignored; the search state is still reset below
                }
            } else {
                // Empty text gathers no hits; only a repaint is done.
                treeTable.repaint();
            }
        } catch (NullPointerException e) {
            throw (e);
        }

        endSearch();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        try {
            super.propertyChange(evt);
            // Only the property named by STRINGS entry 4 is handled; the row listener moves from
            // the old model to the new one so only the current model reports row changes.
            if (!STRINGS[4].equals(evt.getPropertyName())) {
                return;
            }

            Object newModel = evt.getNewValue();

            if (evt.getOldValue() instanceof TableSortModel) {
                ((TableSortModel) evt.getOldValue()).removeRowModelListener(this);
            }

            if (newModel instanceof TableSortModel) {
                ((TableSortModel) newModel).addRowModelListener(this);
            }
            sortMatches();
        } catch (NullPointerException e) {
            throw (e);
        }
    }

    private void sortMatches() {

        // A model that is not sortable gives a null mapper, so the comparator compares tree rows.
        SortableTableModel model = (treeTable.getModel() instanceof SortableTableModel) ? (SortableTableModel) treeTable.getModel() : null;

        Collections.sort(getMatches(), new RowComparator(model));
    }

    protected Iterator<?> getRowIterator() {
        // Depth-first order is only the scan order; sortMatches reorders the hits by view position
        // afterwards.
        return new com.nokia.widgets.tree.DepthFirstIterator(treeTable.getTree().getModel());
    }

    @Override
    public void onSourceAdded(ModelChangeEvent event) {
    }

    @Override
    public void onSourceChanged(ModelChangeEvent event) {
        // A change in row order changes view rows, so the hits are re-sorted; added rows trigger
        // nothing.
        sortMatches();
    }

    /**
     * Returned by createActionListener, so each action event runs a full search with updateWidth
     * true.
     */
    public final class SearchAction implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            runSearch();
        }
    }

}
