/*
 * Stores response text in files under files/http_cache, named by PicNewUtil.getSavePathName(key):
 * saveContent writes UTF-8 text, getContent reads it back whole, and clear deletes the files. The
 * directory is created only on the first save, so reads and clears before that find nothing.
 */
package com.h5.diet.storage;

import android.content.Context;

import com.h5.diet.http.image.PicNewUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 接口应答的本地缓存：以地址的 MD5 为文件名保存在 files/http_cache 下
 */
public class HomeInfoCache {

	private static final String DIR_NAME = "http_cache";

	private final File dir;

	public HomeInfoCache(Context context) {
		dir = new File(context.getFilesDir(), DIR_NAME);
	}

	/**
	 * 读取缓存，不存在返回 ""
	 */
	public String getContent(String key) {
		// A null key, a missing file or any read error all give "", so callers cannot tell an
		// empty entry from a missing one.
		if (key == null) {
			return "";
		}
		File file = new File(dir, PicNewUtil.getSavePathName(key));
		if (!file.exists()) {
			return "";
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// Bytes are gathered first and decoded once, so a multi-byte UTF-8 character split
			// across two 4096-byte reads stays intact.
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
		}
	}

	public void saveContent(Context context, String key, String body) {
		if (key == null || body == null) {
			return;
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		OutputStream out = null;
		try {
			// An existing entry for the same key is overwritten.
			out = new FileOutputStream(new File(dir, PicNewUtil.getSavePathName(key)));
			out.write(body.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 清空所有缓存
	 */
	public void clear() {
		// listFiles returns null when the directory was never created, and then nothing is
		// deleted.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
