/*
 * Static helpers that send commands to a connected band over BLE GATT. Each helper walks every
 * characteristic of every given service and matches three characteristics by their full UUID
 * string. For a match, it enables notifications, writes a payload built by the protocol classes,
 * or does both, all through the shared EnjoyApplication.bluetoothService. A null service list does
 * nothing, and a UUID that appears in several services is handled once per service. The helpers
 * differ only in which characteristics get notifications and which payload is written.
 */
package com.h5.diet.activity.bracelet;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.h5.diet.activity.bracelet.protocol.QueryBody;
import com.h5.diet.activity.bracelet.protocol.QuerySleep;
import com.h5.diet.activity.bracelet.protocol.QuerySystemDataModel;
import com.h5.diet.activity.bracelet.protocol.QueryWalk;
import com.h5.diet.activity.bracelet.protocol.ReadBattery;
import com.h5.diet.activity.bracelet.protocol.SynTime;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.util.LogUtil;

import java.util.List;

/**
 * 功能：配置 特征值操作
 */
@SuppressLint("NewApi")
public class BLE {
    /**
     * Tag for the LogUtil.debug calls; the Log.e calls use "----" instead.
     */
    public static String TAG = "BLE";

    /*
     * 开始配对
     */
    public static void startMatching(List<BluetoothGattService> gattServices) {
        // Enables notifications on fff4 and fff5, then writes the ReadBattery.startMatching
        // pairing payload to fff5. fff1 is matched but left untouched.
        if (gattServices != null) {
            for (BluetoothGattService gattService : gattServices) {
                // Every characteristic of every service is checked; there is no early exit after a
                // match.
                List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    // UUID.toString yields lowercase hex, so these literals must stay lowercase to
                    // match.
                    if (gattCharacteristic.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")) {
                        // bluetoothService is read from a static field; if it is null, the first
                        // match throws NullPointerException.
                        EnjoyApplication.bluetoothService.setCharacteristicNotification(gattCharacteristic, true);
                    } else if (gattCharacteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
                        // 不做处理
                    } else if (gattCharacteristic.getUuid().toString().equals("0000fff5-0000-1000-8000-00805f9b34fb")) {
                        Log.e("----", "开始配对");
                        EnjoyApplication.bluetoothService.setCharacteristicNotification(gattCharacteristic, true);
                        // The value is set on the characteristic object before writeCharacteristic
                        // sends it.
                        gattCharacteristic.setValue(ReadBattery.startMatching());
                        EnjoyApplication.bluetoothService.writeCharacteristic(gattCharacteristic);
                    }
                }
            }
        }
    }

    /*
     * 查询体质指数
     */
    public static void QueryTiZhi(List<BluetoothGattService> gattServices) {
        // Performs two writes: QueryBody.write to fff1 and SynTime.write to fff5, each after
        // enabling that characteristic's notifications, plus notifications on fff4. For example, a
        // service listing fff4, fff1 and fff5 in that order gets the fff4 notification, then the
        // body query, then the time sync. The write order follows the order the service reports.
        if (gattServices != null) {
            for (BluetoothGattService gattService : gattServices) {
                List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    if (gattCharacteristic.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")) {
                        EnjoyApplication.bluetoothService.setCharacteristicNotification(gattCharacteristic, true);
                    } else if (gattCharacteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
                        EnjoyApplication.bluetoothService.setCharacteristicNotification(gattCharacteristic, true);
                        // writeCharacteristic sends whatever value the object currently holds, so
                        // setValue must come first.
                        gattCharacteristic.setValue(QueryBody.write());
                        EnjoyApplication.bluetoothService.writeCharacteristic(gattCharacteristic);
                    } else if (gattCharacteristic.getUuid().toString().equals("0000fff5-0000-1000-8000-00805f9b34fb")) {
                        EnjoyApplication.bluetoothService.setCharacteristicNotification(gattCharacteristic, true);
                        gattCharacteristic.setValue(SynTime.write());
                        EnjoyApplication.bluetoothService.writeCharacteristic(gattCharacteristic);
                    }
                }
            }
        }
    }

    /*
     * 查询计步
     */
    public static void QueryWalk(List<BluetoothGattService> gattServices) {
        // Writes only QueryWalk.write to fff1, after enabling its notifications. Unlike
        // startMatching, QueryTiZhi and startQueryTime, it never enables notifications on fff4;
        // fff4 and fff5 are matched and skipped.
        if (gattServices != null) {
            for (BluetoothGattService gattService : gattServices) {
                List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    if (gattCharacteristic.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")) {
                        // 不做处理

                    } else if (gattCharacteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
                        // Debug trace marking the step-query write.
                        LogUtil.debug(TAG, "-QueryWalk-查询:UUID_KEY_DATA_WRITE");
                        EnjoyApplication.bluetoothService.setCharacteristicNotification(gattCharacteristic, true);
                        gattCharacteristic.setValue(QueryWalk.write());
                        EnjoyApplication.bluetoothService.writeCharacteristic(gattCharacteristic);
                    } else if (gattCharacteristic.getUuid().toString().equals("0000fff5-0000-1000-8000-00805f9b34fb")) {
                        // 不做处理
                    }
                }
            }
        }
    }


    /*
     * 读取体质数据
     */
    public static void readBodyRecord(int items, List<BluetoothGattService> gattServices) {
        // Writes QueryBody.read(items) to fff1, after enabling its notifications. items goes
        // straight to the protocol builder, with no range check in this method.
        if (gattServices != null) {
            for (BluetoothGattService gattService : gattServices) {
                List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    if (gattCharacteristic.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")) {
                        // 不做处理

                    } else if (gattCharacteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
                        LogUtil.debug(TAG, "体质查询UUID_KEY_DATA_WRITE");
                        EnjoyApplication.bluetoothService.setCharacteristicNotification(gattCharacteristic, true);
                        gattCharacteristic.setValue(QueryBody.read(items));
                        EnjoyApplication.bluetoothService.writeCharacteristic(gattCharacteristic);
                    } else if (gattCharacteristic.getUuid().toString().equals("0000fff5-0000-1000-8000-00805f9b34fb")) {
                        // 不做处理
                    }
                }
            }
        }
    }

    /**
     * 查询睡眠
     **/
    public static void QuerySleep(List<BluetoothGattService> gattServices) {
        // Same pattern as QueryWalk, with the QuerySleep.write payload on fff1. The empty branches
        // leave fff4 and fff5 unchanged.
        if (gattServices != null) {
            for (BluetoothGattService gattService : gattServices) {
                List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    if (gattCharacteristic.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")) {

                    } else if (gattCharacteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
                        LogUtil.debug(TAG, "-QuerySleep-查询:UUID_KEY_DATA_WRITE");
                        EnjoyApplication.bluetoothService.setCharacteristicNotification(gattCharacteristic, true);
                        gattCharacteristic.setValue(QuerySleep.write());
                        EnjoyApplication.bluetoothService.writeCharacteristic(gattCharacteristic);
                    } else if (gattCharacteristic.getUuid().toString().equals("0000fff5-0000-1000-8000-00805f9b34fb")) {

                    }
                }
            }
        }
    }

    /*
     * 查询计步数据
     */
    public static void readWalkRecord(int items, List<BluetoothGattService> gattServices) {
        // Writes QueryWalk.read(items) to fff1, after enabling its notifications. items is passed
        // through without checks, and fff4 and fff5 are left alone.
        if (gattServices != null) {
            for (BluetoothGattService gattService : gattServices) {
                List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    if (gattCharacteristic.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")) {
                        // 不做处理

                    } else if (gattCharacteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
                        LogUtil.debug(TAG, "计步查询 UUID_KEY_DATA_WRITE");
                        EnjoyApplication.bluetoothService.setCharacteristicNotification(gattCharacteristic, true);
                        gattCharacteristic.setValue(QueryWalk.read(items));
                        EnjoyApplication.bluetoothService.writeCharacteristic(gattCharacteristic);
                    } else if (gattCharacteristic.getUuid().toString().equals("0000fff5-0000-1000-8000-00805f9b34fb")) {
                        // 不做处理
                    }
                }
            }
        }
    }

    /*
     * 查询睡眠
     */
    public static void readSleepRecord(int items, List<BluetoothGattService> gattServices) {
        // Writes QuerySleep.read(items) to fff1, after enabling its notifications. items is passed
        // through unchecked, and fff4 and fff5 are not touched.
        if (gattServices != null) {
            for (BluetoothGattService gattService : gattServices) {
                List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    if (gattCharacteristic.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")) {

                    } else if (gattCharacteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
                        LogUtil.debug(TAG, "计步查询 UUID_KEY_DATA_WRITE");
                        EnjoyApplication.bluetoothService.setCharacteristicNotification(gattCharacteristic, true);
                        gattCharacteristic.setValue(QuerySleep.read(items));
                        EnjoyApplication.bluetoothService.writeCharacteristic(gattCharacteristic);
                    } else if (gattCharacteristic.getUuid().toString().equals("0000fff5-0000-1000-8000-00805f9b34fb")) {

                    }
                }
            }
        }
    }

    /**
     * 开始查询时间
     **/
    public static void startQueryTime(List<BluetoothGattService> gattServices) {
        // Enables notifications on fff4 and fff1 and writes the QuerySystemDataModel.QueryTime
        // payload to fff1. fff5 is matched and ignored.
        if (gattServices != null) {
            for (BluetoothGattService gattService : gattServices) {
                List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    if (gattCharacteristic.getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")) {
                        EnjoyApplication.bluetoothService.setCharacteristicNotification(gattCharacteristic, true);
                    } else if (gattCharacteristic.getUuid().toString().equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
                        EnjoyApplication.bluetoothService.setCharacteristicNotification(gattCharacteristic, true);
                        // Log.e is used for this trace, so it shows at error level.
                        Log.e("----", "查询手环时间");
                        gattCharacteristic.setValue(QuerySystemDataModel.QueryTime());
                        EnjoyApplication.bluetoothService.writeCharacteristic(gattCharacteristic);
                    } else if (gattCharacteristic.getUuid().toString().equals("0000fff5-0000-1000-8000-00805f9b34fb")) {
                        // 不做处理
                    }
                }
            }
        }
    }
}
