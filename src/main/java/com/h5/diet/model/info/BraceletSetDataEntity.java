/*
 * Serializable SysResVo subclass carrying braceletList, a list of BraceletSetEntity settings; the
 * setter stores the caller's list reference directly.
 */
package com.h5.diet.model.info;

import java.io.Serializable;
import java.util.List;

public class BraceletSetDataEntity extends SysResVo implements Serializable {
    private List<BraceletSetEntity> braceletList;//手环设置列表

    public List<BraceletSetEntity> getBraceletList() {
        return braceletList;
    }

    public void setBraceletList(List<BraceletSetEntity> braceletList) {
        this.braceletList = braceletList;
    }
}
