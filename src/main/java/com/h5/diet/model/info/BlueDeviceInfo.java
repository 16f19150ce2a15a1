/*
 * Serializable SysResVo subclass describing one device entry by name, address and manufacturer,
 * together with a checked flag.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

public class BlueDeviceInfo extends SysResVo implements Serializable {
	private String devicesName;
	private String devicesAddress;
	/**
	 * Primitive boolean, so an entry reads false until setChecked(true) is called; it is read
	 * through getChecked rather than isChecked.
	 */
	private boolean checked;
    private String manufacturer;
    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
	public boolean getChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getDevicesName() {
		return devicesName;
	}

	public void setDevicesName(String devicesName) {
		this.devicesName = devicesName;
	}

	public String getDevicesAddress() {
		return devicesAddress;
	}

	public void setDevicesAddress(String devicesAddress) {
		this.devicesAddress = devicesAddress;
	}

}
