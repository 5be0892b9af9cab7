package com.nokia.widgets.systeminfo;

/**
 * Source of the system information shown by {@link SystemInfoDialog}.
 */
public interface SystemInfoSource {

  /**
   * @return the name and version of the operating system
   */
  String getOsNameVersion();

  /**
   * @return the version of the Java runtime
   */
  String getJavaVersion();

  /**
   * @return a description of the platform
   */
  String getPlatformInfo();

  /**
   * @return the display name of the default locale
   */
  String getLocaleName();

  /**
   * @return the version of the Java virtual machine
   */
  String getJavaVmVersion();

  /**
   * @return the vendor of the Java runtime
   */
  String getJavaVendor();
}
