package com.nokia.widgets.progress.views;

import com.nokia.widgets.progress.models.ProgressData;

/**
 * <p>A window that shows a progress view for a presenter.</p>
 */
public interface ProgressDialog {

    void setVisible(boolean visible);

    void pack();

    void dispose();

    /** Forgets the state of the last run. */
    void reset();

    void setModel(ProgressData model);

    void setCommandListener(CommandListener listener);

    void removeCommandListener(CommandListener listener);

    /** Places the window over its owner. */
    void setDefaultLocation();
}
