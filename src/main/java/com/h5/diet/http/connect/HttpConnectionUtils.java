/*
 * Runs one HTTP request and reports it to a Handler as DID_START, then DID_SUCCEED messages, or
 * DID_ERROR. A caller uses get, post, put, delete or upload; each records the request, pushes this
 * object to ConnectionManager, and get and post also build cacheUrl. run() executes the request
 * and ends with ConnectionManager.didComplete. Responses go through HomeInfoCache, keyed by
 * cacheUrl. Cached text may be delivered before the network result. It is the fallback when the
 * network is down or the request fails, and it is overwritten by each successful body. Every
 * delivered text is packed by Operation.packJson.
 */
package com.h5.diet.http.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.h5.diet.common.RequestTask;
import com.h5.diet.storage.HomeInfoCache;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.NetworkUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.StringUtil;
import com.h5.diet.http.Operation;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpConnectionUtils implements Runnable {

	private final String TAG = this.getClass().getSimpleName();

	/**
	 * Message codes sent to handler; HttpHandler switches on them.
	 */
	public static final int DID_START = 0;

	public static final int DID_ERROR = 1;

	public static final int DID_SUCCEED = 2;

	/**
	 * Request kinds stored in method and switched on in run.
	 */
	private static final int GET = 0;

	private static final int POST = 1;

	private static final int PUT = 2;

	private static final int DELETE = 3;

	private static final int UPLOAD = 4;

	private int commandType;

	private Context context;

	private DefaultHttpClient httpClient;

	private Handler handler;

	private String url;

	private int method;

	private List<? extends NameValuePair> data;

	private String result;

	private Class cls;

	/**
	 * Passed to Operation as requestType: 1 single object, 2 list, 3 raw text, 4 no content.
	 */
	private int operationType;

	private String listName;

	/**
	 * Key for HomeInfoCache. For GET it is the full query URL; for POST it is the URL plus only
	 * the short parameters. put, delete and upload never set it, so it stays null unless an
	 * earlier get or post on this object set it.
	 */
	private String cacheUrl;

	/**
	 * When true and a cached copy exists, run delivers the cache first, and processEntity calls
	 * back again only if the fresh body differs.
	 */
	private boolean isNeedLoadCache = true;

	private String imagePath;

	/**
	 * new Handler() binds to the calling thread's Looper, so this constructor needs a thread that
	 * has one, normally the main thread.
	 */
	public HttpConnectionUtils() {
		this(new Handler());
	}

	public HttpConnectionUtils(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Stores the request and queues this object. The public callers set cacheUrl and imagePath
	 * before calling this, because run reads them.
	 */
	public void create(int method, Context context, String url, int commandType, List<? extends NameValuePair> data, Class cls, int operationType, String listName) {
		this.method = method;
		this.context = context;
		this.url = url;
		this.data = data;
		this.commandType = commandType;
		this.cls = cls;
		this.operationType = operationType;
		this.listName = listName;
		ConnectionManager.getInstance().push(this);
	}

	/**
	 * Sets the flag before delegating, so it is in place before the request is queued.
	 */
	public void get(Context context, String url, int commandType, List<? extends NameValuePair> data, Class cls, int operationType, String listName, boolean isNeedLoadCache) {
		this.isNeedLoadCache = isNeedLoadCache;
		get(context, url, commandType, data, cls, operationType, listName);
	}

	public void post(Context context, String url, int commandType, List<? extends NameValuePair> data, Class cls, int operationType, String listName, boolean isNeedLoadCache) {
		this.isNeedLoadCache = isNeedLoadCache;
		post(context, url, commandType, data, cls, operationType, listName);
	}

	public void get(Context context, String url, int commandType, List<? extends NameValuePair> data, Class cls, int operationType, String listName) {
		String newUrl = "";
		if (data != null && data.size() > 0) {
			for (NameValuePair nvp : data) {
				try {
					newUrl = newUrl + "&" + StringUtil.trimOrEmpty(nvp.getName()) + "="
							+ URLEncoder.encode(StringUtil.trimOrEmpty(nvp.getValue()), "utf-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (url.indexOf("?") == -1)
				newUrl = newUrl.replaceFirst("&", "?");
			url += newUrl;
		}

		LogUtil.debug("get:URL", url);
		this.cacheUrl = url;
		create(GET, context, url, commandType, null, cls, operationType, listName);
	}

	/**
	 * Uses url as given, with no parameters.
	 */
	public void get(Context context, String url, int commandType, Class cls, int operationType, String listName) {
		this.cacheUrl = url;
		create(GET, context, url, commandType, null, cls, operationType, listName);
	}

	/**
	 * The request itself goes to the bare url, with data as a form body; the parameters are only
	 * folded into cacheUrl so that different bodies get different cache entries. A value longer
	 * than 100 characters is left out of the key, so two requests that differ only in such a value
	 * share one cache entry.
	 */
	public void post(Context context, String url, int commandType, List<? extends NameValuePair> data, Class cls, int operationType, String listName) {

		String newUrl = "";
		if (data != null && data.size() > 0) {
			for (NameValuePair nvp : data) {
				try {
					// 仅把较短的参数拼入缓存键
					if (StringUtil.trimOrEmpty(nvp.getValue()).length() <= 100) {
						newUrl = newUrl + "&" + StringUtil.trimOrEmpty(nvp.getName()) + "=" + URLEncoder.encode(StringUtil.trimOrEmpty(nvp.getValue()), "utf-8");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (url.indexOf("?") == -1)
				newUrl = newUrl.replaceFirst("&", "?");
			newUrl = url + newUrl;
		} else {
			newUrl = url;
		}
		LogUtil.debug("post:URL", newUrl);
		this.cacheUrl = newUrl;
		create(POST, context, url, commandType, data, cls, operationType, listName);
	}

	public void put(Context context, String url, int commandType, List<? extends NameValuePair> data, Class cls, int operationType, String listName) {
		create(PUT, context, url, commandType, data, cls, operationType, listName);

	}

	public void delete(Context context, String url, int commandType, Class cls, int operationType, String listName) {
		create(DELETE, context, url, commandType, null, cls, operationType, listName);
	}

	/**
	 * run sends localPath as the multipart part named file when it is not empty.
	 */
	public void upload(Context context, String url, int commandType, String localPath, List<? extends NameValuePair> data, Class cls, int operationType, String listName) {
		this.imagePath = localPath;
		create(UPLOAD, context, url, commandType, data, cls, operationType, listName);
	}

	@Override
	public void run() {
		// DID_START goes out first on every path, so the handler can show its progress dialog.
		handler.sendMessage(Message.obtain(handler, DID_START));
		// Offline: delivers whatever is cached as STATE_TIMEOUT, possibly null or empty text,
		// without touching the network, then signals completion.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			HomeInfoCache cacheManager = new HomeInfoCache(context);
			String localContent = cacheManager.getContent(cacheUrl);
			LogUtil.debug("cache:" + this.cacheUrl, localContent);
			dealStr(localContent, RequestTask.STATE_TIMEOUT);
			ConnectionManager.getInstance().didComplete(this);
			return;
		}
		HomeInfoCache cacheManager = new HomeInfoCache(context);
		String localContent = cacheManager.getContent(this.cacheUrl);
		// Delivers the cached copy at once, flagged isFromCache, so the screen fills before the
		// network reply; processEntity then avoids a duplicate callback for identical text.
		if (isNeedLoadCache && TextUtils.isEmpty(localContent) == false) {
			dealStrCache(localContent, RequestTask.STATE_OK);
		}
		httpClient = new DefaultHttpClient();
		SpaceRedirectHandler httpRedirectHandler = new SpaceRedirectHandler();
		httpClient.setRedirectHandler(httpRedirectHandler);
		// 设置连接超时
		String timeout = "60000";
		httpClient.getParams().setParameter("http.connection.timeout", Integer.parseInt(timeout));
		// 设置读取超时
		httpClient.getParams().setParameter("http.socket.timeout", Integer.parseInt(timeout));
		HttpResponse response = null;
		boolean done = false;
		try {
			// POST and PUT encode data as a UTF-8 form body. UPLOAD builds a multipart body of
			// string parts plus an optional file part.
			switch (method) {
			case GET:
				response = httpClient.execute(new HttpGet(url));
				break;
			case POST:
				HttpPost httpPost = new HttpPost(url);
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(data, "UTF-8");
				httpPost.setEntity(formEntity);
				response = httpClient.execute(httpPost);
				break;
			case PUT:
				HttpPut httpPut = new HttpPut(url);
				UrlEncodedFormEntity formEntity2 = new UrlEncodedFormEntity(data, "UTF-8");
				httpPut.setEntity(formEntity2);
				response = httpClient.execute(httpPut);
				break;
			case DELETE:
				HttpDelete httpDelete = new HttpDelete(url);
				response = httpClient.execute(httpDelete);
				break;
			case UPLOAD:
				MultipartEntity multipartEntity = new MultipartEntity();
				if (data != null && !data.isEmpty()) {
					for (NameValuePair bodyParam : data) {
						StringBody stringBody = new StringBody(bodyParam.getValue());
						multipartEntity.addPart(bodyParam.getName(), stringBody);
					}
				}
				if (StringUtils.isNotEmpty(imagePath))
					multipartEntity.addPart("file", new FileBody(new File(imagePath)));
				HttpPost httpPost1 = new HttpPost(url);
				httpPost1.setEntity(multipartEntity);
				response = httpClient.execute(httpPost1);
				break;
			}
			// Any status other than 200 becomes an exception, so it takes the same error path as
			// network failures.
			if (response != null && response.getStatusLine().getStatusCode() != 200) {
				LogUtil.debug("cacheUrl:" + response.getStatusLine().getStatusCode(), cacheUrl);
				throw new RuntimeException("请求失败" + response.getStatusLine().getReasonPhrase());
			}
			HttpEntity entity = response.getEntity();
			processEntity(entity, localContent);
			done = true;
		} catch (Exception e) {
			LogUtil.debug(TAG, "url:" + url);
			e.printStackTrace();
			handler.sendMessage(Message.obtain(handler, DID_ERROR));
		} finally {
			// done is true only after processEntity returns, so any exception ends here: after
			// DID_ERROR, the cached text is delivered as STATE_TIMEOUT. didComplete runs once the
			// try is entered, whatever happens inside it.
			if (!done) {
				cacheManager = new HomeInfoCache(context);
				localContent = cacheManager.getContent(this.cacheUrl);
				LogUtil.debug("cache:" + this.cacheUrl, localContent);
				dealStr(localContent, RequestTask.STATE_TIMEOUT);
			}
			ConnectionManager.getInstance().didComplete(this);
		}
	}

	/**
	 * Reads the whole body as UTF-8, line by line. Line breaks are dropped, so the text that is
	 * stored and compared is the body joined without them. Errors, including OutOfMemoryError, are
	 * rethrown as IOException, so run treats them as a failed request.
	 */
	private void processEntity(HttpEntity entity, String localContent) throws IllegalStateException, IOException {
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(entity.getContent(), "UTF-8"));
		StringBuffer sbOut = new StringBuffer();
		try {
			String temp = "";
			while ((temp = bufferedReader.readLine()) != null) {
				sbOut.append(temp);
			}
		} catch (Exception e) {
			throw new IOException(e.toString());
		} catch (OutOfMemoryError e) {
			if (e != null)
				LogUtil.debug(TAG, "OutOfMemoryError：" + e.getCause());
			throw new IOException("OutOfMemoryError");
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {

				}
			}
		}
		String sbOutString = sbOut.toString();

		// Example: the cache held A and was already shown. A body of A sends nothing more; a body
		// of B is sent with replacesCache set. With no cache, or with caching off, the body is
		// always sent.
		if (isNeedLoadCache) {
			if (TextUtils.isEmpty(localContent) == false) {
				// 已展示缓存时，内容有变化才再次回调
				if (sbOutString.equals(localContent) == false) {
					dealStr(sbOutString, RequestTask.STATE_OK, true);
				}
			} else {
				dealStr(sbOutString, RequestTask.STATE_OK);
			}
		} else {
			dealStr(sbOutString, RequestTask.STATE_OK);
		}

		LogUtil.debug("CacheManager--cacheUrl--:" + this.cacheUrl, sbOutString);
		// The body is saved under cacheUrl after every successful read, even when unchanged. A
		// save failure is only logged and does not fail the request.
		try {
			HomeInfoCache cacheManager = new HomeInfoCache(context);
			cacheManager.saveContent(context, this.cacheUrl, sbOutString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Packs the text through Operation and sends it as DID_SUCCEED, overwriting the what that
	 * packJson set from commandType; the command type still travels in the task. state becomes
	 * sourceState, which Operation copies to the task on success.
	 */
	private void dealStr(String str, int state) {
		RequestTask requestTask = new RequestTask(commandType, handler);
		requestTask.jsonText = str;
		requestTask.commandType = commandType;
		requestTask.sourceState = state;
		requestTask.context = context;
		requestTask.responseClass = cls;
		requestTask.requestType = operationType;
		requestTask.listName = listName;
		requestTask.cacheUrl = cacheUrl;
		Message msg = Operation.getInstance().packJson(requestTask);
		msg.what = HttpConnectionUtils.DID_SUCCEED;
		handler.sendMessage(msg);
	}

	/**
	 * Same as the two-argument form, but marks the task replacesCache, telling the receiver that
	 * this fresh text supersedes a cached copy it already showed.
	 */
	private void dealStr(String str, int state, boolean isCache) {
		RequestTask requestTask = new RequestTask(commandType, handler);
		requestTask.jsonText = str;
		requestTask.commandType = commandType;
		requestTask.sourceState = state;
		requestTask.replacesCache = true;
		requestTask.context = context;
		requestTask.responseClass = cls;
		requestTask.requestType = operationType;
		requestTask.listName = listName;
		requestTask.cacheUrl = cacheUrl;
		Message msg = Operation.getInstance().packJson(requestTask);
		msg.what = HttpConnectionUtils.DID_SUCCEED;
		handler.sendMessage(msg);
	}

	/**
	 * Used for the early cache delivery; the task is marked isFromCache.
	 */
	private void dealStrCache(String str, int state) {
		RequestTask requestTask = new RequestTask(commandType, handler);
		requestTask.jsonText = str;
		requestTask.isFromCache = true;
		requestTask.commandType = commandType;
		requestTask.sourceState = state;
		requestTask.context = context;
		requestTask.responseClass = cls;
		requestTask.requestType = operationType;
		requestTask.listName = listName;
		requestTask.cacheUrl = cacheUrl;
		Message msg = Operation.getInstance().packJson(requestTask);
		msg.what = HttpConnectionUtils.DID_SUCCEED;
		handler.sendMessage(msg);
	}

}
