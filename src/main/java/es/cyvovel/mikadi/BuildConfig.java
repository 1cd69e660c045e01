package es.cyvovel.mikadi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "es.cyvovel.mikadi";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 200;
  public static final String VERSION_NAME = "2.00";
}
