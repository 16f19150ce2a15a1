/*
 * Holds id, subject and body strings; OrderDetialVo has matching subject and body fields but names
 * its key orderId instead of id.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 提交订单结果
 */
public class SubmitOrderInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String subject;
	private String body;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
