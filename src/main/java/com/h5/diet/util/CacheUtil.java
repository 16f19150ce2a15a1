/*
 * Collects app and device details into a map, writes, lists and reads files in the app's private
 * files directory, resolves cache and image folders, and saves bitmaps there as JPEG.
 * getCacheDirectory tries external storage through getExternalCacheDirectory when preferred,
 * mounted and permitted, then the context's cache directory, then a path built from the package
 * name. saveIconBitmap writes into that result under an "icon" subfolder. saveBitmapToSdCard
 * instead takes its path from getImageFilePath, which builds it under external storage and creates
 * the folder. All methods are static and share no mutable state.
 */
package com.h5.diet.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.h5.diet.R;
import com.h5.diet.common.Common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CacheUtil {

    private final static String TAG = "CacheUtil";
    private final static String WRITE_EXTERNAL_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * retrieve app public infomations.
     */
    public static Map<String, String> collectDeviceInfo(Context context) {
        Map<String, String> infos = new HashMap<String, String>();
        String timestamp = AgeUtil.currentSecondText();
        // Every value put into the map ends in three spaces; the possible keys are logdate,
        // versionName, versionCode, appName and FINGERPRINT.
        infos.put("logdate", timestamp + "   ");
        // collect package info.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the literal text "null" rather than being
                // left out.
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName + "   ");
                infos.put("versionCode", versionCode + "   ");

                String appname = context.getResources().getString(
                        R.string.app_name);
                infos.put("appName", appname + "   ");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, the map keeps only logdate and, from the loop below,
            // FINGERPRINT.
            LogUtil.debug(
                    "CacheUtil",
                    "an error occured when collect package info"
                            + e.getMessage());
        }
        // Scans every declared Build field but keeps only FINGERPRINT. The field is static, so
        // get(null) reads it without an instance, and a reflection error is logged per field
        // instead of ending the loop.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                if (field.getName().equals("FINGERPRINT")) {
                    field.setAccessible(true);
                    String key = field.getName();
                    String value = field.get(null).toString();
                    infos.put(key, value + "   ");
                }

            } catch (Exception e) {
                LogUtil.debug("CacheUtil",
                        "an error occured when collect DdlibUncaughtEH info" + e.getMessage());
            }
        }
        return infos;
    }

    /**
     * write string content to a private application file.
     *
     * @return true if the content was written
     */
    public static boolean writeFile(Context context, String filename,
                                    String infos) {
        // Returns false without touching the file when infos is null or when any write step
        // throws.
        boolean isSuccess = false;
        if (null != infos) {
            try {
                // MODE_PRIVATE replaces any existing content instead of appending; getBytes
                // encodes with the platform default charset.
                FileOutputStream fos = context.openFileOutput(filename,
                        Context.MODE_PRIVATE);
                fos.write(infos.getBytes());
                fos.flush();
                fos.close();
                isSuccess = true;
            } catch (OutOfMemoryError e1) {
                Log.e(TAG, "OutOfMemoryError...", e1.getCause());
            } catch (Exception e) {
                Log.e(TAG, "an error occured while writing file...", e);
            }
        }
        return isSuccess;
    }

    /**
     * search specified suffix file in target.
     */

    public static String[] listFiles(Context context, String suffix) {
        // Null for a null context or when the directory cannot be listed. Otherwise the result
        // holds bare names, not paths, from the private files directory whose names end with
        // suffix; an empty suffix matches every file.
        String[] filesNameList = null;
        if (null != context) {
            File folder = context.getFilesDir();
            SuffixFilter filter = new SuffixFilter(suffix);
            filesNameList = folder.list(filter);
        }
        return filesNameList;
    }

    /**
     * Lines are appended without their line breaks, so a file holding "a" and "b" on two lines
     * yields "ab". An IOException is printed and "" is returned, which is also the result for an
     * empty file.
     */
    public static String readFile(File f) {
        String s = "";
        BufferedReader rd = null;
        try {
            StringBuffer content = new StringBuffer();
            rd = new BufferedReader(new FileReader(f));
            while ((s = rd.readLine()) != null) {
                content.append(s);
            }
            rd.close();
            return content.toString();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (rd != null) {
                try {
                    rd.close();
                } catch (IOException e) {
                }
            }
        }
        return "";
    }

    /**
     * get the files directory. if it can not be used, the default /data/data/&lt;package&gt;/files/ path is used.
     */
    public static File getFilesDirOrDefault(Context context) {
        // getFilesDir is tried first. Only if it yields null is a path under /data/data built from
        // the package name, and that directory is not created here.
        File files = null;
        if (null == files) {
            files = context.getFilesDir();
        }
        if (null == files) {
            files = new File("/data/data/" + context.getPackageName()
                    + "/files/");
        }
        return files;
    }

    /**
     * Returns application cache directory. Cache directory will be created on
     * SDCard (need <b>&lt;uses-permission
     * android:name="android.permission.WRITE_EXTERNAL_STORAGE" &#047;&gt;</b>)
     * if card is mounted and app has appropriate permission. Else -
     * Android defines cache directory on device's file system.
     *
     * @param preferExternal
     *            If <b>true</b> then cache directory will be created on SDCard when it
     *            is mounted.
     * @param cacheDirName
     *            cache directory name. Can be null or empty.
     * @return Cache {@link File directory}.
     */
    public static File getCacheDirectory(Context context, boolean preferExternal, String cacheDirName) {
        File appCacheDir = null;
        // External storage is used only when all three hold: the caller prefers it, the storage
        // state is MEDIA_MOUNTED, and the write permission is granted.
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && hasExternalWritePermission(context)) {
            appCacheDir = getExternalCacheDirectory(context, cacheDirName);
        }
        // A null from the external helper, for example after a failed mkdirs, falls through to the
        // internal cache.
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            // This last-resort path is neither checked nor created.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            Log.w("Can't define system cache directory! '%s' will be used.", cacheDirPath);
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    /**
     * Builds <external storage>/Android/data/<package>/cache/<cacheDirName>; with cacheDirName
     * "icon" the result ends in cache/icon.
     */
    private static File getExternalCacheDirectory(Context context, String cacheDirName) {
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        File individualCacheDir = new File(appCacheDir, cacheDirName);
        // The directory and its .nomedia marker are created only on first use, and an existing
        // directory is returned as is. A failed mkdirs returns null so that getCacheDirectory
        // falls back.
        if (!individualCacheDir.exists()) {
            if (!individualCacheDir.mkdirs()) {
                Log.w("CacheUtil", "Unable to create external cache directory");
                return null;
            }
            try {
                // The empty .nomedia file tells the Android media scanner to skip this directory;
                // failing to create it is logged and ignored.
                new File(individualCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Log.i("CacheUtil", "Can't create \".nomedia\" file in application external cache directory");
            }
        }
        return individualCacheDir;
    }

    private static boolean hasExternalWritePermission(Context context) {
        // checkCallingOrSelfPermission also counts the permission when the app itself holds it.
        return context.checkCallingOrSelfPermission(WRITE_EXTERNAL_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    public static String saveIconBitmap(Context context, String iconUrl, Bitmap bitmap) {
        // The file is named iconUrl plus "_12" with no extension, inside the "icon" subfolder of
        // whichever cache directory getCacheDirectory picks.
        String sUrl = new File(CacheUtil.getCacheDirectory(context, true, "icon"), iconUrl + "_12").getPath();
        File f = new File(sUrl);
        try {
            FileOutputStream fos = new FileOutputStream(f);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtil.info("CacheUtil", f.getAbsolutePath());
        // The path is returned whether or not the JPEG write succeeded, so its presence does not
        // prove the file exists.
        return f.getAbsolutePath();
    }

    /**
     * 保存Bitmap到sdcard
     */
    public static String saveBitmapToSdCard(String iconUrl, Bitmap bitmap) {

        // getImageFilePath appends ".jpg", so iconUrl "42" becomes a file named icon42_12.jpg in
        // the image cache folder.
        String sUrl = CacheUtil.getImageFilePath("icon" + iconUrl + "_12");
        LogUtil.debug(TAG, "saveToSdCard" + sUrl);
        File f = new File(sUrl);
        try {
            FileOutputStream fos = new FileOutputStream(f);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtil.info(TAG, f.getAbsolutePath());
        return f.getAbsolutePath();
    }

    /**
     * Gets the image file path, creating the image folder if needed.
     *
     * @return The image file path.
     */
    public static String getImageFilePath(String imgName) {
        // If reading the external storage directory throws or yields empty text, "/mnt/sdcard/" is
        // used instead.
        String strFolder = "";
        try {
            strFolder = Environment.getExternalStorageDirectory().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(strFolder)) {
            strFolder = "/mnt/sdcard/";
        }
        // No separator is inserted between the root, Common.IMAGE_CACHE_PATH and imgName, so any
        // slashes must come from those parts themselves.
        strFolder += Common.IMAGE_CACHE_PATH;

        File folder = new File(strFolder);
        // The folder is created as a side effect of asking for a path, and the mkdirs result is
        // not checked.
        if (!folder.exists()) {
            // create image cache folder
            folder.mkdirs();
        }
        strFolder += imgName + ".jpg";
        return strFolder;
    }
}
