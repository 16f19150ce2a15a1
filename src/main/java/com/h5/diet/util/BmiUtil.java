/*
 * Body mass index helpers for the diet screens: BMI from kilograms and centimetres, the weight
 * range for the normal BMI bounds, a text level and an advice text, plus rounding and formatting
 * of numbers for display. The two public BMI bounds are mutable static fields read by the weight
 * range methods.
 */
package com.h5.diet.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class BmiUtil {

    //标准体重的BMI取值范围
    public static double normalBmiMax = 24.9;
    public static double normalBmiMin = 18.5;

    /**
     * 根据体重，身高计算Bmi
     * @param weight kg
     * @param height cm
     */
    public static double calculateBmi(double weight,int height){
        // Converts centimetres to metres before squaring, e.g. 70 kg at 175 cm gives 70 / 3.0625,
        // about 22.86.
        return weight/Math.pow(height*1.0/100,2);
    }

    /**
     * With 175 cm this gives 24.9 × 3.0625 = 76.25625 kg.
     */
    public static double maxNormalWeight(int height){
        // 标准体重最大值
        return normalBmiMax * Math.pow(height*1.0 / 100,2);
    }

    public static double minNormalWeight(int height){
        // 标准体重最小值
        return normalBmiMin * Math.pow(height*1.0 / 100,2);
    }


    /**
     * 根据BMI输出身材状况
     * 1、偏瘦	低于18.5
     * 2、健康	18.5 — 25
     * 3、偏胖	高于25
     */
    public static String getBmiLevel(Float bmi){
        String level = null;
        // The Float is unboxed here, so a null argument throws; exactly 25 counts as 健康, and NaN
        // matches no branch and returns null.
        if (bmi < 18.5) {
            level = "偏瘦";
        } else if (bmi >= 18.5 && bmi <= 25) {
            level = "健康";
        } else if (bmi > 25) {
            level = "偏胖";
        }
        return level;
    }

    /**
     * 偏离标准体重建议
     * @param weightDiff  weight has +- 10
     */
    public static String getWeightAdvice(double weightDiff) {
        String weightAdvice = null;
        // Only a difference of exactly 10 gets the praise text; both other branches give the same
        // encouragement.
        if (weightDiff > 10) {
            weightAdvice = "加油哦！~";
        } else if (weightDiff == 10) {
            weightAdvice = "YEAH！保持好身材哦！~";
        } else if (weightDiff < 10) {
            weightAdvice = "加油哦！~";
        }
        return weightAdvice;
    }



    /**
     * 将double 格式化到小数点后1位（带四舍五入）
     */
    public static double roundToOneDecimal(double number){
        // new BigDecimal(double) keeps the exact binary value, so a value stored just below a half
        // rounds down.
        BigDecimal bigDecimal = new BigDecimal(number);
        BigDecimal bigDecimal_d = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bigDecimal_d.doubleValue();
    }

    /**
     * 将数值格式化到小数点后1位
     */
    public static String formatOneDecimal(float height){
        DecimalFormat decimalFormat  = new DecimalFormat("##0.0");//格式化小数
        String heightStr = decimalFormat.format(height);//返回的是String类型的
        return heightStr;
    }


    /**
     * 四舍五入取整，返回字符串
     */
    public static String roundToIntString(float number){
        int result = 0;
        if (number > 0)
        {
            // Adding 5 tenths then truncating rounds half away from zero: 2.5 gives 3, 2.4 gives
            // 2, and -2.5 gives -3.
            result = (int)((number*10 + 5) / 10);
        }
        else if (number < 0)
        {
            result = (int)((number*10 - 5) / 10);
        }
        return result+"";
    }

    /**
     * 四舍五入取整
     */
    public static int roundToInt(float number){
        int result = 0;
        if (number > 0)
        {
            result = (int)((number*10 + 5) / 10);
        }
        else if (number < 0)
        {
            result = (int)((number*10 - 5) / 10);
        }
        return result;
    }


    /**
     * 将double 格式化到小数点后2位（带四舍五入）
     */
    public static double roundToTwoDecimals(double number){
        BigDecimal bigDecimal = new BigDecimal(number);
        // E.g. 2.675 is stored slightly below that value and so gives 2.67, not 2.68.
        BigDecimal bigDecimal_d = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal_d.doubleValue();
    }

}
