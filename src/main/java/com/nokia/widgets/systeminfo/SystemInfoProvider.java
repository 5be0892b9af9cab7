/*
 * Supplies system information strings for SystemInfoDialog: each getter reads JVM system
 * properties or the default locale, and the property names are kept encoded in a static array. A
 * static initializer decodes that array and then creates the single shared instance, which
 * getInstance returns. getPlatformInfo also updates the static SystemInfoDialog.copyCount whenever
 * LafUtil.flowState is nonzero.
 */
package com.nokia.widgets.systeminfo;

import java.util.Locale;

import com.nokia.laf.util.LafUtil;

/**
 * SystemInfo provider default implementation, reading standard
 * system properties and the default locale.
 * 
 * This provider is operational with no installation of 3rd party software.
 */
public class SystemInfoProvider implements SystemInfoSource {
  
  /**
   * Shared instance.
   */
  private static SystemInfoProvider instance;
  
  // Encoded strings, decoded at class load
  private static final String[] strings;

  static {
    String[] encoded = { "\017\006m\006\\\023\002u\003\035\027", "\017\006m\006\\\023\0125\021\027\027\024r\010\034", "\012\0245\021\027\027\024r\010\034", "\012\0245\011\023\010\002", "\017\006m\006\\\023\002i\024\033\012\011",
        "/\006m\006R\012\011;", "SS6\005\033\021", "\012\0245\006\000\006\017", "\017\006m\006\\\023\0125\011\023\010\002", "SS6\005\033\021G" };
    // "java.vendor", "java.vm.version", "os.version", "os.name", "java.version", "Java on ", "64-bit", "os.arch", "java.vm.name", "64-bit "
    String[] decoded = new String[encoded.length];
    for (int i = 0; i < encoded.length; i++) {
      decoded[i] = decode(encoded[i]);
    }
    strings = decoded;
    instance = new SystemInfoProvider();
  }

  /**
   * Hidden constructor, use {@link #getInstance()}.
   */
  private SystemInfoProvider() { }

  /**
   * Each character is XORed with a key chosen by its index modulo 5, cycling through five fixed
   * values, so applying the same step again restores the input. The result is interned.
   */
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    int i = 0;
    do {
      int key;
      switch (i % 5) {
        case 0:
          key = 101;
          break;
        case 1:
          key = 103;
          break;
        case 2:
          key = 27;
          break;
        case 3:
          key = 103;
          break;
        default:
          key = 114;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    } while (i < chars.length);
    return new String(chars).intern();
  }

  /**
   * Returns the shared instance.
   */
  public static SystemInfoProvider getInstance() {
    return instance;
  }

  @Override
  public String getOsNameVersion() {
    // Joins two property values with one space. If a property is missing, StringBuffer appends the
    // text null in its place.
    StringBuffer b = new StringBuffer();
    b.append(System.getProperty(strings[3]));
    b.append(" ");
    b.append(System.getProperty(strings[2]));
    return b.toString();
  }

  @Override
  public String getJavaVersion() {
    return System.getProperty(strings[4]);
  }

  @Override
  public String getPlatformInfo() {
    int flow = SystemInfoDialog.copyCount;
    StringBuffer b = new StringBuffer();
    // The prefix is added only when the lower-cased property value contains the marker string.
    if (System.getProperty(strings[8]).toLowerCase().contains(strings[6])) {
        b.append(strings[9]);
    }
    b.append(strings[5]);
    b.append(System.getProperty(strings[7]));
    String result = b.toString();
    // copyCount is set to one more than the value read at entry, but only while LafUtil.flowState
    // is nonzero.
    if (LafUtil.flowState != 0) {
      SystemInfoDialog.copyCount = ++flow;
    }
    return result;
  }

  @Override
  public String getLocaleName() {
    return Locale.getDefault().getDisplayName();
  }

  @Override
  public String getJavaVmVersion() {
    return System.getProperty(strings[1]);
  }

  @Override
  public String getJavaVendor() {
    return System.getProperty(strings[0]);
  }
}
