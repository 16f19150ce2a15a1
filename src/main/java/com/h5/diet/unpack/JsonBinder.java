/*
 * Wraps a Jackson ObjectMapper with default settings; each buildNormalBinder call makes a new
 * mapper, and toJson turns any serialization error into null.
 */
package com.h5.diet.unpack;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 对象转 JSON 文本
 */
public class JsonBinder {

	private final ObjectMapper mapper;

	private JsonBinder() {
		mapper = new ObjectMapper();
	}

	public static JsonBinder buildNormalBinder() {
		return new JsonBinder();
	}

	/**
	 * 转换失败返回 null
	 */
	public String toJson(Object object) {
		try {
			return mapper.writeValueAsString(object);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
