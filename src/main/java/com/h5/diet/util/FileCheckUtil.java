/*
 * Reports free and total bytes on external storage and on the /data partition through StatFs, and
 * compares a file's size or a download size with the free space. The private helpers multiply
 * block count by block size. The external-storage methods return 0 when storage isn't mounted, and
 * hasEnoughSpaceForFile picks external storage or /data by the path's prefix.
 */
package com.h5.diet.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class FileCheckUtil {

	/** 获取文件系统可用空间绝对值，单位为字节 */
	private static long availableBytesAt(String path) {
		StatFs stat = new StatFs(path);
		stat.restat(path);
		// Both factors are cast to long before multiplying so large volumes don't overflow int:
		// 2,000,000 blocks × 4096 bytes is 8,192,000,000, past int's maximum of 2,147,483,647.
		return (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
	}

	/** 获取文件系统绝对值，单位为字节 */
	private static long totalBytesAt(String path) {
		StatFs stat = new StatFs(path);
		stat.restat(path);
		return (long) stat.getBlockCount() * (long) stat.getBlockSize();
	}

	public static long externalAvailableBytes() {
		boolean isExternalMounted = Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
		long bytesAvailable = 0L;
		if (isExternalMounted)
			bytesAvailable = availableBytesAt(Environment
					.getExternalStorageDirectory().toString());
		return bytesAvailable;
	}

	/**
	 * filePath所在的存储是否有足够空间来容纳该文件大小的内容
	 * 
	 * @param filePath
	 *            文件路径
	 * @return true有足够空间；否者没有足够空间
	 */
	public static boolean hasEnoughSpaceForFile(final String filePath) {
		// File.length() is 0 for a missing file, so the check then passes whenever any space is
		// free.
		long fileSize = new File(filePath).length();
		boolean hasEnough = true;
		LogUtil.error("MemorySpaceUtil", "filePath" + "：" + filePath);
		if (filePath.startsWith("/sdcard")||filePath.startsWith("/mnt/sdcard")) {
			// The comparison is strict, so free space exactly equal to the file size counts as not
			// enough. Unmounted storage reports 0, which always fails.
			if (externalAvailableBytes() <= fileSize) {
				hasEnough = false;
			}
		} else {
			if (dataAvailableBytes() <= fileSize) {
				hasEnough = false;
			}
		}

		return hasEnough;
	}

	public static long dataAvailableBytes() {
		return availableBytesAt("/data");
	}

	public static long externalTotalBytes() {
		boolean isExternalMounted = Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
		long bytesAvailable = 0L;
		if (isExternalMounted)
			bytesAvailable = totalBytesAt(Environment
					.getExternalStorageDirectory().toString());
		return bytesAvailable;
	}

	public static long dataTotalBytes() {
		return totalBytesAt("/data");
	}

	/** 剩余的空间是否不小于将下载的文件的大小 */
	public boolean hasSpaceFor(long downloadSize) {
		File file = Environment.getExternalStorageDirectory();
		StatFs sf = new StatFs(file.getAbsolutePath());
		boolean result = false;
		if (sf != null) {
			int blockCounts = sf.getBlockCount();
			LogUtil.error("", "blockCounts" + blockCounts);
			int avCounts = sf.getAvailableBlocks();
			LogUtil.error("", "avCounts" + avCounts);
			long blockSize = sf.getBlockSize();
			LogUtil.error("", "blockSize" + blockSize);

			long spaceLeft = avCounts * blockSize;
			LogUtil.error("", "spaceLeft" + spaceLeft);
			LogUtil.error("", "downloadSize" + downloadSize);
			// Here equal space counts as enough, unlike in hasEnoughSpaceForFile.
			result = spaceLeft >= downloadSize;
		}
		return result;
	}

}
