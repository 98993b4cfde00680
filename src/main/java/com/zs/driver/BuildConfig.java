package com.zs.driver;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "production.tleva.driver";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 6630;
  public static final String VERSION_NAME = "6.6.30";
  public static final String DEFAULT_RUNTIME_URL = "product";
}
