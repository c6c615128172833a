package com.renririo.adjustdeeplinklib;

public final class BuildConfig {
  public static final boolean DEBUG = true;

  public static final String LIBRARY_PACKAGE_NAME = "com.renririo.adjustdeeplinklib";

  public static final String BUILD_TYPE = "debug";
}
