/*
 * Feeds raw response bodies straight into Operation.packJson through a hand-built RequestTask,
 * with no network, and checks the task's state, result and tag. Each test covers one body form: a
 * JSON object, a bare list, an error code, and a body that is not JSON.
 */
package com.h5.diet.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.model.info.FamilyInfo;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.model.info.UpdateAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Operation.packJson: a response body becomes the model class the request names. */
@RunWith(RobolectricTestRunner.class)
public class OperationTest {

	/**
	 * Only the body, model class, mode and list name vary between cases; packJson returns a
	 * Message whose obj is the updated task.
	 */
	private RequestTask pack(String body, Class<?> cls, int mode, String listName) {
		RequestTask task = new RequestTask(CommandType.UPDATE_APP, null);
		task.commandType = CommandType.UPDATE_APP;
		task.sourceState = 1;
		task.context = RuntimeEnvironment.getApplication();
		task.jsonText = body;
		task.responseClass = cls;
		task.requestType = mode;
		task.listName = listName;
		return (RequestTask) Operation.getInstance().packJson(task).obj;
	}

	@Test
	public void objectBodyBindsOntoTheModelIgnoringUnknownFields() {
		// "extra" has no field on UpdateAppInfo, yet binding still succeeds with state 1.
		RequestTask t = pack("{\"version\":2.5,\"updateUrl\":\"u\",\"extra\":1}", UpdateAppInfo.class, Operation.json_target, "");
		assertEquals(1, t.state);
		assertEquals(2.5, ((UpdateAppInfo) t.result).getVersion(), 0);
		assertEquals("u", ((UpdateAppInfo) t.result).getUpdateUrl());
	}

	@Test
	public void bareListIsWrappedUnderItsListName() {
		// In json_list mode the bare array is set as the model's personList.
		RequestTask t = pack("[{\"id\":\"7\",\"fname\":\"妈妈\"}]", FamilyInfo.class, Operation.json_list, "personList");
		FamilyInfo info = (FamilyInfo) t.result;
		assertEquals(1, info.getPersonList().size());
		assertEquals("妈妈", info.getPersonList().get(0).getFname());
	}

	@Test
	public void errorEnvelopeCarriesTheServerMessage() {
		// Only error_code is sent; the message text is looked up from that code.
		SysResVo vo = (SysResVo) pack("{\"error_code\":\"02001\"}", UpdateAppInfo.class, Operation.json_target, "").result;
		assertEquals("02001", vo.getResponseCode());
		assertEquals("帐号或密码错误", vo.getResponseContent());
	}

	@Test
	public void nonJsonBodyIsAFailureWithTheTimeoutText() {
		// A body that is not JSON sets state -1, the timeout text as result and timeout_code as
		// tag.
		RequestTask t = pack("<html>502</html>", UpdateAppInfo.class, Operation.json_target, "");
		assertEquals(-1, t.state);
		assertEquals("网络连接超时，请稍后重试", t.result);
		assertEquals(Operation.timeout_code, t.tag);
		// In list mode an object with no list gives a null result.
		assertNull(pack("{\"error\":1}", FamilyInfo.class, Operation.json_list, "personList").result);
	}
}
