/*
 * One point of a graph series: a double value and two date strings. The no-argument constructor
 * leaves the value at 0.0 and the dates null, while the three-argument one sets all fields in the
 * order value, createDT, createDate.
 */
package com.h5.diet.model.info;

public class WSGraphInfo {

    public WSGraphInfo(){}
    public WSGraphInfo(double values,String createDT,String createDate){
        this.values=values;
        this.createDT=createDT;
        this.createDate=createDate;
    }

    public double values;

    public String createDT;

    public String createDate;


    public double getValues() {
        return values;
    }

    public void setValues(double values) {
        this.values = values;
    }

    public String getCreateDT() {
        return createDT;
    }

    public void setCreateDT(String createDT) {
        this.createDT = createDT;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
