/*
 * Serializable response extending SysResVo that carries the result of a shake: the remaining shake
 * count, the prize code and the list of PressItem images. Each of the three is set and read only
 * through plain accessors and stays null until set.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;
import java.util.List;

public class ShakeLotteryEntity extends SysResVo implements Serializable {
    /**
     * Kept as a String, not a number, so callers must parse it before doing arithmetic on the
     * remaining count.
     */
    private String lotteryNum;//剩余摇一摇次数
    private String lottery;//奖品码
    private List<PressItem> pressList;//摇一摇合图列表

    public String getLotteryNum() {
        return lotteryNum;
    }

    public void setLotteryNum(String lotteryNum) {
        this.lotteryNum = lotteryNum;
    }

    public String getLottery() {
        return lottery;
    }

    public void setLottery(String lottery) {
        this.lottery = lottery;
    }

    public List<PressItem> getPressList() {
        return pressList;
    }

    public void setPressList(List<PressItem> pressList) {
        this.pressList = pressList;
    }
}
