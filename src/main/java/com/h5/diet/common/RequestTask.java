/*
 * Carries one request's inputs and outputs as public mutable fields. A constructor records the
 * request type, the handlers and the creation time. The remaining fields stay at their defaults
 * until other code sets them with status, cache flags, result objects and timing.
 */
package com.h5.diet.common;

import android.content.Context;
import android.os.Handler;

/**
 * 请求任务
 * 
 */
public class RequestTask {

	/**
	 * Success and pending states are positive and failures are negative. The fields state and
	 * sourceState start at 0, which matches none of these constants.
	 */
	public static final int STATE_OK = 1;
	public static final int STATE_FAILED = -1;
	public static final int STATE_TIMEOUT = -2;
	public static final int STATE_PENDING = 2;

	// 列表数据的键名
	public String listName;
	// 状态码
	public int statusCode;
	// 请求类型
	public int requestType;
	// 待解析的 JSON 文本
	public String jsonText;
	// 响应信息
	public String responseData;
	// 已展示缓存后到达、替换缓存的新内容
	public boolean replacesCache = false;

	// 内容取自缓存
	public boolean isFromCache = false;
	// 命令类型（CommandType）
	public int commandType = 0;
	// 结果状态（STATE_*）
	public int state = 0;

	// 内容到达时的状态：STATE_OK，或网络不通、请求失败而取自缓存时的 STATE_TIMEOUT
	public int sourceState = 0;

	// 结果码
	public int resultCode = 0;

	// 处理进度
	public int progress;

	// 接收响应的handler
	public Handler handler = null;

	// 请求体
	public Object requestBody = null;
	// 返回结果对象
	public Object result = null;

	// 是否开启缓存
	public boolean isCacheEnabled = true;

	// 缓存的键值
	public String cacheKey;

	// 是否显示加载指示
	public boolean isShowDialog = false;

	// 缓存键（带参数的请求地址）
	public String cacheUrl = null;

	// 响应消息类型
	public Class responseClass;
	// 标签
	public String tag;
	// 错误信息
	public String errorMessage = null;
	// 是否已解除加载框
	public boolean isDismissed = false;
	// 上下文
	public Context context = null;
	// 回调handler
	public Handler callbackHandler = null;

	// 创建时间戳
	public long createTime;
	// 开始执行时间戳
	public long startTimeMillis = 0;
	// 结束执行时间戳
	public long endTimeMillis = 0;

	/**
	 * callbackHandler stays null with this constructor. createTime is the wall-clock time in
	 * milliseconds at construction.
	 */
	public RequestTask(int type, Handler replyHandler) {
		requestType = type;
		handler = replyHandler;
		createTime = System.currentTimeMillis();
	}

	/**
	 * Same as the two-argument form, and also stores the callback handler.
	 */
	public RequestTask(int type, Handler replyHandler, Handler callbackHandler) {
		requestType = type;
		handler = replyHandler;
		this.callbackHandler = callbackHandler;
		createTime = System.currentTimeMillis();
	}

}
