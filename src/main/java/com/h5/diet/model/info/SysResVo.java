/*
 * Base class for the responses in this package: a code field, a responseCode that Jackson reads
 * and writes as error_code, and a responseContent mapped to error_description.
 */
package com.h5.diet.model.info;

import com.h5.diet.common.ErrorCodes;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SysResVo implements Serializable {

	private static final long serialVersionUID = -183688867246087657L;

	/**
	 * 响应码
	 */
	public String code;

	/**
	 * Fields are public, so direct assignment skips the setters.
	 */
	public String responseCode;

	/**
	 * 描述
	 */
	public String responseContent;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@JsonProperty("error_code") public String getResponseCode() {
		return responseCode;
	}

	@JsonSetter("error_code") public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	/**
	 * When no description is set, this looks one up from ErrorCodes by responseCode and stores it,
	 * so the lookup runs once; changing responseCode after that first read keeps the old text
	 * unless responseContent is reset to null.
	 */
	@JsonProperty("error_description") public String getResponseContent() {
		if (responseContent == null) {
			responseContent = ErrorCodes.getMessage(responseCode);
		}
		return responseContent;
	}

	@JsonSetter("error_description") public void setResponseContent(String responseContent) {
		this.responseContent = responseContent;
	}

}
