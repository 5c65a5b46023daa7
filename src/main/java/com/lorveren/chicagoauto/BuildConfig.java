package com.lorveren.chicagoauto;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorveren.chicagoauto";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cas";
  public static final int VERSION_CODE = 68;
  public static final String VERSION_NAME = "2025.07.23";
  public static final String BEACON_UUID = "D4E6ECF3-09D6-48AC-A1D0-722EAE07CC6D";
  public static final String WEBSITE = "https://www.eventsite.example";
}
