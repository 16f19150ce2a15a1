/*
 * Mutable holder with no logic. The id can only be set through the full constructor, because it
 * has no setter.
 */
package com.h5.diet.http.download;

/**
 * 下载记录：一个地址下载到的区间及已完成大小
 */
public class DownloadInfo {

	private int id;
	private int startPos;
	private int endPos;
	/**
	 * The positions and the completed size are ints, so no single value can go past 2^31-1.
	 */
	private int compeleteSize;
	private String url;

	/**
	 * The empty constructor leaves id and all positions at 0 and url null until the setters are
	 * called.
	 */
	public DownloadInfo() {
	}

	public DownloadInfo(int id, int startPos, int endPos, int compeleteSize, String url) {
		this.id = id;
		this.startPos = startPos;
		this.endPos = endPos;
		this.compeleteSize = compeleteSize;
		this.url = url;
	}

	public int getId() {
		return id;
	}

	public int getStartPos() {
		return startPos;
	}

	public void setStartPos(int startPos) {
		this.startPos = startPos;
	}

	public int getEndPos() {
		return endPos;
	}

	public void setEndPos(int endPos) {
		this.endPos = endPos;
	}

	public int getCompeleteSize() {
		return compeleteSize;
	}

	public void setCompeleteSize(int compeleteSize) {
		this.compeleteSize = compeleteSize;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
