/*
 * Holds, for each of two prefixes, mrjs and bcp, an Unread String and a Last MessageItem, on top
 * of SysResVo's fields. The four fields are independent; nothing here keeps an Unread value
 * consistent with its Last item.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 本次请求通信/提醒的状态
 */
public class HomeItem extends SysResVo implements Serializable {

	/**
	 * Unread values are Strings, so any numeric use needs parsing and a null check first.
	 */
	private String mrjsUnread;
	private MessageItem mrjsLast;
	private String bcpUnread;
	private MessageItem bcpLast;

	public String getMrjsUnread() {
		return mrjsUnread;
	}

	public void setMrjsUnread(String mrjsUnread) {
		this.mrjsUnread = mrjsUnread;
	}

	public MessageItem getMrjsLast() {
		return mrjsLast;
	}

	public void setMrjsLast(MessageItem mrjsLast) {
		this.mrjsLast = mrjsLast;
	}

	public String getBcpUnread() {
		return bcpUnread;
	}

	public void setBcpUnread(String bcpUnread) {
		this.bcpUnread = bcpUnread;
	}

	public MessageItem getBcpLast() {
		return bcpLast;
	}

	public void setBcpLast(MessageItem bcpLast) {
		this.bcpLast = bcpLast;
	}


}
