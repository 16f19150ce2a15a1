/*
 * Serializable SysResVo subclass wrapping one list of SolarTermDetial rows under the property
 * solartermdetiallist; the accessors store and return the list reference itself without copying
 * it.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SolarTermDetial;
import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;
import java.util.List;

public class SolarTermDetialEntity  extends SysResVo implements Serializable {
    private List<SolarTermDetial> solartermdetiallist;

    public List<SolarTermDetial> getSolartermdetiallist() {
        return solartermdetiallist;
    }

    public void setSolartermdetiallist(List<SolarTermDetial> solartermdetiallist) {
        this.solartermdetiallist = solartermdetiallist;
    }
}
