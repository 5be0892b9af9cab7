/*
 * Listener pairing a boolean accepts check with an onDismiss callback, both taking an
 * InfoTipEvent.
 */
package com.nokia.widgets.infotip;

import java.util.EventListener;

public interface InfoTipListener extends EventListener {

    void onDismiss(InfoTipEvent evt);

    boolean accepts(InfoTipEvent evt);
}
