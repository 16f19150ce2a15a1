/*
 * Lists the products of one order. Each row shows the name, the price after ￥, the count after a
 * multiplication sign and a picture loaded asynchronously. When the adapter is built as clickable,
 * tapping a row's container opens the goods detail screen for goodsId. That is one id for the
 * whole adapter, set by the caller through setGoodsId.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.MyOrderProduct;
import com.h5.diet.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderProductAdapter extends BaseAdapter {
    /**
     * These two fields are package-private so GoodsDetailClickListener can read them when a row is
     * tapped. goodsId stays null until setGoodsId is called.
     */
    Context context;
    String goodsId;
    private boolean clickable;
    private LayoutInflater inflater;
    private List<MyOrderProduct> products = new ArrayList<MyOrderProduct>();

    public OrderProductAdapter(Context context, List<MyOrderProduct> city, boolean clickable) {
        this.context = context;
        // The given list becomes the data directly; this adapter neither copies nor changes it.
        this.products = city;
        inflater = LayoutInflater.from(context);
        this.clickable = clickable;
    }

    public int getCount() {
        return products.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        OrderProductViewHolder holder;

        if (convertView == null) {
            holder = new OrderProductViewHolder();

            convertView = inflater.inflate(R.layout.adapter_my_order_adapter_item_layout, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_adapter_product_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.item_adapter_product_price);
            holder.imageView = (ImageView) convertView.findViewById(R.id.adapter_item_pro_img);
            holder.countText = (TextView) convertView.findViewById(R.id.item_adapter_product_count);
            holder.container = (LinearLayout) convertView.findViewById(R.id.adapter_order_item_pro_ll);

            convertView.setTag(holder);
        } else {
            holder = (OrderProductViewHolder) convertView.getTag();
        }

        MyOrderProduct product = products.get(position);

        // A null product leaves the recycled row's old text and image in place.
        if (product != null) {
            holder.nameText.setText(product.getName());
            holder.priceText.setText("￥" + product.getPrice());
            holder.countText.setText(" × " + product.getCountNum());

            // trimOrEmpty keeps a null URL from reaching the loader, and R.drawable.default_image
            // is passed along with the URL.
            AsynImageLoader.getInsatnce(context).showImageAsyn(holder.imageView,
                    StringUtil.trimOrEmpty(product.getPicUrl()), R.drawable.default_image);

            if (clickable) { // 只有可点击时才设置监听器
                // The listener reads goodsId at tap time, so every row of this adapter opens the
                // same goods.
                holder.container.setOnClickListener(new GoodsDetailClickListener(this));
            }
        }

        return convertView;
    }

    class OrderProductViewHolder {
        private TextView nameText;
        private TextView priceText;
        private TextView countText;
        private ImageView imageView;
        private LinearLayout container;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
