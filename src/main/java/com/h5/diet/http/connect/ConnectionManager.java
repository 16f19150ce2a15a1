/*
 * Keeps one process-wide request queue. push adds a Runnable and starts it on a new thread when
 * fewer than MAX_CONNECTIONS are active, and didComplete frees a slot and starts the next waiting
 * task. Each runnable must report didComplete when it finishes, or its slot stays taken.
 */
package com.h5.diet.http.connect;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求队列：最多同时运行 MAX_CONNECTIONS 个请求线程，一个完成后启动下一个
 */
public class ConnectionManager {

	public static final int MAX_CONNECTIONS = 5;

	private static ConnectionManager instance;

	// 等待中的请求
	private final List<Runnable> queue = new ArrayList<Runnable>();

	// 运行中的请求
	private final List<Runnable> active = new ArrayList<Runnable>();

	public static synchronized ConnectionManager getInstance() {
		if (instance == null) {
			instance = new ConnectionManager();
		}
		return instance;
	}

	public synchronized void push(Runnable runnable) {
		queue.add(runnable);
		// With 5 active, a sixth push only waits in the queue; it starts when one of the running
		// tasks calls didComplete.
		if (active.size() < MAX_CONNECTIONS) {
			startNext();
		}
	}

	public synchronized void didComplete(Runnable runnable) {
		active.remove(runnable);
		// startNext starts at most one task, so each completion lets in one waiting request.
		startNext();
	}

	/**
	 * 清空等待队列，运行中的请求不再计数
	 */
	public synchronized void removeAllActiveThread() {
		queue.clear();
		active.clear();
	}

	private void startNext() {
		if (!queue.isEmpty()) {
			// The queue is first in, first out: the oldest waiting runnable runs first.
			Runnable next = queue.remove(0);
			active.add(next);
			new Thread(next).start();
		}
	}
}
