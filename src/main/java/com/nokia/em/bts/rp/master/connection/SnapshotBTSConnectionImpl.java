/*
 * Acts as a BTS connection that exchanges no messages: sending and receiving only log an error,
 * and most scenario and access methods are empty or return constants. start() has to run first,
 * since it creates the logger and both listener vectors and then reads the time settings file. The
 * $b$a task runs startTimeZoneUpdate, notifyHandShake and notifyBtsConnected in turn.
 * Connection-info listeners are notified from a copy taken under the object's lock, while
 * handshake listeners are walked directly.
 */
package com.nokia.em.bts.rp.master.connection;

import com.nokia.em.poseidon.plugin.service.Service;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.log4j.Logger;

public class SnapshotBTSConnectionImpl implements a, Service {
  
  public SnapshotBTSConnectionImpl() {
  }

  public SnapshotBTSConnectionImpl(com.nokia.em.bts.rp.master.time.e tzcOnChange) {
    this();
    this.timeZoneListener = tzcOnChange;
  }

  public int getBTSId() {
    return this.btsId;
  }
  
  boolean btsConnected = false;
  private int btsId = -1;
  private int sessionId = -1;
  private Vector connectionInfoListeners = new Vector();
  private long timeOffset;
  private long timeDiff1900Century;
  /**
   * Starts true, may be replaced by the settings file, and is cleared by notifyBtsConnected; $a
   * reads it to pick a(0L) or c().
   */
  boolean timeOffsetSet = true;
  com.nokia.em.bts.rp.master.time.e timeZoneListener;
  Logger logger;
  TimeZone timeZone;

  /**
   * Reads three lines: a long for timeDiff1900Century, a boolean for timeOffsetSet and a time zone
   * ID, so a file holding 120, false and UTC sets those three values. A missing file sets the
   * difference to 0 and leaves the rest at their defaults; a bad first line stops reading there.
   */
  private void loadSettings() {
    String localRPFHOME = com.nokia.em.bts.rp.master.b.j().getFile() + com.nokia.em.bts.rp.master.b.k + z[8] + com.nokia.em.bts.rp.master.b.k + z[7] + z[6];
    BufferedReader br = null;
    try {
      br = new BufferedReader(new InputStreamReader(new FileInputStream(new File(localRPFHOME))));
      timeDiff1900Century = Long.parseLong(br.readLine());
      // Boolean.valueOf yields false for any text other than true in any case, including null at
      // the end of the file.
      timeOffsetSet = Boolean.valueOf(br.readLine());
      timeZone = TimeZone.getTimeZone(br.readLine());
    } catch (FileNotFoundException e) {
      logger.debug(z[9]);
      timeDiff1900Century = 0;
    } catch (NumberFormatException e) {
      logger.error(z[4], e);
    } catch (Exception e) {
      logger.error(z[5], e);
    } finally {
      if (br != null) {
        try {
          br.close();
        } catch (IOException ce) {
          /*ignore*/
        }
      }
    }
  }
  
  /**
   * Updates time zone information after a delay of five seconds.
   */
  final void startTimeZoneUpdate() {
    new SnapshotBTSConnectionImpl$a(this).start();
  }

  /**
   * Copies the vector under the lock so listeners added or removed during the callbacks do not
   * disturb the loop, then calls d() on each.
   */
  final void notifyConnectionInfoDisconnected() {
    Vector comp;
    synchronized (this) {
      comp = (Vector) connectionInfoListeners.clone();
    }
    int l = comp.size();
    if (l != 0) {
      for (int i = 0; i < l; i++)
        ((i) comp.elementAt(i)).d();
    }
  }

  final void notifyBtsConnected() {
    // Because the $a task sleeps before reading this flag, after a connect it normally calls c()
    // rather than a(0L).
    timeOffsetSet=false;
    timeOffset = 0;
    Vector comp;
    synchronized (this) {
      comp = (Vector) connectionInfoListeners.clone();
    }
    int l = comp.size();
    for (int i = 0; i < l; i++)
      ((i) comp.elementAt(i)).btsConnected();
  }

  final void notifyHandShake(k handShakeInformation) {
    int testmode = 1;
    int btsiIdExp = -1;
    int ssStaId = -1;
    int ssStaIdExp = -1;
    int btsiId = -1;
    try {
      btsiId = Integer.parseInt(handShakeInformation.c());
      btsiIdExp = Integer.parseInt("");
      ssStaId = Integer.parseInt(handShakeInformation.d());
      ssStaIdExp = Integer.parseInt("");
    } catch (NumberFormatException nfe) {
      testmode = -1;
    }
    // Per listener: f() false gives a(2), a parse failure gives a(1), differing station IDs give
    // a(BTS IDs) when the BTS IDs also differ and b(station IDs) otherwise, and differing BTS IDs
    // alone give a(BTS IDs).
    for (int i = 0; i < handShakeListeners.size(); i++) {
      l listener = (l) handShakeListeners.elementAt(i);
      if (!handShakeInformation.f()) {
        listener.a(2);
      } else if (testmode == -1) {
        listener.a(1);
      } else if (ssStaId != ssStaIdExp) {
        if(btsiId!=btsiIdExp){
          listener.a(btsiId, btsiIdExp);
        } else {
          listener.b(ssStaId, ssStaIdExp);
        }
      } else if (btsiId != btsiIdExp) {
        listener.a(btsiId, btsiIdExp);
      }
      // Sent to every listener after whichever result above, including a(2) and a(1).
      listener.a(handShakeInformation.b());
    }
  }


  public void setBTSId(int btsId) {
    this.btsId = btsId;
  }

  public void destroy() {
  }

  public int getSessionId() {
    return this.sessionId;
  }

