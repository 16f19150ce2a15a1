/*
 * Response wrapping a list of PressItem entries together with the code and description fields
 * inherited from SysResVo.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.PressItem;

import java.io.Serializable;
import java.util.List;

public class PressInfo extends SysResVo implements Serializable {

    private List<PressItem> pressItems;

    public List<PressItem> getPressItems() {
        return pressItems;
    }

    public void setPressItems(List<PressItem> pressItems) {
        this.pressItems = pressItems;
    }

}
