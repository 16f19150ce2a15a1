/*
 * Handles a tap on a device row's check box. It makes that position the single checked device in
 * the adapter's list, then redraws the list so every check box matches. It then passes the
 * device's name, address and manufacturer to the adapter's listener.
 */
package com.h5.diet.adapter;

import android.view.View;

import com.h5.diet.model.info.BlueDeviceInfo;

class DeviceCheckClickListener implements View.OnClickListener {
    final BlueDeviceAdapter adapter;
    private final int position;
    private final BlueDeviceInfo info;

    DeviceCheckClickListener(BlueDeviceAdapter host, int position, BlueDeviceInfo info) {
        this.position = position;
        this.info = info;
        this.adapter = host;
    }

    @Override
    public void onClick(View view) {
        adapter.selectItem(adapter.devices, this.position);
        // The redraw is needed because selectItem only changes the model; other visible rows would
        // keep their old checks.
        adapter.notifyDataSetChanged();
        adapter.listener.changeAddressVale(this.info.getDevicesName(), this.info.getDevicesAddress(), this.info.getManufacturer());
    }
}
