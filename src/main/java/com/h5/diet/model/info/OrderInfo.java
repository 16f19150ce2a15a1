/*
 * Response carrying a list of OrderSingleProduct items next to the code and description fields
 * inherited from SysResVo; the list is null until setOrderList runs.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.OrderSingleProduct;

import java.io.Serializable;
import java.util.List;

public class OrderInfo extends SysResVo implements Serializable {


    private List<OrderSingleProduct> orderList;

    public List<OrderSingleProduct> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderSingleProduct> orderList) {
        this.orderList = orderList;
    }


}
