/*
 * Holds a private static default memory-cache size of 1024 * 10, that is 10240.
 */
package com.h5.diet.http.volley;

public class ImageDownloadUtil {
    private static int DEFAULT_MEM_CACHE_SIZE = 1024 * 10;
}
