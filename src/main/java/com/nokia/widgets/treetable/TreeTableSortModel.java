package com.nokia.widgets.treetable;

import com.nokia.widgets.table.SortingComparator;
import com.nokia.widgets.table.TableSortModel;
import com.nokia.widgets.tree.TreePathUtil;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.table.TableModel;
import javax.swing.tree.TreePath;

/**
 * Provide a row-order table sort model for when the tree determines the order
 * of the rows.
 */
public class TreeTableSortModel extends TableSortModel {

    private class RowOrderComparator extends SortingComparator {

        public RowOrderComparator(TableModel treeTableModel) {
            super(treeTableModel);
        }

        /**
         * This method replaces the default implementation to use the tree
         * in order to determine the relative node position.
         */
        @Override
        @SuppressWarnings("unchecked")
        public int compare(Object o1, Object o2) {
            //get the row values
            int row1 = (Integer) o1;
            int row2 = (Integer) o2;

            //build the tree paths
            TreePath rowPath1 = tree.getPathForRow(row1);
            TreePath rowPath2 = tree.getPathForRow(row2);

            //are they both null?
            if (rowPath1 == null) {
                if (rowPath2 == null) return 0;
                return 1;
            }

            //pathPath1 is not null, is pathPath2?
            if (rowPath2 == null) { return -1; }

            //Is path1 contained in path2?
            if (rowPath2.isDescendant(rowPath1)) { return 1; }

            //Is path2 contained in path1?
            if (rowPath1.isDescendant(rowPath2)) { return -1; }

            //neither one is a descendant, find their common parent.
            int parentIndex = TreePathUtil.commonPathIndex(rowPath1, rowPath2);

            //get the paths for the child of their common parent
            TreePath child1 = TreePathUtil.truncatePath(rowPath1, parentIndex + 2);
            TreePath child2 = TreePathUtil.truncatePath(rowPath2, parentIndex + 2);

            //get the row for the path
            Integer r1 = pathRows.get(child1);
            if (r1 == null) {
                r1 = tree.getRowForPath(child1);
                pathRows.put(child1, r1);
            }

            Integer r2 = pathRows.get(child2);
            if (r2 == null) {
                r2 = tree.getRowForPath(child2);
                pathRows.put(child2, r2);
            }

            if (r1 >= 0 && r2 >= 0) { return super.compare(r1, r2); }
            return (row1 - row2);
        }
    }

    private JTree tree;
    private Map<TreePath, Integer> pathRows = new HashMap<TreePath, Integer>();

    public TreeTableSortModel(TableModel baseModel, JTree tree) {
        super(baseModel);
        this.tree = tree;
    }

    @Override
    public void setSortingEnabled(boolean sortingEnabled) {
        beginUpdate();
        super.setSortingEnabled(sortingEnabled);
        endUpdate();
    }

    @Override
    protected SortingComparator createComparator(TableModel treeTableModel) {
        return new RowOrderComparator(treeTableModel);
    }

    @Override
    protected void reset() {
        super.reset();
        pathRows.clear();
    }
}
