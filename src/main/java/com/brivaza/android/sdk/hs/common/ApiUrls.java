/*
 * Builds the service URL once at class load from an overridable system property plus the API path.
 */
package com.brivaza.android.sdk.hs.common;

public class ApiUrls {
    public static String baseUrl =System.getProperty("brivaza.baseUrl", "https://api.cloudservice.example:8443");

  public static String apiPath = "/api5/";

  public static String apiUrl = baseUrl + apiPath;
}
