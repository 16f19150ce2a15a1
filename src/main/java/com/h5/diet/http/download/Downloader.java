/*
 * Downloads one URL into a local file in the background and resumes from progress saved through
 * DownloadDao. startDownload takes one of two paths. In the first, LengthThread reads the content
 * length and posts it to the internal handler. In the second, it loads the stored DownloadInfo and
 * starts a MyThread that fetches the remaining byte range. MyThread writes each chunk at its
 * offset, saves the new count, and reports progress, completion (what=1) or failure (what=-1) to
 * the caller's handler.
 */
package com.h5.diet.http.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {
    /**
     * Single shared instance, created by the first getInstance call and reused afterwards.
     */
    private static Downloader downloader;
    private Handler handler = new FileSizeHandler(this);  //文件大小handler，在dispatchMessage中处理
    /**
     * 文件大小
     */
    int fileSize = 10240;
    DownloadDao dao;
    String urlstr;
    String localfile;   //本地文件路径
    private MyThread downloadThread; //下载线程，下载任务
    private Context context;
    private Handler mHandler;  //外部传入的handler，接收下载进度
    private DownloadInfo info;

    private Downloader(Context context, Handler handler) {
        // Keeping the application context means the long-lived singleton holds no reference to the
        // caller's shorter-lived context.
        this.context = context.getApplicationContext();
        this.mHandler = handler;
        dao = new DownloadDao(this.context);
    }

    public static Downloader getInstance(Context context, Handler handler) {
        if (downloader == null) {
            downloader = new Downloader(context, handler);
        } else {
            // Later callers replace the handler, so a running MyThread reports to whichever
            // handler was passed most recently, because it reads this field on every send.
            downloader.mHandler = handler;
        }
        return downloader;
    }

    /**
     * 开始下载：首次下载先获取文件大小，否则从数据库中的进度继续下载
     *
     * @param urlstr
     * @param localfile
     */
    public void startDownload(String urlstr, String localfile) {
        this.urlstr = urlstr;
        this.localfile = localfile;

        // The path depends on dao.isHasInfors: when it returns true only the file length is
        // requested, otherwise the stored record drives the download.
        if (isFirst(urlstr)) {
            System.out.println("isFirst");
            init();
        } else {
            // The stored record supplies the id, start and end positions and the completed count
            // used to resume.
            info = dao.getInfo(urlstr);
            System.out.println(" not isFirst:info.getCompeleteSize():" + info.getCompeleteSize());
            packThread(info);
        }
    }

    final void packThread(DownloadInfo info) {
        System.out.println("start --downloading");
        downloadThread = new MyThread(info.getId(), info.getStartPos(),
                info.getEndPos(), info.getCompeleteSize(), info.getUrl());

        downloadThread.start();
    }

    /**
     * 停止下载线程
     */
    public void stop() {
        if (downloadThread != null)
            downloadThread.stopMyThread();
    }

    /**
     * 线程的初始化，主要完成对下载文件大小的获取，该需要联网执行，
     * 因此采用线程的方法
     */
    private void init() {
        try {
            LengthThread thread = new LengthThread(urlstr);
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isFirst(String urlstr) {
        return dao.isHasInfors(urlstr);
    }

    public void delete(String url) {
        dao.delete(url);
    }

    /**
     * 获得下载文件的大小，该类需要在非UI线程间调用
     */
    public class LengthThread extends Thread {
        String urlstr;

        LengthThread(String urlstr) {
            this.urlstr = urlstr;
        }

        @Override
        public void run() {
            HttpURLConnection con = null;
            try {
                URL url = new URL(urlstr);
                con = (HttpURLConnection) url.openConnection();
                con.setConnectTimeout(60 * 1000);
                con.setRequestMethod("GET");

                // getContentLength yields -1 when the server gives no length, and that value is
                // passed on unchanged in arg1.
                int fileSize = con.getContentLength();
                System.out.println("fileSize:" + fileSize);
                Message msg = Message.obtain();
                msg.arg1 = fileSize;
                // Goes to the internal handler, not the caller's mHandler.
                handler.sendMessage(msg);

            } catch (Exception e) {
                e.printStackTrace();
                // Failures reach the caller as an empty message with what=-1.
                mHandler.sendEmptyMessage(-1);
            } finally {
                if (con != null)
                    con.disconnect();
            }
            super.run();
        }
    }

    /**
     * 下载任务线程，在后台执行下载
     */
    public class MyThread extends Thread {
        private int id;
        private int startPos;
        private int endPos;
        private int compeleteSize;
        private String urlstr;
        private byte[] buffer;

        private volatile Thread myThread;

        public MyThread(int id, int startPos, int endPos, int compeleteSize,
                        String urlstr) {
            this.id = id;
            this.startPos = startPos;
            this.endPos = endPos;
            this.compeleteSize = compeleteSize;
            this.urlstr = urlstr;
            // This field doubles as the run flag: stopMyThread sets it to null, and run checks it
            // before starting and after each chunk.
            myThread = this;
        }

        public void stopMyThread() {
            // Copying the field first lets the thread be interrupted even though the shared field
            // is cleared. Being volatile, the cleared value becomes visible to the download loop.
            Thread temp = myThread;
            myThread = null;
            if (temp != null) {


                temp.interrupt();

            }

        }

        @Override
        public void run() {
            if (myThread == null)
                return;
            InputStream inStream = null;
            HttpURLConnection con = null;
            URL url = null;
            RandomAccessFile threadFile = null;

            try {
                url = new URL(urlstr);
                con = (HttpURLConnection) url.openConnection();
                con.setConnectTimeout(60 * 1000);
                con.setRequestMethod("GET");
                // Requests only the unfinished part. For example, startPos 0, compeleteSize 4096
                // and endPos 10239 give "bytes=4096-10239".
                con.setRequestProperty("Range", "bytes="
                        + (startPos + compeleteSize) + "-" + endPos);

                // Mode "rwd" writes file content to storage synchronously. The seek puts new bytes
                // directly after those already saved.
                threadFile = new RandomAccessFile(localfile, "rwd");
                threadFile.seek(startPos + compeleteSize);
                inStream = con.getInputStream();
                /**
                 * 字节数组buffer需要根据文本的大小进行调整
                 */
                byte[] buffer = new byte[4096];
                int length = 0;

                while ((length = inStream.read(buffer)) != -1) {

                    threadFile.write(buffer, 0, length);
                    compeleteSize += length;
                    System.out.println("compeleteSize:" + compeleteSize + ",length:" + length);
                    // Progress is stored after every chunk, so a later startDownload resumes from
                    // the last written byte.
                    dao.updataInfos(id, compeleteSize, urlstr);

                    Message msg = Message.obtain();
                    // what=2 is a progress report: arg1 holds this chunk's size, arg2 the running
                    // total, and obj the URL.
                    msg.what = 2;
                    msg.obj = urlstr;
                    msg.arg1 = length;
                    msg.arg2 = compeleteSize;
                    mHandler.sendMessage(msg);
                    // Stopping is noticed only between chunks, after the current chunk has been
                    // written and saved.
                    if (myThread == null) {
                        return;
                    }
                }

                System.out.println("compeleteSize:" + compeleteSize + ",length:" + length);
                if ((length = inStream.read(buffer)) == -1) {
                    Message m = Message.obtain();
                    // what=1 signals completion. The stored record for this URL is then removed
                    // through delete.
                    m.what = 1;
                    m.obj = urlstr;
                    m.arg1 = length;
                    mHandler.sendMessage(m);
                    delete(urlstr);
                }

            } catch (Exception e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(-1);
            } finally {
                // Each resource is closed only if it was opened, so a failure partway through
                // setup still releases what exists.
                try {
                    if (inStream != null)
                        inStream.close();
                    if (threadFile != null)
                        threadFile.close();
                    if (con != null)
                        con.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
