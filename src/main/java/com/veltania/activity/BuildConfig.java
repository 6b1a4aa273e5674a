package com.veltania.activity;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.veltania.activity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 52;
  public static final String VERSION_NAME = "1.5.1";
  public static final String ESB_IP = "https://health-gateway.example/alipay-gateway/esb/EsbBusService.asmx/ProcessJson";
  public static final String ESB_IP_HTTPS = "https://203.0.113.10:8011/EsbBusService.asmx?wsdl";

  // The gateway account that every request head carries and signs with.
  public static final String GATEWAY_USERID = "test";
  public static final String GATEWAY_PASSWORD = "123";

  public static final String H5 = "https://health-gateway.example:8090/";
}
