/*
 * Checks that UiRefreshListener, once installed on a JSpinner, puts in a new UI when the
 * JComponent.sizeVariant client property changes, and that uninstalling it stops this.
 */
package com.nokia.laf.util;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import javax.swing.JSpinner;
import javax.swing.plaf.SpinnerUI;

import org.junit.Test;

public class UiRefreshListenerTest {

    @Test
    public void sizeVariantChangeRefreshesTheUi() {
        JSpinner spinner = new JSpinner();
        UiRefreshListener.getInstance().installListener(spinner);
        SpinnerUI before = spinner.getUI();

        // putClientProperty fires a property change, which the installed listener is expected to
        // answer with a fresh UI delegate.
        spinner.putClientProperty("JComponent.sizeVariant", "small");

        assertNotSame(before, spinner.getUI());
    }

    @Test
    public void uninstalledListenerNoLongerRefreshes() {
        JSpinner spinner = new JSpinner();
        UiRefreshListener.getInstance().installListener(spinner);
        UiRefreshListener.getInstance().uninstallListener(spinner);
        SpinnerUI before = spinner.getUI();

        spinner.putClientProperty("JComponent.sizeVariant", "mini");

        assertSame(before, spinner.getUI());
    }
}
