// Stand-in for the HS5 scale on classic Bluetooth (a device, not rebuilt), at the SDK's BluetoothTransport.write:
// it decodes each B0 packet (B0 len 00 seq params... cs) and answers synchronously through receiveHandler before
// write returns (CommBluetoothHs5 polls with SystemClock.sleep, which Robolectric only advances on its fake clock).
// Set Wi-Fi (71 security ssidLen ssid keyLen key) is answered A0 04 xx xx 71 00 cs when a network is given.
package com.h5.diet.stub.device;

import com.brivaza.android.sdk.hs.bluetooth2.BluetoothTransport;

import java.util.ArrayList;
import java.util.List;

public class FakeHs5Transport extends BluetoothTransport {
	public String ssid;
	public int security = -1;
	public String password;
	public final List<byte[]> written = new ArrayList<byte[]>();
	private int seq = 0x10;

	public FakeHs5Transport() {
		super(null, null);
	}

	@Override
	public void write(byte[] data) {
		written.add(data.clone());
		if (data.length < 6 || data[0] != (byte) 0xB0 || data[2] != 0 || (data[1] & 0xFF) != data.length - 3) {
			return; // acks (B0 03 A0 ..) and anything else need no answer
		}
		int sum = 0;
		for (int i = 2; i < data.length - 1; i++) {
			sum += data[i];
		}
		if ((byte) sum != data[data.length - 1] || data[4] != 0x71) {
			return;
		}
		security = data[5];
		int ssidLen = data[6] & 0xFF;
		ssid = new String(data, 7, ssidLen);
		int keyLen = data[7 + ssidLen] & 0xFF;
		password = new String(data, 8 + ssidLen, keyLen);
		int status = ssid.length() > 0 ? 0 : 1;
		byte[] reply = {(byte) 0xA0, 4, (byte) 0xA0, (byte) seq, 0x71, (byte) status, 0};
		reply[6] = (byte) (reply[2] + reply[3] + reply[4] + reply[5]);
		seq += 2;
		receiveHandler.dispatch(reply);
	}
}
