/*
 * Turns the raw response text held in a RequestTask into an Android Message for the UI handler.
 * packJson picks a branch from the task's requestType: 1 parses the text into one object of
 * responseClass, 2 wraps a JSON array under a key and parses that, 3 passes the text through, and
 * 4 only checks it. Each branch sets the task's state and result, bumps progress, and puts the
 * task in msg.obj with what set to commandType. A response that ResponseChecker rates -1 becomes a
 * failed task tagged with timeout_code.
 */
package com.h5.diet.http;

import android.os.Message;

import com.h5.diet.R;
import com.h5.diet.common.RequestTask;
import com.h5.diet.util.ResponseChecker;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.StringUtil;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.unpack.JsonVoParser;

/*********************************************************
 * 描述：数据处理类，实现json与对应实现VO类的转换
 *********************************************************/
public class Operation {
	private final String TAG = this.getClass().getSimpleName();

	public static final int json_target = 1;

	public static final int json_list = 2;

	public static final int json_content = 3;

	public static final int json_no_content = 4;

	/**
	 * Lazily created shared instance; getInstance builds it on the first call.
	 */
	private static Operation _operation = null;

	/**
	 * Put in RequestTask.tag when ResponseChecker reports -1, so receivers can tell a timeout
	 * failure from other failures.
	 */
	public static final String timeout_code = "-1";

	public static Operation getInstance() {

		if (_operation == null) {
			_operation = new Operation();
		}
		return _operation;
	}

	public Message packJson(RequestTask requestTask) {
		Message msg = null;
		// A command type that yields zero gets an empty message with no task attached.
		if (StringUtil.parseIntClampZero(requestTask.commandType) == 0)
			msg = Message.obtain();
		else {
			// A requestType outside 1 to 4 matches no case, and msg stays null.
			switch (StringUtil.parseIntClampZero(requestTask.requestType)) {
			case json_target:
				msg = execute(requestTask, requestTask.responseClass);
				break;
			case json_list:
				msg = executeList(requestTask, requestTask.responseClass, requestTask.listName);
				break;
			case json_content:
				msg = executeData(requestTask);
				break;
			case json_no_content:
				msg = executeNoData(requestTask);
				break;
			}
		}
		return msg;
	}

	private Message execute(RequestTask requestTask, Class responseClass) {
		String jsonText = requestTask.jsonText;
		Message msg = Message.obtain();
		msg.what = requestTask.commandType;
		SysResVo vo = null;
		int code = ResponseChecker.checkJsonType(jsonText);
		if (responseClass == null) {
			requestTask.state = RequestTask.STATE_FAILED;
			requestTask.result = requestTask.context.getString(R.string.target_error);
		} else if (code == -1) {
			requestTask.state = RequestTask.STATE_FAILED;
			requestTask.result = requestTask.context.getString(R.string.e1001_net_timeout);
			requestTask.tag = timeout_code;
		} else {
			vo = JsonVoParser.getInstance().getVo(jsonText, responseClass);

			// On success the state is the one the caller passed in, not a fixed OK; for example,
			// it is STATE_TIMEOUT when the text came from the cache after a failed request.
			requestTask.state = requestTask.sourceState;
			requestTask.result = vo;
		}
		// progress rises once per packed message, whichever branch ran.
		requestTask.progress++;
		msg.obj = requestTask;
		return msg;
	}

	/**
	 * Runs the same checks as execute, but expects the text to be a bare array. With listName
	 * "items" and text [1,2], the parser receives { "items":[1,2]}, so responseClass is read with
	 * the array under that key. An empty listName falls back to "list".
	 */
	private Message executeList(RequestTask requestTask, Class responseClass, String listName) {
		if (StringUtils.isEmpty(listName))
			listName = "list";
		String jsonText = requestTask.jsonText;
		Message msg = Message.obtain();
		msg.what = requestTask.commandType;
		SysResVo vo = null;
		int code = ResponseChecker.checkJsonType(jsonText);
		if (responseClass == null) {
			requestTask.state = RequestTask.STATE_FAILED;
			requestTask.result = requestTask.context.getString(R.string.target_error);
		} else if (code == -1) {
			requestTask.state = RequestTask.STATE_FAILED;
			requestTask.result = requestTask.context.getString(R.string.e1001_net_timeout);
			requestTask.tag = timeout_code;
		} else {
			// 将数组包装成以 listName 为键的对象后再解析
			vo = JsonVoParser.getInstance().getVo("{ \"" + listName + "\":" + jsonText + "}", responseClass);

			requestTask.state = requestTask.sourceState;
			requestTask.result = vo;
		}
		requestTask.progress++;
		msg.obj = requestTask;
		return msg;
	}

	/**
	 * Skips both the timeout check and parsing. The raw text, even null or empty, becomes the
	 * result with the caller's state.
	 */
	public Message executeData(RequestTask requestTask) {
		String jsonText = requestTask.jsonText;
		Message msg = Message.obtain();
		msg.what = requestTask.commandType;
		requestTask.state = requestTask.sourceState;
		requestTask.result = jsonText;
		requestTask.progress++;
		msg.obj = requestTask;
		return msg;
	}

	/**
	 * Only checks the text for the -1 case; on success the task's result is left as it was.
	 */
	private Message executeNoData(RequestTask requestTask) {
		String jsonText = requestTask.jsonText;
		Message msg = Message.obtain();
		msg.what = requestTask.commandType;
		int code = ResponseChecker.checkJsonType(jsonText);
		if (code == -1) {
			requestTask.state = RequestTask.STATE_FAILED;
			requestTask.result = requestTask.context.getString(R.string.e1001_net_timeout);
			requestTask.tag = timeout_code;
		} else {
			requestTask.state = requestTask.sourceState;
		}
		requestTask.progress++;
		msg.obj = requestTask;
		return msg;
	}

}
