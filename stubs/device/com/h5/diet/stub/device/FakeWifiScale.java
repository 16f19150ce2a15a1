// Stand-in for the HS5 Wi-Fi scale (a device, not rebuilt): a UDP socket on 127.0.0.1 that answers the SDK's search
// packet (B0 04 00 00 FF D0 CF, sent by WifiScanner to hs.wifi.broadcast:hs.wifi.searchPort) with the 135-byte IDPS
// packet the SDK parses (A0 84 .. .. A9 F0, fields at fixed offsets, byte 134 = sum of bytes 2..133).
package com.h5.diet.stub.device;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class FakeWifiScale extends Thread {
	public static final byte[] MAC = {(byte) 0xAC, (byte) 0xCF, 0x23, 0x11, 0x22, 0x33};
	public static final String MAC_HEX = "ACCF23112233";
	public static final String NAME = "HS5-WiFi";

	private final DatagramSocket socket;
	public volatile int searches;

	public FakeWifiScale() throws IOException {
		socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
		setDaemon(true);
	}

	/** the port the scale listens on (hs.wifi.searchPort) */
	public int port() {
		return socket.getLocalPort();
	}

	public void close() {
		socket.close();
	}

	@Override
	public void run() {
		byte[] buf = new byte[64];
		while (!socket.isClosed()) {
			DatagramPacket p = new DatagramPacket(buf, buf.length);
			try {
				socket.receive(p);
			} catch (IOException e) {
				return;
			}
			if (p.getLength() == 7 && buf[0] == (byte) 0xB0 && buf[1] == 4 && buf[4] == (byte) 0xFF
					&& buf[5] == (byte) 0xD0 && buf[6] == (byte) 0xCF) {
				searches++;
				byte[] idps = idps(p.getAddress().getAddress());
				try {
					socket.send(new DatagramPacket(idps, idps.length, p.getSocketAddress()));
				} catch (IOException e) {
					return;
				}
			}
		}
	}

	/** the IDPS answer: the scale at ip */
	public static byte[] idps(byte[] ip) {
		byte[] d = new byte[135];
		d[0] = (byte) 0xA0;
		d[1] = (byte) 0x84;
		d[4] = (byte) 0xA9;
		d[5] = (byte) 0xF0;
		put(d, 6, "com.jiuan.HS5");      // protocol version (16)
		put(d, 22, "signature");         // signature (16)
		put(d, 38, "101");               // hardware code version (3)
		put(d, 41, "1.0");               // hardware version (3)
		put(d, 44, "iHealth");           // producer (16)
		put(d, 60, "HS5 11070");         // model (16)
		put(d, 76, "0000000001");        // sequence number (16)
		put(d, 92, NAME);                // device name (32)
		System.arraycopy(ip, 0, d, 124, 4);
		System.arraycopy(MAC, 0, d, 128, 6);
		byte sum = 0;
		for (int i = 2; i < 134; i++) {
			sum += d[i];
		}
		d[134] = sum;
		return d;
	}

	private static void put(byte[] d, int at, String s) {
		byte[] b = s.getBytes();
		System.arraycopy(b, 0, d, at, b.length);
	}
}
