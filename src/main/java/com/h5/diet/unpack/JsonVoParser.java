/*
 * Lazily created singleton around one Jackson ObjectMapper set to ignore JSON fields the target
 * class lacks; getVo reads the text into the given class and casts the result to SysResVo.
 */
package com.h5.diet.unpack;

import com.h5.diet.model.info.SysResVo;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * JSON 转换为 VO（未知字段忽略，失败返回 null）
 */
public class JsonVoParser {

	private static JsonVoParser instance;

	private final ObjectMapper mapper;

	private JsonVoParser() {
		mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	public static synchronized JsonVoParser getInstance() {
		if (instance == null) {
			instance = new JsonVoParser();
		}
		return instance;
	}

	public SysResVo getVo(String json, Class<?> cls) {
		try {
			// cls must be SysResVo or a subclass; otherwise the cast throws, is caught, and null
			// comes back, as it does for bad JSON.
			return (SysResVo) mapper.readValue(json, cls);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
