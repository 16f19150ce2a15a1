/*
 * Frames data into packets of at most 20 bytes for one device and receiver, re-sends those not yet
 * acknowledged, and checks and unwraps replies. Each packet is 0xB0, a length byte (payload + 2),
 * a flag, a sequence number, the payload and the low 8 bits of the sum from the flag onward.
 * sendData keeps its packets in dataSendPool for resendPending and starts a one-shot ResendTask,
 * while sendTracked keeps chunks for resendSubPackets on a repeating RepeatTask. parseResponse
 * drives the shared sendSeq from each reply.
 */
package com.brivaza.android.sdk.hs.bluetooth.manager;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class LPCBTCommAnalyse {

	private static String logTag = "LPCBTCommAnalyse";

	public byte commandByte;
	public byte statusByte;

	private boolean debug = false;
	/**
	 * -80 is byte 0xB0 in two's complement, the first byte of every outgoing packet.
	 */
	private static byte header = -80;

	private int sendSeq = 1;
	/**
	 * Set by sendControl and cleared by parseResponse; while set, the next single or chunked send
	 * advances sendSeq once more first.
	 */
	private boolean seqBumped = false;
	/**
	 * Bit mask of chunk acknowledgements built by parseResponse and read by resendSubPackets.
	 */
	private int subpacketFlag = 0;
	private int subpacketFlagTemp = 0;
	
	private List subpackets = new ArrayList();
	private int wholepackageFlag = 512;
	private int subpacketSeq = 0;

	/**
	 * Unacknowledged packets keyed by the sequence value after the one they were sent with, masked
	 * to 0–255.
	 */
	private ConcurrentHashMap dataSendPool = new ConcurrentHashMap();

	private Timer RePeatTimer;
	private TimerTask RePeatTask;
	private Timer reSendTimer;
	private TimerTask reSendTask;

	private BluetoothDevice device;

	private com.brivaza.android.sdk.hs.bluetooth.ReceiveListener channel;

	private LpcbtService service;
	
	
	public LPCBTCommAnalyse(LpcbtService service, BluetoothDevice device,
			com.brivaza.android.sdk.hs.bluetooth.ReceiveListener channel) {
		this.service = service;
		this.device = device;
		this.channel = channel;
	}

	
	private void setSeqNo(int seqNo) {
		this.sendSeq = seqNo;
	}

	/**
	 * Sends the 6-byte packet B0 03 flag seq value sum without tracking it, then advances sendSeq;
	 * e.g. flag 0, seq 1, value 5 gives sum 6.
	 */
	public void sendControl(int packetFlag, byte value) {

		this.seqBumped = true;
		byte[] packet = new byte[6];
		packet[0] = -80;
		packet[1] = 3;
		packet[2] = ((byte) packetFlag);
		packet[3] = ((byte) this.sendSeq);
		packet[4] = value;
		packet[5] = ((byte) (packet[2] + packet[3] + packet[4]));
		this.service.send(this.device, packet, this.channel);
		nextSeq();
	}

	private byte[] buildFirstSubPacket(byte first, byte second,
			int start, int end, byte[] source) {
		byte[] packet = new byte[end - start + 3];
		packet[0] = first;
		packet[1] = second;
		for (int i = 2;; i++) {
			if (i >= packet.length) {
				return packet;
			}
			packet[i] = source[(start + (i - 2))];
		}
	}

	private byte[] buildSubPacket(byte first, int start, int end,
			byte[] source) {
		byte[] packet = new byte[end - start + 3];
		packet[0] = first;
		for (int i = 1;; i++) {
			if (i >= packet.length) {
				return packet;
			}
			packet[i] = source[(start + (i - 1))];
		}
	}

	/**
	 * Produces first and then source[start+1..end+1]; the byte at source[start] is not copied.
	 */
	private byte[] buildTailSubPacket(byte first, int start,
			int end, byte[] source) {
		byte[] packet = new byte[end - start + 2];
		packet[0] = first;
		for (int i = 1;; i++) {
			if (i >= packet.length) {
				return packet;
			}
			packet[i] = source[(start + i)];
		}
	}

	public void sendTracked(byte[] data) {

		// 15 bytes of payload make a 20-byte packet, the largest parseResponse accepts; longer
		// data is chunked and kept for resendSubPackets.
		if (data.length <= 15) {
			sendSinglePacket(data);
		} else {
			sendSubPackets(data);
		}
	}

	private void sendSinglePacket(byte[] data) {

		
		// A new single packet replaces anything pending: the old retry timer is cancelled and the
		// pool emptied.
		stopRetryTimer();
		this.dataSendPool.clear();

		if (this.seqBumped) {
			nextSeq();
		}

		int length = data.length + 2;
		byte[] packet = new byte[length + 3];
		packet[0] = header;
		packet[1] = ((byte) length);
		packet[2] = 0;
		packet[3] = ((byte) this.sendSeq);
		for (int j = 0;; j++) {
			if (j >= data.length) {
				packet[(packet.length - 1)] = checksum(packet);
				writeBytes(packet);
				if (this.debug)
					Log.e(logTag, "发送了:" + (this.sendSeq & 0xFF));
				nextSeq();
				// The key is the already advanced sequence, e.g. a packet sent with 5 is kept
				// under 6 and removed when a reply carries 7.
				this.dataSendPool.put(this.sendSeq & 0xFF, packet);
				startRetryTimer();
				return;
			}
			packet[(j + 4)] = data[j];
		}
	}

	private void startRetryTimer() {
		this.reSendTimer = new Timer();
		this.reSendTask = new ResendTask(this);
		this.reSendTimer.schedule(this.reSendTask, 500);
	}

	private void stopRetryTimer() {
		if (this.reSendTask != null) {
			this.reSendTask.cancel();
			this.reSendTimer.cancel();
		}
	}

	final void resendPending() {
		// ConcurrentHashMap iterators tolerate removals by parseResponse during the loop; the null
		// check skips a key removed after next() returned it.
		Iterator iterator = ((AbstractMap) this.dataSendPool).keySet().iterator();
		while (true) {
			if (!iterator.hasNext())
				return;
			Object key = iterator.next();
			if (this.dataSendPool.get(key) == null)
				continue;

			if (this.debug) {
				Log.e(logTag, "重发数据:"
						+ bytesToHex((byte[]) this.dataSendPool.get(key)));
			}

			transmit((byte[]) this.dataSendPool.get(key));
		}
	}

	private void sendLongPacket(byte[] data) {

		stopRetryTimer();
		this.dataSendPool.clear();

		if (this.debug) {
			Log.i(logTag, "需要分包");
		}
		if (this.seqBumped) {
			nextSeq();
		}
		List packets = splitPackets(data);

		int last = packets.size() - 1;

		Iterator iterator = packets.iterator();

		// high nibble: total packet count - 1, low nibble: remaining packets
		int flag = (byte) (last + (last << 4));

		while (iterator.hasNext()) {
			byte[] chunk = (byte[]) iterator.next();
			int length = chunk.length + 2;
			byte[] packet = new byte[length + 3];
			packet[0] = header;
			packet[1] = ((byte) length);
			packet[2] = ((byte) flag);
			packet[3] = ((byte) this.sendSeq);
			for (int m = 0;; m++) {
				if (m >= chunk.length) {
					packet[(packet.length - 1)] = checksum(packet);

					transmit(packet);
					// Each chunk uses two sequence numbers, so chunks go out as s, s+2, s+4, each
					// pooled under the next value, e.g. seq 5 is kept under 7.
					nextSeq();
					nextSeq();
					this.dataSendPool.put(this.sendSeq & 0xFF, packet);
					flag--;
					break;
				}
				packet[(m + 4)] = chunk[m];
			}
		}
		startRetryTimer();
	}

	private void sendSubPackets(byte[] data) {

		
		stopPeriodicTimer();
		this.subpackets.clear();
		this.subpacketFlag = 0;
		this.subpacketFlagTemp = 0;

		if (this.debug) {
			Log.i(logTag, "需要分包");
		}
		if (this.seqBumped) {
			nextSeq();
		}
		List packets = splitPackets(data);

		int last = packets.size() - 1;

		this.subpacketSeq = this.sendSeq;

		// Same nibble layout as sendLongPacket; with three chunks the flags run 0x22, 0x21, 0x20,
		// and a nibble holds at most 15, so 16 chunks fit.
		int flag = (byte) (last + (last << 4));

		for (int k = 0; k < packets.size(); k++) {
			byte[] chunk = (byte[]) packets.get(k);
			int length = chunk.length + 2;
			byte[] packet = new byte[length + 3];
			packet[0] = header;
			packet[1] = ((byte) length);
			packet[2] = ((byte) flag);
			packet[3] = ((byte) this.subpacketSeq);
			for (int n = 0;; n++) {
				if (n >= chunk.length) {

					packet[(packet.length - 1)] = checksum(packet);
					transmit(packet);
					this.subpackets.add(packet);

					flag--;
					nextSeq();
					nextSeq();

					nextSubPacketSeq();
					nextSubPacketSeq();
					break;
				}
				packet[(n + 4)] = chunk[n];
			}
		}
		startPeriodicTimer();
	}

	public void startPeriodicTimer() {
		this.RePeatTimer = new Timer();
		this.RePeatTask = new RepeatTask(this);
		this.RePeatTimer.schedule(this.RePeatTask, 500L, 500);
	}

	private void stopPeriodicTimer() {
		if (this.RePeatTask != null) {
			this.RePeatTask.cancel();
			this.RePeatTimer.cancel();
		}
	}

	/**
	 * The first chunk is data[0], data[1] and data[2..14]; later chunks are data[0] and up to 14
	 * more bytes, the last taking what remains. A 20-byte input gives chunks of 15 and 6 bytes; 30
	 * bytes give 15, 15 and 2.
	 */
	private List splitPackets(byte[] data) { 
		List packets = new ArrayList();
		byte first = data[0];
		byte second = data[1];
		int end = data.length - 2;
		int count = 1;
		if (end - 14 >= 14) {
			count += (end - 14) / 14;
		}
		int offset = 2;
		for (int k = 0; k <= count; k++) {
			if (k == 0) {
				packets.add(buildFirstSubPacket(first, second, offset, offset + 12, data));
				offset += 13;
			} else if (offset + 13 <= end) {
				packets.add(buildSubPacket(first, offset, offset + 12, data));
				offset += 14;
			} else {
				packets.add(buildSubPacket(first, offset, end, data));
			}
		}
		return packets;
	}
	
	public void sendData(byte[] data) {

		if (data.length <= 15) {
			sendSinglePacket(data);
		} else {
			sendLongPacket(data);
		}
	}

	/**
	 * Returns null for a wrong header, a total length outside 6–20, a length byte other than total
	 * − 3, or a bad checksum.
	 */
	public byte[] parseResponse(byte[] packageData) { 

		int ackSeq;
		this.seqBumped = false;

		if (packageData[0] != -96) { 
			if (this.debug) {
				Log.e(logTag, "头命令不是A0字节");
			}

		} else {
			int declaredLength = packageData[1];
			int totalLength = packageData.length;
			if ((totalLength < 6) || (totalLength > 20)) {
				if (this.debug) {
					Log.e(logTag, "指令总长度不对");
				}
				return null;
			}
			// The reply's sequence minus one, with 0 wrapping to 255, is the pool key
			// acknowledged; sendSeq is then taken from the reply even if later checks fail.
			int seq = packageData[3];

			if (seq == 0) {
				ackSeq = 255;
			} else {
				ackSeq = (seq & 0xFF) - 1;
			}
			if (this.debug) {
				Log.e(logTag, "已经收到:" + ackSeq);
			}
			this.dataSendPool.remove(Integer.valueOf(ackSeq));
			setSeqNo(seq);
			if (declaredLength != totalLength - 3) {
				if (this.debug) {
					Log.e(logTag, "指令长度不对，上位机没有收全下位机发的数");
				}
				return null;
			}

			byte flag = packageData[2];
			// A length byte of 3 marks a chunk acknowledgement: 1 << (low nibble of flag) is added
			// to subpacketFlag.
			if (declaredLength == 3) {
				this.subpacketFlag = (1 << (flag & 0xF)) + this.subpacketFlag;
			}
			if (!verifyChecksum(2, totalLength - 2, packageData)) {
				if (this.debug) {
					Log.e(logTag, "校验和不对");
				}
				return null;
			}
			
			// For an 8-byte reply the result is 3 bytes: the flag, then reply bytes 5 and 6;
			// sendSeq then moves one past the reply's sequence.
			byte[] realData = buildTailSubPacket(flag, 4, totalLength - 3, packageData);
			nextSeq();
			return realData;
		}
		return null;
	}

	/**
	 * Sums data[start..end] and compares with data[end+1]; the & applies after the +, so the sum
	 * stays within 0–255.
	 */
	public boolean verifyChecksum(int start, int end, byte[] data) {
		boolean valid = false;
		int sum = 0;
		int expected = data[(end + 1)] & 0xFF;
		for (int m = start;; m++) {
			if (m >= end + 1) {
				if (sum == expected) {
					valid = true;
				}
				return valid;
			}
			sum = sum + data[m] & 0xFF;
		}
	}

	public void resendSubPackets()
	{
		// Chunk i counts as acknowledged when bit 9 − i of subpacketFlag is set and is sent again
		// otherwise, e.g. mask 0x300 skips chunks 0 and 1. The subtraction changes subpacketFlag,
		// which is restored from this saved copy at the end.
		this.subpacketFlagTemp = this.subpacketFlag;
		StringBuilder message = new StringBuilder("wholepackageFlagTemp:");
		message.append(this.subpacketFlagTemp);
		if (this.debug)
			Log.i(logTag, message.toString());

		int i = 0;
		for (;;) {
			if (i >= this.subpackets.size())
				break;
			int bit = this.wholepackageFlag >> i;
			if (this.subpacketFlag < bit) {
				if (this.debug)
					Log.e(logTag, "补发数据:");
				transmit((byte[]) this.subpackets.get(i));
			} else {
				this.subpacketFlag -= bit;
			}
			i++;
		}
		this.subpacketFlag = this.subpacketFlagTemp;
	}

	private void transmit(byte[] data) {
		if (data != null)
			if (data.length > 0)
				this.service.send(this.device, data, this.channel);
	}

	private void writeBytes(byte[] data) {
		this.service.send(this.device, data, this.channel);
	}

	private String bytesToHex(byte[] data) {
		String str = "";
		for (int i = 0;; i++) {
			if (i >= data.length)
				return str;
			String hex = Integer.toHexString(0xFF & data[i]);
			if (hex.length() == 1)
				hex = 0 + hex;
			str = str + hex.toUpperCase();
		}
	}

	private void nextSeq() {
		int current = this.sendSeq;
		if (current == 255) {
			this.sendSeq = 0;
		} else {
			this.sendSeq = (current + 1);
		}
	}

	private void nextSubPacketSeq() {
		int current = this.subpacketSeq;
		if (current == 255) {
			this.subpacketSeq = 0;
		} else {
			this.subpacketSeq = (current + 1);
		}
	}

	private byte checksum(byte[] packet) {
		int sum = 0;
		int index = 2;
		for (;;) {
			if (index >= packet.length - 1)
				return (byte) sum;
			sum += packet[index];
			index++;
		}
	}

}
