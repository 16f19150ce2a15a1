/*
 * Checksum and byte-sum helpers for the bracelet frames, plus a reflection-based dump of getter
 * values into a map or JSON object.
 */
package com.h5.diet.activity.bracelet.protocol;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class  CheckSumUtil {
	

	/**
	 * Sums the signed bytes from index 3 to the one before the last slot, which callers fill with
	 * this result; only the low 8 bits are kept, so 0x10 plus 0xF4 gives 0x04.
	 */
	public static int checkSum(byte[] bytes){
		int sum = 0;
		for (int i = 3; i < bytes.length -1; i++) {
			sum = sum + bytes[i];
			
		}
		// 取累加和的低8位
		String hex = Integer.toHexString(sum & 0xFF);
		return Integer.parseInt(hex, 16);
	}

	
	 /**
	  * Uses declared getters only, e.g. getStatus becomes key status; nulls become empty strings,
	  * and getters that fail are printed and skipped.
	  */
	 public static Map toMap(Object obj) {
	        Map<String, String> map = new HashMap<String, String>();
	        Method[] methods = obj.getClass().getDeclaredMethods();
	        for (Method method : methods) {
	            try {
	                if (method.getName().startsWith("get")) {
	                    String field = method.getName();
	                    
	                    field = field.substring(field.indexOf("get") + 3);
	                    field = field.toLowerCase().charAt(0) + field.substring(1);
	                    Object value = method.invoke(obj, (Object[]) null);
	                    map.put(field, value == null ? "" : value.toString());
	                }
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
	        return map;
	    }
	 public static JSONObject toJSON(Object obj) {
	        JSONObject jo = new JSONObject(toMap(obj));
	        return jo;
	    }

	
	/**
	 * Runs the same loop as checkSum without masking, so the result can be negative or exceed 255.
	 */
	public static  int  sum(byte[] data) {
		int sum=0;
		for(int i=3;i<data.length-1;i++)
			sum+=data[i];
		return sum;
	}
	
}
