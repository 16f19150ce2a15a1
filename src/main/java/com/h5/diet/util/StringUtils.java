package com.h5.diet.util;

import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {

	/**
	 * The empty String <code>""</code>.
	 */
	public static final String EMPTY = "";

	/**
	 * <p>
	 * Joins the elements of the provided <code>int</code> array into a single
	 * String containing the provided elements.
	 * 
	 * <pre>
	 * StringUtil.join(null)            = &quot;&quot;
	 * StringUtil.join({})              = &quot;&quot;
	 * StringUtil.join({1})             = &quot;1&quot;
	 * </pre>
	 * 
	 */
	public static String join(int[] array) {
		if (array == null) {
			return EMPTY;
		}
		if (array.length == 0) {
			return EMPTY;
		}
		final StringBuilder buf = new StringBuilder(array.length * 6);
		buf.append(array[0]);
		for (int i = 1; i < array.length; ++i) {
			buf.append(EMPTY);
			buf.append(array[i]);
		}
		return buf.toString();
	}

	/**
	 * <p>
	 * Joins the elements of the provided <code>Object</code> array into a
	 * single String containing the provided elements.
	 * 
	 * <pre>
	 * StringUtil.join(null)            = &quot;&quot;
	 * StringUtil.join({})              = &quot;&quot;
	 * </pre>
	 * 
	 * @param array
	 *            the array of values to join together, may be null
	 * @return the joined String, empty if null or empty array input
	 * 
	 */
	public static String join(Object[] array) {
		if (array == null) {
			return EMPTY;
		}

		if (array.length == 0) {
			return EMPTY;
		}

		final StringBuilder buf = new StringBuilder(array.length * 7);
		buf.append(array[0]);
		for (int i = 1; i < array.length; ++i) {
			buf.append(EMPTY);
			buf.append(array[i]);
		}
		return buf.toString();
	}

	/**
	 * 将由数字字符组成的String数组转换成int[]
	 * 
	 */
	public static int[] toIntArray(String[] src) {
		if (src == null) {
			return null;
		}

		if (src.length == 0) {
			return new int[0];
		}

		int[] result = new int[src.length];
		for (int i = 0; i < src.length; i++) {
			result[i] = StringUtil.parseIntKeepMinusOne(src[i].trim());
			System.out.println("" + i);
		}
		return result;
	}

	/**
	 * 判断String是否为null或者是空字符
	 * 
	 * @param str
	 * @return true the str is null or "", otherwise false
	 */
	public static boolean isEmpty(final String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 判断String是否不为null且不是空字符
	 * 
	 * @param str
	 * @return true the str is neither null nor "", otherwise false
	 */
	public static boolean isNotEmpty(final String str) {
		return !isEmpty(str);
	}

	/**
	 * <p>
	 * Gets the substring before the first occurrence of a separator. The
	 * separator is not returned.
	 * </p>
	 * 
	 * <p>
	 * A <code>null</code> string input will return <code>null</code>. An empty
	 * ("") string input will return the empty string. A <code>null</code>
	 * separator will return the input string.
	 * </p>
	 * 
	 * <pre>
	 * StringUtil.substringBefore(null, *)      = null
	 * StringUtil.substringBefore("", *)        = ""
	 * StringUtil.substringBefore("abc", "a")   = ""
	 * StringUtil.substringBefore("abcba", "b") = "a"
	 * StringUtil.substringBefore("abc", "c")   = "ab"
	 * StringUtil.substringBefore("abc", "d")   = "abc"
	 * StringUtil.substringBefore("abc", "")    = ""
	 * StringUtil.substringBefore("abc", null)  = "abc"
	 * </pre>
	 * 
	 * @param str
	 *            the String to get a substring from, may be null
	 * @param separator
	 *            the String to search for, may be null
	 * @return the substring before the first occurrence of the separator,
	 *         <code>null</code> if null String input
	 * 
	 */
	public static String substringBefore(final String str,
			final String separator) {
		if (isEmpty(str) || separator == null) {
			return str;
		}
		if (separator.length() == 0) {
			return EMPTY;
		}
		final int pos = str.indexOf(separator);
		if (pos == -1) {
			return str;
		}
		return str.substring(0, pos);
	}

	/**
	 * <p>
	 * Gets the substring after the first occurrence of a separator. The
	 * separator is not returned.
	 * </p>
	 * 
	 * <p>
	 * A <code>null</code> string input will return <code>null</code>. An empty
	 * ("") string input will return the empty string. A <code>null</code>
	 * separator will return the empty string if the input string is not
	 * <code>null</code>.
	 * </p>
	 * 
	 * <pre>
	 * StringUtil.substringAfter(null, *)      = null
	 * StringUtil.substringAfter("", *)        = ""
	 * StringUtil.substringAfter(*, null)      = ""
	 * StringUtil.substringAfter("abc", "a")   = "bc"
	 * StringUtil.substringAfter("abcba", "b") = "cba"
	 * StringUtil.substringAfter("abc", "c")   = ""
	 * StringUtil.substringAfter("abc", "d")   = ""
	 * StringUtil.substringAfter("abc", "")    = "abc"
	 * </pre>
	 * 
	 * @param str
	 *            the String to get a substring from, may be null
	 * @param separator
	 *            the String to search for, may be null
	 * @return the substring after the first occurrence of the separator,
	 *         <code>null</code> if null String input
	 * 
	 */
	public static String substringAfter(final String str,
			final String separator) {
		if (isEmpty(str)) {
			return str;
		}
		if (separator == null) {
			return EMPTY;
		}
		final int pos = str.indexOf(separator);
		if (pos == -1) {
			return EMPTY;
		}
		return str.substring(pos + separator.length());
	}

	/**
	 * <p>
	 * Gets the substring before the last occurrence of a separator. The
	 * separator is not returned.
	 * </p>
	 * 
	 * <p>
	 * A <code>null</code> string input will return <code>null</code>. An empty
	 * ("") string input will return the empty string. An empty or
	 * <code>null</code> separator will return the input string.
	 * </p>
	 * 
	 * <pre>
	 * StringUtil.substringBeforeLast(null, *)      = null
	 * StringUtil.substringBeforeLast("", *)        = ""
	 * StringUtil.substringBeforeLast("abcba", "b") = "abc"
	 * StringUtil.substringBeforeLast("abc", "c")   = "ab"
	 * StringUtil.substringBeforeLast("a", "a")     = ""
	 * StringUtil.substringBeforeLast("a", "z")     = "a"
	 * StringUtil.substringBeforeLast("a", null)    = "a"
	 * StringUtil.substringBeforeLast("a", "")      = "a"
	 * </pre>
	 * 
	 * @param str
	 *            the String to get a substring from, may be null
	 * @param separator
	 *            the String to search for, may be null
	 * @return the substring before the last occurrence of the separator,
	 *         <code>null</code> if null String input
	 * 
	 */
	public static String substringBeforeLast(final String str,
			final String separator) {
		if (isEmpty(str) || isEmpty(separator)) {
			return str;
		}
		final int pos = str.lastIndexOf(separator);
		if (pos == -1) {
			return str;
		}
		return str.substring(0, pos);
	}

	/**
	 * <p>
	 * Gets the substring after the last occurrence of a separator. The
	 * separator is not returned.
	 * </p>
	 * 
	 * <p>
	 * A <code>null</code> string input will return <code>null</code>. An empty
	 * ("") string input will return the empty string. An empty or
	 * <code>null</code> separator will return the empty string if the input
	 * string is not <code>null</code>.
	 * </p>
	 * 
	 * <pre>
	 * StringUtil.substringAfterLast(null, *)      = null
	 * StringUtil.substringAfterLast("", *)        = ""
	 * StringUtil.substringAfterLast(*, "")        = ""
	 * StringUtil.substringAfterLast(*, null)      = ""
	 * StringUtil.substringAfterLast("abc", "a")   = "bc"
	 * StringUtil.substringAfterLast("abcba", "b") = "a"
	 * StringUtil.substringAfterLast("abc", "c")   = ""
	 * StringUtil.substringAfterLast("a", "a")     = ""
	 * StringUtil.substringAfterLast("a", "z")     = ""
	 * </pre>
	 * 
	 * @param str
	 *            the String to get a substring from, may be null
	 * @param separator
	 *            the String to search for, may be null
	 * @return the substring after the last occurrence of the separator,
	 *         <code>null</code> if null String input
	 * 
	 */
	public static String substringAfterLast(final String str,
			final String separator) {
		if (isEmpty(str)) {
			return str;
		}
		if (isEmpty(separator)) {
			return EMPTY;
		}
		final int pos = str.lastIndexOf(separator);
		if (pos == -1 || pos == (str.length() - separator.length())) {
			return EMPTY;
		}
		return str.substring(pos + separator.length());
	}

	/**
	 * 按照分割符分割（分割符按正则表达式处理）
	 * 
	 * @param str
	 * @param d
	 * @return 将字符串str按照分割符d进行分割，看以下例子 1 String[] tmp = split("1-2",
	 *         "-");//tmp={"1","2"} 2 String[] tmp = split("12","-");//tmp={"12"} 3
	 *         String[] tmp = split("1-","-");//tmp={"1"} 4 String[] tmp =
	 *         split("-21","-");//tmp={"","21"} 5 String[] tmp = split("-12-",
	 *         "-");//tmp={"","12"} 6 String[] tmp = split("--","-");//tmp={}
	 */
	public static String[] split(String str, String d) {
		return str.split(d);
	}

	/**
	 * 取字符串摘要的十六进制值
	 * 
	 * 
	 */
	public static String digestHex(String text) {
		byte bText[] = text.getBytes();
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			MessageDigest md = MessageDigest.getInstance("");
			md.update(bText);
			byte b[] = md.digest();
			char str[] = new char[16 * 2];
			int k = 0;
			for (int i = 0; i < 16; i++) {
				byte value = b[i];
				str[k++] = hexDigits[value >>> 4 & 0xf];
				str[k++] = hexDigits[value & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 查看数组a中是否包含有某一项
	 * 
	 */
	public static boolean contains(String[] a, String d) {
		if (a != null) {
			for (String tmp : a) {
				if (tmp.trim().equals(d))
					return true;
			}
		}
		return false;
	}

	/**
	 * 默认值
	 * 
	 * @param str
	 * @return 总是返回0
	 */
	public static int indexOfDefault(String str) {
		str.indexOf("");
		return 0;
	}

	/**
	 * indent : 以三个制表符缩进
	 * 
	 * 
	 * @param
	 * @return
	 */
	public static String indent(String str) {
		return "\t\t\t" + str;
	}

	/**
	 * 判断 规范化后的str是否满足 正则表达式
	 * 
	 * @param str
	 * @return
	 */
	public static boolean matchesRegexNormalized(String str) {

		Pattern pattern = Pattern.compile("^[A-Za-z0-9\\u4e00-\\u9fa5]+$");
		if (pattern != null) {
			str = StringUtil.trimOrEmpty(str);
			Matcher matcher = pattern.matcher(str);
			return matcher.matches();
		} else {
			return false;
		}
	}

	/**
	 * 判断 str是否满足 正则表达式
	 * 
	 * @param str
	 * @return
	 */
	public static boolean matchesRegexA(String str) {

		Pattern pattern = Pattern.compile("");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	public static boolean matchesRegexB(String str) {

		Pattern pattern = Pattern.compile("");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();

	}

	public static boolean matchesRegexC(String str) {

		Pattern pattern = Pattern.compile("");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	/**
	 * 字符串连接
	 * 
	 * @param params
	 * @return
	 */
	public static String concat(String[] params) {
		String tmp = "";
		try {
			if (params != null) {
				for (String str : params) {
					tmp = tmp + "" + str;
				}
				if (tmp.indexOf("") != -1) {
					tmp = tmp.replaceFirst("", "");
				}
				return tmp;
			}
		} catch (Exception e1) {

		}
		return tmp;
	}

	/**
	 * 密码：6-20位字母或数字
	 */
	public static boolean isValidPassword(String str) {
		return str != null && str.matches("^[A-Za-z0-9]{6,20}$");
	}

	/**
	 * 是否含有表情符号
	 */
	public static boolean containsEmoji(String str) {
		if (str == null) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
				return true;
			}
		}
		return false;
	}

}
