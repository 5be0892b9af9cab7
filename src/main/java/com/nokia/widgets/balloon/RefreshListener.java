/*
 * A property listener that reapplies the UI delegate, revalidates the layout and repaints its
 * balloon when that balloon's properties change.
 */
package com.nokia.widgets.balloon;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Refreshes the balloon when one of its properties changes.
 */
class RefreshListener  implements PropertyChangeListener {
    final Balloon balloon;

    RefreshListener(Balloon balloon) {
        this.balloon = balloon;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // Events whose source is not this balloon are ignored.
        if (e.getSource() == balloon) {
            balloon.updateUI();
            balloon.revalidate();
            balloon.repaint();
        }
    }

};