  public void setSessionId(int sessionId) {
    this.sessionId = sessionId;
  }

  /**
   * Ignores null and duplicates; handShakeListeners is only created by start(), so start() must
   * have run.
   */
  public final void addHandShakeListener(l info) {
    if (!handShakeListeners.contains(info) && info != null) {
      handShakeListeners.addElement(info);
    }
  }

  public final void removeHandShakeListener(l info) {
    if (handShakeListeners.contains(info) && info != null) {
      handShakeListeners.removeElement(info);
    }
  }


  /**
   * Only logs the message class and reports success; the message is not sent anywhere.
   */
  public boolean sendToBTS(com.nokia.em.bts.rp.master.message.b msg) {
    logger.error(z[0] + msg.getClass());
    return true;
  }
  public com.nokia.em.bts.rp.master.message.b receiveFromBTS(int timeout) {
    logger.error(z[1]);
    return null;
  }

  public com.nokia.em.bts.rp.master.message.b receiveFromBTS(int messageType, long timeout) {
    logger.error(z[2]);
    return null;

  }

  public final long getTimeOffset() {
    return this.timeOffset;
  }

  public final long getTimeDiff1900Century() {
    return timeDiff1900Century;
  }

  public final boolean isTimeOffsetSet() {
    return timeOffsetSet;
  }

  ///////////////////// Remaining interface methods, mostly stubs /////////////////
  // <editor-fold defaultstate="collapsed">
  public void setAuthEnableBlockOn() {
  }

  public void setAuthEnableBlockOff() {
  }

  public void addMessageFactory(o eventFactory) {
  }


  public void disconnect() {
    // only clears the connected flag and wakes up a waiting thread
    synchronized (this) {
      btsConnected = false;
      this.notify(); // release
    }
  }

  public void setWriteAccess(boolean writeAccess) {
  }

  public boolean hasWriteAccess() {
    return true;
  }

  public void clearPreviousResponse(int scenarioId) {
  }

  /**
   * A ttl of zero or below is replaced by 4000, so 0 and -5 both pass 4000 while 30 passes 30.
   */
  public void deleteTempFiles(long ttl) {
    if (ttl < 1)
      com.nokia.em.bts.rp.master.filetransfer.o.a().a(4000L);
    else
      com.nokia.em.bts.rp.master.filetransfer.o.a().a(ttl);
  }

  public int createScenario() {
    return 0;
  }

  public void interruptScenario(int scenarioId) {
  }

  public void createScenario(int scenarioId) {
  }

  public void deleteScenario(int scenarioId) {
  }

  public int createScenario(boolean setCurrent) {
    return 0;
  }

  public void createScenario(int scenarioId, boolean setCurrent) {
  }

  public void subscribeNotification(d subscriber) {
  }

  public void unsubscribeNotification(d subscriber) {
  }

  public e getScenario(int scenarioId) {
    return new e(0, false);
  }

  /**
   * Repeats only the connected notification, which also clears the time offset, without a new
   * handshake or time-zone update.
   */
  public void reEstablishConnection() {
    notifyBtsConnected();
  }

  /**
   * host and port are not used; all work is left to the $b task started here.
   */
  public void connect(String host, int port) {
    new SnapshotBTSConnectionImpl$b(this).start();
  }
  

  public final boolean isBTSConnected() {
    return this.btsConnected;
  }

  public String getLocalIPAddress() {
    return z[3];
  }

  /**
   * A new listener is told the current state at once: btsConnected() if connected, d() otherwise.
   */
  public void addConnectionInfoListener(final i connectionInfoListener) {
    if (!connectionInfoListeners.contains(connectionInfoListener) && connectionInfoListener != null) {
      connectionInfoListeners.addElement(connectionInfoListener);
      if (isBTSConnected())
        connectionInfoListener.btsConnected();
      else
        connectionInfoListener.d();
    }
  }

  public void removeConnectionInfoListener(i connectionInfoListener) {
    if (connectionInfoListener != null && connectionInfoListeners.contains(connectionInfoListener))
      connectionInfoListeners.removeElement(connectionInfoListener);
  }

  public void endSession() {
  }

  /**
   * Only one time-zone listener is kept; each call replaces the previous one.
   */
  public void addTimeZoneChangeListener(com.nokia.em.bts.rp.master.time.e tzcListener) {
    this.timeZoneListener = tzcListener;
  }

  /**
   * The logger must exist before loadSettings logs, and recreating the vectors drops any listeners
   * added before start().
   */
  public void start() {
    logger = Logger.getLogger(getClass());
    connectionInfoListeners = new Vector();
    handShakeListeners = new Vector();
    loadSettings();
  }

  public void stop() {
  }

  public com.nokia.em.bts.rp.master.filetransfer.i getFileTransferFactory() {
    return null;
  }

  public boolean isNtpTimeExpected() {
    return true;
  }

  public boolean isSecureConnection() {
    return true;
  }
  private Vector handShakeListeners;
  
  // </editor-fold>

  private static final String[] z;
  static {
    // Each entry is XORed character by character with a key picked by position modulo 5; the
    // results serve as log messages, settings path parts and the local address.
    String[] encoded = { "", "", "", "", "", "", "", "", "", "" };
    z = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++) {
      char[] chars = encoded[n].toCharArray();
      int pos = 0;
      // strings are stored XOR-encoded with a five character key
      do {
        int key;
        switch (pos % 5) {
          case 0:
            key = 111;
            break;
          case 1:
            key = 99;
            break;
          case 2:
            key = 32;
            break;
          case 3:
            key = 101;
            break;
          default:
            key = 122;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ key);
        pos++;
      } while (pos < chars.length);
      z[n] = new String(chars).intern();
    }
  }
}
