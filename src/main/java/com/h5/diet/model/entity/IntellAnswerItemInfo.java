/*
 * Carries one IntelligentQuestionAnswerInfo question plus two int counters, lotteryNum and maxLot,
 * as a serializable SysResVo response.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.IntelligentQuestionAnswerInfo;
import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 智能答题
 *      返回的问题
 *      中奖信息
 *      开奖信息
 */
public class IntellAnswerItemInfo extends SysResVo implements Serializable {
    private IntelligentQuestionAnswerInfo askInfo;
    /**
     * Primitive ints, so both read 0 when never set; nothing here checks lotteryNum against
     * maxLot.
     */
    private int lotteryNum;
    private int maxLot;

    public int getLotteryNum() {
        return lotteryNum;
    }

    public void setLotteryNum(int lotteryNum) {
        this.lotteryNum = lotteryNum;
    }

    public int getMaxLot() {
        return maxLot;
    }

    public void setMaxLot(int maxLot) {
        this.maxLot = maxLot;
    }

    public IntelligentQuestionAnswerInfo getAskInfo() {
        return askInfo;
    }

    public void setAskInfo(IntelligentQuestionAnswerInfo askInfo) {
        this.askInfo = askInfo;
    }

}
