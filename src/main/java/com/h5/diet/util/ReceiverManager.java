/*
 * Wraps the process-wide LocalBroadcastManager for named events: registerListener wraps a callback
 * in a CallbackReceiver for one action, sendEvent sets the action on an intent and broadcasts it,
 * and unregisterAll removes only the receivers this instance added. Because the broadcast manager
 * is shared, an event from any instance reaches listeners registered through any other.
 */
package com.h5.diet.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用内命名事件（进程内广播）：任一实例发出的事件，所有实例注册的监听都能收到
 */
public class ReceiverManager {

	public interface ReceiverCallback {
		void onEvent(Intent intent);
	}

	private final LocalBroadcastManager broadcastManager;

	// 本实例注册的接收者
	private final List<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();

	public ReceiverManager(Context context) {
		broadcastManager = LocalBroadcastManager.getInstance(context);
	}

	/**
	 * 注册事件监听
	 */
	public void registerListener(String action, ReceiverCallback callback) {
		BroadcastReceiver receiver = new CallbackReceiver(callback);
		synchronized (receivers) {
			// Tracked so unregisterAll can remove it; registering twice for one action adds two
			// receivers, and each event is delivered twice.
			receivers.add(receiver);
		}
		broadcastManager.registerReceiver(receiver, new IntentFilter(action));
	}

	/**
	 * 发送事件，intent 可为空
	 */
	public void sendEvent(String action, Intent intent) {
		Intent event = intent == null ? new Intent() : intent;
		// A passed intent is changed in place; its action is overwritten with this one.
		event.setAction(action);
		broadcastManager.sendBroadcast(event);
	}

	/**
	 * 注销本实例注册的所有监听
	 */
	public void unregisterAll() {
		synchronized (receivers) {
			for (BroadcastReceiver receiver : receivers) {
				broadcastManager.unregisterReceiver(receiver);
			}
			receivers.clear();
		}
	}
}

class CallbackReceiver extends BroadcastReceiver {

	final ReceiverManager.ReceiverCallback callback;

	CallbackReceiver(ReceiverManager.ReceiverCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// LocalBroadcastManager delivers this on the main thread.
		callback.onEvent(intent);
	}
}
