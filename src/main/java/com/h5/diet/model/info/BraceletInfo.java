/*
 * SysResVo subclass wrapping a single BraceletInfoItem, exposed under the property braceletInfo.
 */
package com.h5.diet.model.info;

public class BraceletInfo extends SysResVo {

    private BraceletInfoItem braceletInfo;
    public BraceletInfoItem getBraceletInfo() {
        return braceletInfo;
    }

    public void setBraceletInfo(BraceletInfoItem braceletInfo) {
        this.braceletInfo = braceletInfo;
    }
}
