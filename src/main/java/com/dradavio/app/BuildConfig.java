package com.dradavio.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dradavio.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dradavio";
  public static final int VERSION_CODE = 145;
  public static final String VERSION_NAME = "4.6.9";
  // Field from build type: release
  public static final String VERSION_TYPE = "release";
  // Field from product flavor: dradavio
  public static final String UPDATE_CODE = "dradavio";
}
