/*
 * Loads remote images into ImageViews through two cache tiers: an in-memory LruCache keyed by the
 * raw URL, and a DiskLruCache keyed by a name derived from that URL. A showImageAsyn call returns
 * a memory hit at once. On a miss it shows a placeholder and starts an ImageLoadTask on a shared
 * fixed thread pool. In the background the task reads the disk entry, downloading into a cache
 * editor on a miss, then decodes a sampled bitmap and stores it in memory. Back on the main
 * thread, deliverResult retries failed loads or hands the bitmap to the callback. All of this runs
 * through the single shared instance and its taskQueue of pending tasks.
 */
package com.h5.diet.http.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.Common;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The lint suppression covers executeOnExecutor, which is only called after a run-time SDK_INT
 * check for API 11 or later.
 */
@SuppressLint("NewApi")
public class AsynImageLoader {

    private static final String TAG = "AsynImageLoader";
    /**
     * getInsatnce fills this from the caller's context before construction, so the constructor
     * only derives the path itself when it is still empty.
     */
    private static String imagePath;
    /**
     * Created on the first getInsatnce call and shared by every later caller.
     */
    private static AsynImageLoader mInstance = null;
    /**
     * Shared by all tasks on API 11 and later, so at most seven downloads and decodes run at the
     * same time; older devices use AsyncTask's default execute path instead.
     */
    private static ExecutorService LIMITED_TASK_EXECUTOR;
    /**
     * Stays null if opening fails; loadBitmap then returns each request without touching disk or
     * network.
     */
    private DiskLruCache diskLruCache;
    private LruCache<String, Bitmap> lruCache;
    /**
     * Holds tasks that have been started and not yet delivered; deliverResult and cancelRequest
     * remove entries, while cancelTask leaves them in place.
     */
    List<ImageLoadTask> taskQueue;
    /**
     * Replaced on every getInsatnce call, so it holds the most recent caller's context.
     */
    private Context context;

    static {
        AsynImageLoader.LIMITED_TASK_EXECUTOR = Executors.newFixedThreadPool(7);
    }

