/*
 * Plain holder, outside the SysResVo hierarchy, for the current solar-term window: begin, end and
 * current time as Strings, plus a day count, the current term item and a total.
 */
package com.h5.diet.model.info;

public class LunarMap {
	private String currBegin;
	private String currEnd;
	private String currTime;
	/**
	 * dayOfSolar and total are primitive ints that read 0 until set, while the String fields stay
	 * null; nothing checks that currTime falls between currBegin and currEnd.
	 */
	private int    dayOfSolar;//几个节气的天数
	private String solarItem ;//现有节气项目
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getCurrEnd() {
		return currEnd;
	}
	public void setCurrEnd(String currEnd) {
		this.currEnd = currEnd;
	}
	public int getDayOfSolar() {
		return dayOfSolar;
	}
	public void setDayOfSolar(int dayOfSolar) {
		this.dayOfSolar = dayOfSolar;
	}
	public String getSolarItem() {
		return solarItem;
	}
	public void setSolarItem(String solarItem) {
		this.solarItem = solarItem;
	}
	public String getCurrTime() {
		return currTime;
	}
	public void setCurrTime(String currTime) {
		this.currTime = currTime;
	}
	public String getCurrBegin() {
		return currBegin;
	}
	public void setCurrBegin(String currBegin) {
		this.currBegin = currBegin;
	}



}
