/*
 * Creates the directory, with any missing parents, when constructed, and offers a static check for
 * whether a path is gone.
 */
package com.h5.diet.http.image;

import java.io.File;

/**
 * 图片缓存目录：被删除后重新建立
 */
public class ImageFileUtil {

	private final File dir;

	public ImageFileUtil(String dirPath) {
		dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * 目录是否已被删除
	 */
	public static boolean isDelete(String dirPath) {
		// Any path that does not exist counts as deleted.
		return !new File(dirPath).exists();
	}
}