    private AsynImageLoader() {
        // maxMemory is the heap limit in bytes; for example, a 268435456-byte heap gives 26843545
        // as the BitmapLruCache limit after dividing by 10.
        final int cacheSize = (int) Runtime.getRuntime().maxMemory();
        this.lruCache = new BitmapLruCache(this, cacheSize / 10);
        if (StringUtils.isEmpty(AsynImageLoader.imagePath)) {
            AsynImageLoader.imagePath = PicNewUtil.getDiskCacheDir(this.context,
                    Common.IMAGE_CACHE_PATH);
        }
        final File diskCacheDir = new File(AsynImageLoader.imagePath);
        // The directory must exist before DiskLruCache.open can create its journal there.
        if (!diskCacheDir.exists()) {
            diskCacheDir.mkdirs();
        }
        // DiskLruCache discards existing entries when the stored version differs, so changing
        // CACHE_VERSION clears the disk cache.
        final int cacheVersion = CommandType.CACHE_VERSION;
        try {
            // Each entry holds one value, and the cache is capped at 10485760 bytes (10 MiB), with
            // least-recently-used entries evicted beyond that.
            this.diskLruCache = DiskLruCache.open(diskCacheDir, cacheVersion, 1, 10485760L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.taskQueue = new ArrayList<ImageLoadTask>();
    }

    /**
     * The cache path is computed from the first caller's context, but every call swaps in the
     * current caller's context.
     */
    public static AsynImageLoader getInsatnce(Context context) {
        if (AsynImageLoader.mInstance == null) {
            AsynImageLoader.imagePath = PicNewUtil.getDiskCacheDir(context,
                    Common.IMAGE_CACHE_PATH);
            AsynImageLoader.mInstance = new AsynImageLoader();
        }
        AsynImageLoader.mInstance.setContext(context);
        return AsynImageLoader.mInstance;
    }

    /**
     * For each URL, cancels the matching pending tasks and drops the memory entry; cancel(false)
     * does not interrupt a running download, but a cancelled AsyncTask skips onPostExecute, so its
     * callback never fires.
     */
    public void cancelRequest(List<String> bitmapUrlList) {
        if (bitmapUrlList == null || bitmapUrlList.isEmpty())
            return;
        // With no pending tasks it returns before evicting anything, so the memory entries for
        // these URLs stay cached.
        if (taskQueue == null || taskQueue.isEmpty()) return;
        for (int i = 0; i < bitmapUrlList.size(); i++) {
            final String bitmapUrl = bitmapUrlList.get(i);
            // Removing through the Iterator avoids a ConcurrentModificationException while walking
            // the list.
            for (Iterator<ImageLoadTask> it = taskQueue.iterator(); it
                    .hasNext(); ) {
                ImageLoadTask task = it.next();
                if (task != null
                        && StringUtil.trimOrEmpty(task.url).equals(bitmapUrl)) {
                    task.cancel(false);
                    it.remove();
                }
            }
            // The memory entry is dropped even when no pending task matched the URL.
            if (lruCache != null) {
                this.lruCache.remove(bitmapUrl);
            }
        }
    }

    public void showImageAsyn(final ImageView imageView, final String url,
                              final int defaultImage) {
        if (TextUtils.isEmpty(url)) {
            LogUtil.warn("AsynImageLoader", "showImageAsyn--url = null");
            imageView.setImageResource(defaultImage);
            return;
        }
        // The layout sizes go to the decoder unchanged, so MATCH_PARENT or WRAP_CONTENT arrive as
        // negative widths or heights.
        final ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The tag is set before loading starts, so during the asynchronous load the view carries
        // the newest URL it was asked to show.
        imageView.setTag(url);
        final Bitmap bitmap = this.loadImageAsyn(url, this.getImageCallback(imageView, defaultImage),
                params.width, params.height, true, true);
        // On a miss, the placeholder stays until the task's callback supplies the bitmap.
        if (bitmap == null) {
            imageView.setImageResource(defaultImage);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Same as the version with a placeholder argument, but uses R.drawable.default_image, with
     * retry and exact sizing both on.
     */
    public void showImageAsyn(final ImageView imageView, final String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtil.warn("AsynImageLoader", "showImageAsyn--url = null");
            imageView.setImageResource(R.drawable.default_image);
            return;
        }
        final ViewGroup.LayoutParams params = imageView.getLayoutParams();
        imageView.setTag(url);
        final Bitmap bitmap = this.loadImageAsyn(url, this.getImageCallback(imageView,
                R.drawable.default_image), params.width, params.height, true,
                true);
        if (bitmap == null) {
            imageView.setImageResource(R.drawable.default_image);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Lets the caller turn off retries; exact sizing stays on and the placeholder is
     * R.drawable.default_image.
     */
    public void showImageAsyn(final ImageView imageView, final String url,
                              final boolean retryOnFailure) {
        if (TextUtils.isEmpty(url)) {
            LogUtil.warn("AsynImageLoader", "showImageAsyn--url = null");
            imageView.setImageResource(R.drawable.default_image);
            return;
        }
        final ViewGroup.LayoutParams params = imageView.getLayoutParams();
        imageView.setTag(url);
        final Bitmap bitmap = this.loadImageAsyn(url, this.getImageCallback(imageView,
                R.drawable.default_image), params.width, params.height,
                retryOnFailure, true);
        if (bitmap == null) {
            imageView.setImageResource(R.drawable.default_image);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    public void showImageAsyn(final ImageView imageView, final String url,
                              final int defaultImage, final boolean retryOnFailure,
                              final boolean exactSize) {
        if (TextUtils.isEmpty(url)) {
            LogUtil.warn("AsynImageLoader", "showImageAsyn--url = null");
            imageView.setImageResource(defaultImage);
            return;
        }
        final ViewGroup.LayoutParams params = imageView.getLayoutParams();
        imageView.setTag(url);
        // The placeholder shown here is defaultImage, while the callback is built with
        // R.drawable.default_image.
        final Bitmap bitmap = this.loadImageAsyn(url, this.getImageCallback(imageView,
                R.drawable.default_image), params.width, params.height,
                retryOnFailure, exactSize);
        if (bitmap == null) {
            imageView.setImageResource(defaultImage);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Returns a memory-cache hit directly; otherwise it queues a download and returns null, even
     * when no memory cache exists.
     */
    private Bitmap loadImageAsyn(final String url, final ImageCallback imageCallback,
                                 final int width, final int height, final boolean retryOnFailure,
                                 final boolean exactSize) {
        if (this.lruCache != null && StringUtils.isNotEmpty(url)) {
            Bitmap bitmap = this.lruCache.get(url);
            if (bitmap != null) {
                LogUtil.debug(AsynImageLoader.TAG, "lruCache get  ," + url);
                return bitmap;
            }
            this.lruCache.remove(url);
            this.notifyDownload(url, imageCallback, width, height, retryOnFailure,
                    exactSize);
            return null;
        } else {
            if (StringUtils.isEmpty(url)) {
                return null;
            }
            this.notifyDownload(url, imageCallback, width, height, retryOnFailure,
                    exactSize);
            return null;
        }
    }

    /**
     * Wraps the load parameters in a LoadRequest, whose constructor sets downloadCount to 3, then
     * runs it on a new task and records that task in taskQueue.
     */
    private void notifyDownload(final String url, final ImageCallback imageCallback,
                                final int width, final int height, final boolean retryOnFailure,
                                final boolean exactSize) {
        final LoadRequest task = new LoadRequest();
        task.width = width;
        task.height = height;
        task.retryOnFailure = retryOnFailure;
        task.failed = false;
        task.exactSize = exactSize;
        task.url = url;
        task.callback = imageCallback;
        LogUtil.debug(AsynImageLoader.TAG, "new Task ," + url);
        if (this.taskQueue != null && task != null) {
            final ImageLoadTask asynTask = new ImageLoadTask();
            asynTask.url = url;
            // executeOnExecutor exists only from API 11; on earlier versions execute runs the task
            // on AsyncTask's default executor.
            if (Build.VERSION.SDK_INT >= 11) {
                asynTask.executeOnExecutor(AsynImageLoader.LIMITED_TASK_EXECUTOR,
                        new LoadRequest[]{task});
            } else {
                asynTask.execute(new LoadRequest[]{task});
            }
            this.taskQueue.add(asynTask);
        }
    }

    private ImageCallback getImageCallback(ImageView imageView, int defaultImage) {
        return new ImageViewCallback(this, imageView, defaultImage);
    }

    /**
     * A recycled bitmap can no longer be drawn, so call this only after no view still displays the
     * image for this URL.
     */
    public void releaseImage(final String url) {
        if (this.lruCache != null && StringUtils.isNotEmpty(url)) {
            final Bitmap bitmap = this.lruCache.get(url);
            if (bitmap != null) {
                bitmap.recycle();
            }
            this.lruCache.remove(url);
        }
    }

    public void setContext(final Context context) {
        this.context = context;
    }

    /**
     * Cancels every pending task and empties the memory cache; the disk cache is kept.
     */
    public void cancelTask() {
        for (ImageLoadTask task : this.taskQueue) {
            if (task != null) {
                task.cancel(false);
            }
        }
        if (this.lruCache != null) {
            this.lruCache.evictAll();
        }
    }

    /**
     * Writes the DiskLruCache journal out so committed entries are recorded on disk.
     */
    public void flushCache() {
        if (this.diskLruCache != null) {
            try {
                this.diskLruCache.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses a raw AsyncTask: the parameters arrive as the LoadRequest array built in
     * notifyDownload, and the same request object comes back as the result.
     */
    class ImageLoadTask extends AsyncTask {
        /**
         * Set before the task is started, so cancelRequest can match on it and deliverResult can
         * compare it after a retry.
         */
        String url;

        public ImageLoadTask() {
            url = null;
        }

        @Override
        protected Object doInBackground(final Object... p_dlload_obj) {
            // The cast holds because every caller passes a LoadRequest[] array, which becomes the
            // varargs array itself.
            return this.loadBitmap((LoadRequest[]) p_dlload_obj);
        }

        @Override
        protected void onPostExecute(final Object obj) {
            this.deliverResult((LoadRequest) obj);
        }

        //图片已在硬盘缓存当中则直接解码，
        //否则先将下载的流写入缓存，再从缓存解码~

        protected LoadRequest loadBitmap(final LoadRequest... params) {
            // Returns null for a missing request or an empty URL; deliverResult then does nothing.
            final LoadRequest param = params[0];
            //1、获取参数
            if (param != null && !StringUtils.isEmpty(param.url)) { //加载图片的参数！
                this.url = param.url;//用户获取需要加载的图片
                //2、获取地址对应的文件名称
                final String key = PicNewUtil.getSavePathName(this.url);
                DiskLruCache.Snapshot snapShot = null;
                FileInputStream fileInputStream = null;
                OutputStream out = null;
                Bitmap bitmap = null;
                try {
                    // Here failed stays false, so deliverResult skips a retry and passes the
                    // callback whatever the memory cache holds, possibly null.
                    if (AsynImageLoader.this.diskLruCache == null) {
                        return param;
                    }
                    //3、从缓存 diskLruCache 查询相关的文件！
                    snapShot = AsynImageLoader.this.diskLruCache.get(key);
                    if (snapShot == null) {//未找到文件或者未缓存
                        //3.1 编辑DiskLruCache
                        DiskLruCache.Editor editor = AsynImageLoader.this.diskLruCache.edit(key);
                        //3.2 文件在网络下载到本地，下载成功：commit~
                        if (editor != null) {
                            // Index 0 is the only value per entry, matching the valueCount of 1
                            // passed to open.
                            out = editor.newOutputStream(0);
                            // downloadTo closes its buffered wrapper before returning, which
                            // flushes the last buffered bytes into this stream before commit.
                            if (this.downloadTo(this.url, out)) { //网络下载
                                LogUtil.debug(AsynImageLoader.TAG, "download file success:" + this.url);
                                // Commit publishes the entry; on failure, abort discards the
                                // partial file so later reads never see a truncated image.
                                editor.commit();
                            } else { //网络下载失败
                                editor.abort();
                            }
                        }
                    }
                    // Reads the entry again after a commit. If another editor held the key, edit
                    // returned null, nothing was written, and this get may still miss.
                    if (snapShot == null) {
                        //3.3 network file now in diskLruCache.
                        snapShot = AsynImageLoader.this.diskLruCache.get(key);
                    }
                    //3.4 缓存命中
                    if (snapShot != null) {
                        // DiskLruCache snapshot streams are FileInputStreams, which lets the
                        // decoder read through the file descriptor.
                        fileInputStream = (FileInputStream) snapShot.getInputStream(0);
                        //4、如果响应通道是一个File（文件），则可以直接decode文件形成位图文件！
                        if (fileInputStream != null) {
                            bitmap = PicNewUtil.decodeSampledBitmapFromDescriptor(
                                    fileInputStream.getFD(),
                                    param.width,
                                    param.height,
                                    param.exactSize
                            );
                        }
                        LogUtil.debug(AsynImageLoader.TAG, "diskLruCache get:" + this.url);
                    }
                    //5、根据上一步的结果（bitmap是否为null），决定是否要重新下载操作！
                    if (bitmap != null) {
                        // The memory cache is keyed by the raw URL, while the disk cache uses the
                        // derived key.
                        AsynImageLoader.this.lruCache.put(this.url, bitmap);
                    } else {
                        // Marking the request as failed lets deliverResult start a retry when
                        // retryOnFailure is set.
                        param.failed = true;
                        AsynImageLoader.this.diskLruCache.flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing the snapshot releases its streams, and out is closed after commit or
                    // abort.
                    if (snapShot != null) {
                        snapShot.close();
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                }
                return param;
            }
            return null;
        }

        /**
         * Runs on the main thread. Each retry reuses the same LoadRequest and decrements
         * downloadCount from 3 to 2, 1 and then 0, so a failing URL gets at most four attempts in
         * total.
         */
        protected void deliverResult(final LoadRequest task) {
            super.onPostExecute(task);
            if (task != null) {
                if (AsynImageLoader.this.taskQueue != null) {
                    AsynImageLoader.this.taskQueue.remove(this);
                }
                if (task.failed && task.retryOnFailure && task.downloadCount > 0) {
                    --task.downloadCount;
                    task.failed = false;
                    // Restores the URL on the reused request before it is handed to the new task.
                    task.url = this.url;
                    LogUtil.debug(AsynImageLoader.TAG,
                            new StringBuilder().append("isfailure new Task --task.downloadCount:")
                                    .append(task.downloadCount)
                                    .append(",")
                                    .append(this.url).toString());
                    if (AsynImageLoader.this.taskQueue != null && task != null) {
                        final ImageLoadTask asynTask = new ImageLoadTask();
                        asynTask.url = this.url;
                        if (Build.VERSION.SDK_INT >= 11) {
                            asynTask.executeOnExecutor(AsynImageLoader.LIMITED_TASK_EXECUTOR,
                                    new LoadRequest[]{task});
                        } else {
                            asynTask.execute(new LoadRequest[]{task});
                        }
                        // Registers the retry task so cancelRequest and cancelTask can still reach
                        // it.
                        AsynImageLoader.this.taskQueue.add(asynTask);
                    }
                } else if (task.url.equals(this.url) && AsynImageLoader.this.lruCache != null) {
                    final Bitmap bmp = AsynImageLoader.this.lruCache.get(this.url);
                    task.callback.loadImage(task.url, bmp);
                }
            }
        }

        /**
         * Copies the HTTP response into the cache stream through 8192-byte buffers. It returns
         * true only when the body was read to the end; HttpURLConnection throws an IOException for
         * error status codes, which yields false.
         */
        private boolean downloadTo(final String urlStr, final OutputStream out) {
            HttpURLConnection conn = null;
            BufferedInputStream in = null;
            BufferedOutputStream out2 = null;
            try {
                conn = (HttpURLConnection) new URL(urlStr).openConnection();
                in = new BufferedInputStream(conn.getInputStream(), 8192);
                out2 = new BufferedOutputStream(out, 8192);
                int value;
                while ((value = in.read()) != -1) {
                    out2.write(value);
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                try {
                    if (out2 != null) {
                        out2.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Carries a load's parameters and outcome between the calling thread, the background task and
     * deliverResult; one instance survives all retries for a URL.
     */
    class LoadRequest {
        int width;
        int height;
        ImageCallback callback;
        boolean failed;
        /**
         * Remaining retries, set to 3 when the request is built.
         */
        int downloadCount;
        boolean retryOnFailure;
        String url;
        boolean exactSize;

        LoadRequest() {
            this.downloadCount = 3;
        }

        @Override
        public boolean equals(final Object o) {
            final LoadRequest comparetask = (LoadRequest) o;
            return comparetask != null && comparetask.url != null && this.url != null
                    && comparetask.url.equals(this.url);
        }

    }

    /**
     * Called on the main thread from deliverResult with the requested URL and a bitmap that may be
     * null.
     */
    public interface ImageCallback {
        void loadImage(String url, Bitmap bitmap);
    }
}
