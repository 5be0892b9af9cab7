package com.nokia.laf.util;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import javax.swing.JTable;
import javax.swing.plaf.TableUI;

import org.junit.Test;

public class UiRefreshListenerTest {

    @Test
    public void sizeVariantChangeRefreshesTheUi() {
        JTable table = new JTable();
        UiRefreshListener.getInstance().installListener(table);
        TableUI before = table.getUI();

        table.putClientProperty("JComponent.sizeVariant", "small");

        assertNotSame(before, table.getUI());
    }

    @Test
    public void otherPropertiesLeaveTheUi() {
        JTable table = new JTable();
        UiRefreshListener.getInstance().installListener(table);
        TableUI before = table.getUI();

        table.putClientProperty("other", "small");
        table.setRowHeight(30);

        assertSame(before, table.getUI());
    }

    @Test
    public void uninstalledListenerNoLongerRefreshes() {
        JTable table = new JTable();
        UiRefreshListener.getInstance().installListener(table);
        UiRefreshListener.getInstance().uninstallListener(table);
        TableUI before = table.getUI();

        table.putClientProperty("JComponent.sizeVariant", "mini");

        assertSame(before, table.getUI());
    }
}
