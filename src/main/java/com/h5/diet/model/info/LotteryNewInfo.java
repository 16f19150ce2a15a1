/*
 * SysResVo subclass with the same remaining-count, PressItem list, first-login and prize-received
 * fields as LotteryInfo but without a Lottery result.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.PressItem;

import java.util.List;

public class LotteryNewInfo extends SysResVo {
    /**
     * 剩余次数
     */
    private String lotteryNum;
    /**
     * 合图列表
     */
    private List<PressItem> pressList;
    /**
     * 是否第一次登录
     */
    private int isfirstlogin;

    /**
     * 奖品是否已领取
     */
    private boolean isReceivPrize;

    /**
     * The boolean is read through getIsReceivPrize and written through setIsReceivPrize, so bean
     * tools see a property named isReceivPrize.
     */
    public boolean getIsReceivPrize() {
        return isReceivPrize;
    }

    public void setIsReceivPrize(boolean isReceivPrize) {
        this.isReceivPrize = isReceivPrize;
    }

    public int getIsfirstlogin() {
        return isfirstlogin;
    }

    public void setIsfirstlogin(int isfirstlogin) {
        this.isfirstlogin = isfirstlogin;
    }

    public String getLotteryNum() {
        return lotteryNum;
    }

    public void setLotteryNum(String lotteryNum) {
        this.lotteryNum = lotteryNum;
    }

    public List<PressItem> getPressList() {
        return pressList;
    }

    public void setPressList(List<PressItem> pressList) {
        this.pressList = pressList;
    }
}
