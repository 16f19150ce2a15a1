/*
 * Keeps String-keyed Bitmaps in an LRU cache; sizeOf isn't overridden, so maxSize caps the entry
 * count.
 */
package com.h5.diet.http.volley;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapCache extends LruCache<String, Bitmap> {

    public BitmapCache(int maxSize) {
        super(maxSize);
        initLocalFileManager();
    }

    private void initLocalFileManager() {

    }

}
