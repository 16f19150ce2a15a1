package com.brivaza.android.sdk.hs.bluetooth.handler;

import android.bluetooth.BluetoothDevice;

import com.brivaza.android.sdk.hs.bluetooth.ReceiveListener;
import com.brivaza.android.sdk.hs.bluetooth.manager.LPCBTCommAnalyse;
import com.brivaza.android.sdk.hs.bluetooth.manager.LpcbtCallback;
import com.brivaza.android.sdk.hs.bluetooth.manager.LpcbtService;

import java.util.UUID;

/**
 * 低功耗体脂秤（名字含 "Body"）：收到的 A0 帧经 LPCBTCommAnalyse 解包后，以十六进制交给 LpcbtCallback
 */
public class BodyScaleHandler extends DeviceHandler implements ReceiveListener {
	private static final UUID SERVICE = UUID.fromString("0000ff10-0000-1000-8000-00805f9b34fb");
	private static final UUID WRITE = UUID.fromString("0000ff11-0000-1000-8000-00805f9b34fb");
	private static final UUID NOTIFY = UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb");

	private final LpcbtCallback callback;
	public final LPCBTCommAnalyse analyse;

	public BodyScaleHandler(LpcbtCallback callback, LpcbtService service, BluetoothDevice device) {
		super(device);
		this.callback = callback;
		this.analyse = new LPCBTCommAnalyse(service, device, this);
	}

	@Override
	public ReceiveListener getReceiver() {
		return this;
	}

	@Override
	public void onReceive(byte[] data) {
		byte[] payload = this.analyse.parseResponse(data);
		if (payload == null) {
			return;
		}
		StringBuilder hex = new StringBuilder();
		for (int i = 0; i < payload.length; i++) {
			String h = Integer.toHexString(payload[i] & 0xFF);
			if (h.length() == 1) {
				hex.append('0');
			}
			hex.append(h.toUpperCase());
		}
		this.callback.onDataReceived(this.device.getAddress().replace(":", ""), hex.toString(), this);
	}

	@Override
	public UUID getServiceUuid() {
		return SERVICE;
	}

	@Override
	public UUID getWriteUuid() {
		return WRITE;
	}

	@Override
	public UUID getNotifyUuid() {
		return NOTIFY;
	}

	@Override
	public String getProtocolUuid() {
		return "0000ff13-0000-1000-8000-00805f9b34fb";
	}
}
