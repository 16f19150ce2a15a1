/*
 * Declares a public class in the volley package with no fields or methods.
 */
package com.h5.diet.http.volley;

public class JsonDownloadUtil {
}
