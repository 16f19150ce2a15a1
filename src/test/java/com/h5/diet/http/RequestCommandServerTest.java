/*
 * Runs the whole request chain on a plain Application against StubServer. Recorder collects each
 * RequestTask that reaches succeed and counts DID_ERROR messages, and await polls until a task
 * with a given state arrives. The tests cover registration then login, a bare product list, a
 * wrong password, and a cached copy served with state -2 while the server is stopped.
 */
package com.h5.diet.http;

import static com.h5.diet.JobTestSupport.newPhone;
import static com.h5.diet.JobTestSupport.params;
import static com.h5.diet.JobTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Message;

import com.h5.diet.common.RequestTask;
import com.h5.diet.common.ServerUrls;
import com.h5.diet.http.connect.HttpConnectionUtils;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.ProductEntity;
import com.h5.diet.model.info.ADInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.stub.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** RequestCommand -> HttpConnectionUtils -> Operation -> a handler, against the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestCommandServerTest {

	/** Records what reaches the handler: each RequestTask and each DID_ERROR. */
	static class Recorder extends HttpHandler {
		final List<RequestTask> tasks = new ArrayList<RequestTask>();
		int errors;

		Recorder() {
			super(RuntimeEnvironment.getApplication());
			setShow(false);
		}

		@Override
		protected void succeed(Object f) {
			// The base handling runs first, then the task is recorded for await.
			super.succeed(f);
			tasks.add((RequestTask) f);
		}

		@Override
		protected void otherHandleMessage(Message msg) {
			// Only DID_ERROR is counted; other messages are ignored.
			if (msg.what == HttpConnectionUtils.DID_ERROR) errors++;
		}

		/** Waits (running the main looper) for the task with the given status (maxRetries). */
		RequestTask await(final int status) throws Exception {
			// A one-element array lets the lambda pass the match out.
			final RequestTask[] got = new RequestTask[1];
			until(() -> {
				for (RequestTask t : tasks) {
					// The first task in arrival order with the wanted state wins.
					if (t.state == status) {
						got[0] = t;
						return true;
					}
				}
				return false;
			});
			return got[0];
		}
	}

	@Before
	public void startServer() throws Exception {
		StubServer.start(); // not JobTestSupport.start(): the application here is a plain Application
	}

	@After
	public void restartServer() throws Exception {
		// The server is started again after each test because the cache test stops it.
		StubServer.start();
	}

	@Test
	public void registeredUserLogsInAndTheAnswerParsesIntoUserLoginVo() throws Exception {
		// A fresh phone number keeps registration from clashing with accounts made earlier.
		String account = newPhone();
		Recorder reg = new Recorder();
		RequestCommand.getInstance().requestUserRegister(RuntimeEnvironment.getApplication(), reg, params("account", account, "password", "pw1", "type", "2"));
		UserLoginVo registered = (UserLoginVo) reg.await(1).result;
		Recorder login = new Recorder();
		RequestCommand.getInstance().requestUserLogin(RuntimeEnvironment.getApplication(), login, params("user", account, "pwd", "pw1"));
		UserLoginVo vo = (UserLoginVo) login.await(1).result;
		assertNotNull(vo.getUid());
		assertEquals(registered.getUid(), vo.getUid());
		assertEquals(account, vo.getAccount());
		// A successful login carries no response code.
		assertNull(vo.getResponseCode());
	}

	@Test
	public void productListIsABareArrayWrappedUnderProductList() throws Exception {
		Recorder r = new Recorder();
		RequestCommand.getInstance().requestProductList(RuntimeEnvironment.getApplication(), r, params("currentindex", "0", "pagesize", "2"));
		ProductEntity list = (ProductEntity) r.await(1).result;
		assertEquals(2, list.getProductList().size());
		assertEquals("有机燕麦片", list.getProductList().get(0).getName());
		assertTrue(list.getProductList().get(0).getPicUrl().startsWith(ServerUrls.mobileBaseUrl));
	}

	@Test
	public void wrongPasswordReachesTheHandlerAsAFailure() throws Exception {
		Recorder r = new Recorder();
		RequestCommand.getInstance().requestUserLogin(RuntimeEnvironment.getApplication(), r, params("user", "nobody", "pwd", "x"));
		// A wrong password still arrives with state 1; the failure shows only as code 02001 and a
		// null uid.
		UserLoginVo vo = (UserLoginVo) r.await(1).result;
		assertEquals("02001", vo.getResponseCode());
		assertEquals("帐号或密码错误", vo.getResponseContent());
		assertNull(vo.getUid());
	}

	@Test
	public void serverDownDeliversTheCachedCopyWithStatusMinusTwo() throws Exception {
		Recorder first = new Recorder();
		RequestCommand.getInstance().requestADInfo(RuntimeEnvironment.getApplication(), first, params("type", "1"));
		// The first successful fetch leaves a copy for the later call to fall back on.
		first.await(1);
		StubServer.stop();
		Recorder down = new Recorder();
		RequestCommand.getInstance().requestADInfo(RuntimeEnvironment.getApplication(), down, params("type", "1"));
		// With the server stopped, the same request yields one DID_ERROR plus a task in state -2
		// holding the earlier copy.
		RequestTask cached = down.await(-2);
		assertEquals(1, down.errors);
		assertEquals("燕麦早餐季", ((ADInfo) cached.result).getAdList().get(0).getName());
	}
}
