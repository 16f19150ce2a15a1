/*
 * Handles the size message from Downloader.LengthThread: records the size, creates the local file
 * and its parent directories, sets the file to that length, stores a progress row from byte 0 and
 * starts the download thread.
 */
package com.h5.diet.http.download;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

class FileSizeHandler extends Handler {
    final Downloader downloader;

    FileSizeHandler(Downloader downloader) {
        this.downloader = downloader;
    }

    /**
     * Overriding dispatchMessage rather than handleMessage sends every message, whatever its what,
     * down this path.
     */
    @Override
    public void dispatchMessage(Message msg) {
        downloader.fileSize = msg.arg1;  //文件大小
        System.out.println("handler--fileSize--" + downloader.fileSize);
        RandomAccessFile randOut = null;
        try {
            // 创建本地文件
            File file = new File(downloader.localfile);
            String path = file.getParent();
            File file2 = new File(path);
            if (!file2.exists()) {
                file2.mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            }

            randOut = new RandomAccessFile(file, "rwd");
            // Preallocates the file so MyThread can seek to any offset; failures above are
            // swallowed and the row is still added.
            randOut.setLength(downloader.fileSize);

        } catch (Exception e) {
        } finally {
            try {
                if (randOut != null)
                    randOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        DownloadInfo info = new DownloadInfo();
        info.setStartPos(0);
        // Inclusive end: a size of 10240 gives the range 0 to 10239.
        info.setEndPos(downloader.fileSize - 1);
        info.setCompeleteSize(0);
        info.setUrl(downloader.urlstr);
        downloader.dao.add(info);

        downloader.packThread(info);
    }
}
