/*
 * Installs itself as the process's default uncaught-exception handler and keeps the one it
 * replaced. On a crash it writes device info and the stack trace to a timestamped file, then
 * passes the exception on to the previous handler.
 */
package com.h5.diet.activity.welcome.report;

import android.content.Context;

import com.h5.diet.util.CacheUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

/**
 * 崩溃记录：未捕获异常时把设备信息和堆栈写入本地文件（crash-时间.log），
 * 之后可由 RequestCommand.requestErrorLog 上传
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

	private final Context context;
	private final Thread.UncaughtExceptionHandler defaultHandler;

	private CrashReporter(Context context, Thread.UncaughtExceptionHandler defaultHandler) {
		this.context = context;
		this.defaultHandler = defaultHandler;
	}

	public static void init(Context context) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// A second init call leaves the existing reporter in place instead of wrapping it again.
		if (current instanceof CrashReporter) {
			return;
		}
		Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(
				context.getApplicationContext(), current));
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Any exception while building or writing the log is caught, so the chaining call below
		// still runs.
		try {
			StringBuilder sb = new StringBuilder();
			Map<String, String> infos = CacheUtil.collectDeviceInfo(context);
			for (Map.Entry<String, String> entry : infos.entrySet()) {
				// Each device info entry becomes one key=value line ahead of the trace.
				sb.append(entry.getKey()).append("=").append(entry.getValue()).append("\n");
			}
			StringWriter writer = new StringWriter();
			ex.printStackTrace(new PrintWriter(writer));
			sb.append(writer.toString());
			CacheUtil.writeFile(context, "crash-" + System.currentTimeMillis() + ".log", sb.toString());
		} catch (Exception e) {
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
