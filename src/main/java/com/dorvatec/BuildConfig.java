package com.dorvatec;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorvatec";
  public static final String BUILD_TYPE = "release";
  public static final String API_BASEURL = "https://api.shop.example/api/";
  public static final String TOKEN_BASEURL = "https://login.shop.example/connect/";
  public static final int VERSION_CODE = 45;
  public static final String VERSION_NAME = "4.0.5";
}
