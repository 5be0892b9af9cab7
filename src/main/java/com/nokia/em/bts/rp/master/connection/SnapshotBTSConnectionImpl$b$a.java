/*
 * Carries the handshake data k given at construction; c() then calls, on the connection reached
 * through this$0, startTimeZoneUpdate, notifyHandShake and notifyBtsConnected in that order, and
 * returns null.
 */
package com.nokia.em.bts.rp.master.connection;

class SnapshotBTSConnectionImpl$b$a extends com.nokia.em.bts.rp.master.tool.b {
  final k handShakeInformation;
  final SnapshotBTSConnectionImpl$b $listener;

  SnapshotBTSConnectionImpl$b$a(SnapshotBTSConnectionImpl$b $listener, k handShakeInformation) {
    this.$listener = $listener;
    this.handShakeInformation = handShakeInformation;
  }

  protected Object c() {
    $listener.this$0.startTimeZoneUpdate();
    $listener.this$0.notifyHandShake(handShakeInformation);
    $listener.this$0.notifyBtsConnected();
    return null;
  }
}
