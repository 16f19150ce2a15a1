/*
 * Handles a cart row's add button, and only outside edit mode. It raises the field by one, so 2
 * becomes 3, or writes 1 when the field is empty. It then copies the field into the CartProduct's
 * quantity, recomputes the total and reports onIncrease.
 */
package com.h5.diet.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.h5.diet.model.entity.CartProduct;
import com.h5.diet.util.StringUtil;

class CartIncreaseClickListener implements View.OnClickListener {

    private final CartProduct product;
    private final EditText countEdit;
    private final int position;

    final CartAdapter2 owner;

    CartIncreaseClickListener(CartAdapter2 owner, CartProduct product, EditText countEdit, int position) {
        this.owner = owner;
        this.product = product;
        this.countEdit = countEdit;
        this.position = position;

    }

    @Override
    public void onClick(View view) {

        if(!product.isEdit()){
            String textStr = countEdit.getText().toString().trim();
            if(TextUtils.isEmpty(textStr)){
                countEdit.setText("1");
            }else{
                int count =  StringUtil.parseIntClampZero(textStr);
                countEdit.setText((count+1)+"");
            }

            product.setQuantity(StringUtil.parseIntClampZero(countEdit.getText().toString().trim()));

            // Needed after setQuantity, since the watcher fired by setText recomputed with the
            // previous quantity.
            owner.calculateTotal();

            owner.actionListener.onIncrease(position, product.getId());

        }
    }
}
