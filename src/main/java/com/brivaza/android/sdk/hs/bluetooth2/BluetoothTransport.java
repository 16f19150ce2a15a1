package com.brivaza.android.sdk.hs.bluetooth2;

import android.bluetooth.BluetoothSocket;

import com.brivaza.android.sdk.hs.bluetooth.ReceiveDispatcher;
import com.brivaza.android.sdk.hs.bluetooth.manager.BluetoothService;

import java.io.IOException;
import java.io.InputStream;

/**
 * 一条普通蓝牙连接：write 写到 socket，读到的每段数据交给 receiveHandler
 */
public class BluetoothTransport extends Thread {
	public ReceiveDispatcher receiveHandler = new ReceiveDispatcher();
	private final BluetoothSocket socket;
	private final BluetoothService service;

	public BluetoothTransport(BluetoothSocket socket, BluetoothService service) {
		this.socket = socket;
		this.service = service;
		setDaemon(true);
	}

	public void write(byte[] data) {
		try {
			this.socket.getOutputStream().write(data);
		} catch (IOException e) {
			close();
		}
	}

	public void close() {
		try {
			this.socket.close();
		} catch (IOException e) {
		}
	}

	@Override
	public void run() {
		byte[] buffer = new byte[256];
		try {
			InputStream in = this.socket.getInputStream();
			while (true) {
				int n = in.read(buffer);
				if (n < 0) {
					break;
				}
				byte[] data = new byte[n];
				System.arraycopy(buffer, 0, data, 0, n);
				this.receiveHandler.dispatch(data);
			}
		} catch (IOException e) {
		}
		if (this.service != null) {
			this.service.onTransportClosed(this.socket.getRemoteDevice().getAddress());
		}
	}
}
