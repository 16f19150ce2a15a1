/*
 * SysResVo subclass for a lottery round: the remaining count as a String, the PressItem list, one
 * Lottery result, a first-login marker and a prize-received flag.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.Lottery;
import com.h5.diet.model.entity.PressItem;

import java.util.List;

public class LotteryInfo extends SysResVo {
    private String lotteryNum;
    private List<PressItem> pressList;
    /**
     * Holds a single Lottery object, whereas ShakeLotteryEntity carries the prize as a String
     * code.
     */
    private Lottery lottery;
    /**
     * An int rather than a boolean, unlike isReceivPrize below, and it reads 0 until set.
     */
    private int isfirstlogin; // 是否首次登陆
    private boolean isReceivPrize;
    public boolean getIsReceivPrize() {
        return isReceivPrize;
    }
    public void seIstReceivPrize(boolean isReceivPrize) {
    this.isReceivPrize = isReceivPrize;
    }
    public int getIsfirstlogin() {
        return isfirstlogin;
    }
    public void setIsfirstlogin(int isfirstlogin) {
        this.isfirstlogin = isfirstlogin;
    }


    /**
     * 剩余摇奖次数
     * @return
     */
    public String getLotteryNum() {
        return lotteryNum;
    }

    public void setLotteryNum(String lotteryNum) {
        this.lotteryNum = lotteryNum;
    }

    public Lottery getLottery() {
        return lottery;
    }

    public void setLottery(Lottery lottery) {
        this.lottery = lottery;
    }

    /**
     * 摇一摇特效图片
     * @return
     */
    public List<PressItem> getPressList() {
        return pressList;
    }

    public void setPressList(List<PressItem> pressList) {
        this.pressList = pressList;
    }
}
