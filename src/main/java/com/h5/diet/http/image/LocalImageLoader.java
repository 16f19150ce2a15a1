/*
 * Loads images from the app's raw resources and shows them in ImageView widgets, keeping decoded
 * bitmaps in memory for reuse. One lazily created shared instance holds the cache, keyed only by
 * resource id. All three getters follow the same path: check the cache, drop entries whose bitmap
 * was reclaimed, decode with ImageUtils, then store the result. The showImage overloads sit on top
 * of these getters and put the result either into the view's image or into its background.
 */
package com.h5.diet.http.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.h5.diet.util.ImageUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * this class is a class including two main functions:
 * 1, used for showing local image
 * 2, used for caches local images
 * 
 * 
 */
@SuppressLint("NewApi")
public class LocalImageLoader {
	private static final String TAG = "LocalImageLoader";
	/**
	 * Created on the first getInsatnce call and then reused, so every caller shares one cache.
	 */
	private static LocalImageLoader mInstance = null;

	/* 
	 * 这个Map用于缓存程序包中的图片资源，键为资源id
	 */
	private Map<Integer, SoftReference<Bitmap>> caches;
	
	@SuppressLint("UseSparseArrays")
	private LocalImageLoader(){
		// Soft references let the runtime reclaim bitmaps under memory pressure, and cleared
		// entries are removed on the next lookup.
		caches = new HashMap<Integer, SoftReference<Bitmap>>();
	}
	public static LocalImageLoader getInsatnce(){
		if(mInstance == null){
			mInstance = new LocalImageLoader();
		}
		
		return mInstance;
	}

	/**
	 * 根据资源id获取Drawable对象，该方法是首先从内存中获取，若该资源在内存中不存在，则从资源中解码。
	 * 该方法适合获取本地图片资源，取得Drawable之后，可以使用它提供的各种对图片的处理
	 */
	public Drawable getDrawableByID(Context context, int resourceId){		
        // An entry can exist while its bitmap is already reclaimed, so the key is removed and the
        // resource is decoded again.
        if(caches != null && caches.containsKey(resourceId)){
            Bitmap pMap = caches.get(resourceId).get();
            if(pMap != null){
            	return new BitmapDrawable(pMap);
            }
            else{
            	caches.remove(resourceId);
            }
        }
        // 缓存中不存在或已被回收时，重新解码
        Bitmap pMap = ImageUtils.decodeRawResourceRgb565(context, resourceId);
        // A null decode is not cached and null is returned, so the next call tries to decode
        // again.
        if(pMap != null){
            if(caches == null){
            	caches = new HashMap<Integer, SoftReference<Bitmap>>();
            }
            caches.put(resourceId, new SoftReference<Bitmap>(pMap));
            
        	// Each call returns a new BitmapDrawable, but all of them wrap the same cached Bitmap.
        	return new BitmapDrawable(pMap);
        }
		
		return null;
	}
	/**
	 * Works like getDrawableByID but decodes with decodeRawResource, and it uses the same id-keyed
	 * cache, so an entry stored by either method is returned by the other.
	 */
	public Drawable getOriginalDrawableByID(Context context, int resourceId){		
        if(caches != null && caches.containsKey(resourceId)){
            Bitmap pMap = caches.get(resourceId).get();
            if(pMap != null){
            	return new BitmapDrawable(pMap);
            }
            else{
            	caches.remove(resourceId);
            }
        }
        // 缓存中不存在或已被回收时，重新解码
        Bitmap pMap = ImageUtils.decodeRawResource(context, resourceId);
        if(pMap != null){
            if(caches == null){
            	caches = new HashMap<Integer, SoftReference<Bitmap>>();
            }
            caches.put(resourceId, new SoftReference<Bitmap>(pMap));
            
        	return new BitmapDrawable(pMap);
        }
		
		return null;
	}
	
	/**
	 * 获得资源id对应的Bitmap对象，先从内存缓存中获取，不存在时从资源中解码。
	 */
	public Bitmap getBitmapByID(Context context, int resourceId){
		Bitmap pMap = null;
        if(caches != null && caches.containsKey(resourceId)){
            pMap = caches.get(resourceId).get();
            if(pMap != null){
            	return pMap;
            }
            else{
            	caches.remove(resourceId);
            }
        }
        // 缓存中不存在或已被回收时，重新解码
        pMap = ImageUtils.decodeRawResource(context, resourceId);
        if(pMap != null){
            if(caches == null){
            	caches = new HashMap<Integer, SoftReference<Bitmap>>();
            }
            caches.put(resourceId, new SoftReference<Bitmap>(pMap));
        	return pMap;
        }
		
		return null;
	}
	
	/**
	 * The result goes straight into the view's image, including null when decoding fails.
	 */
	public void showImage(Context context, ImageView view, int resourceId){
		view.setImageBitmap(getBitmapByID(context, resourceId));
	}

	/**
	 * Sets the view's background rather than its image, and leaves the view unchanged when no
	 * drawable is produced.
	 */
	public void showImage(Context context, ImageView view, int resourceId, boolean isWithRgb565){
		Drawable drawable = null;
		if(isWithRgb565 == true){
			drawable = getDrawableByID(context, resourceId);
		}
		else{
			drawable = getOriginalDrawableByID(context, resourceId);
		}
		if(drawable != null){
			// Drawables go to setBackground at API level 16 and above, and to
			// setBackgroundDrawable on older versions.
			if(Build.VERSION.SDK_INT >= 16){
				view.setBackground(drawable);
			}
			else{
				view.setBackgroundDrawable(drawable);			
			}
		}
	}
	
}
