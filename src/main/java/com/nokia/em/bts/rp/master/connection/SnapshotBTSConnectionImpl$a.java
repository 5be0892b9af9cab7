/*
 * Pauses, then pushes the owning connection's time state to its time-zone listener, if one is set:
 * a(0L) when timeOffsetSet is true, else c(), then the loaded time zone when present.
 */
package com.nokia.em.bts.rp.master.connection;

/**
 * Updates time zone information after a delay of five seconds.
 */
class SnapshotBTSConnectionImpl$a extends com.nokia.em.bts.rp.master.tool.b {
  SnapshotBTSConnectionImpl$a(SnapshotBTSConnectionImpl $listener) {
    this.$listener = $listener;
  }

  private final SnapshotBTSConnectionImpl $listener;
  protected Object c() {
    // A failed sleep is only logged, so the update still runs afterwards.
    try {
      // wait five seconds before updating
      Thread.sleep(5000);
    } catch (Exception e) { $listener.logger.warn(e); }
    try {
      if ($listener.timeZoneListener != null) {
        if ($listener.timeOffsetSet) {
          $listener.timeZoneListener.a(0L);
        } else {
          $listener.timeZoneListener.c();
        }
        if ($listener.timeZone != null)
          $listener.timeZoneListener.a($listener.timeZone);
      }
    } catch (Exception e) {
      throw e;
    }
    return true;
  }
}
