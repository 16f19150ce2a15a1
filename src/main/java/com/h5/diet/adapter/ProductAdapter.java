/*
 * Lists market Products with one row per entry, showing picture, name, price and bought count.
 * getView inflates adapter_market_main_list_item only when no recycled view is given and keeps
 * four views in a ProductViewHolder in the tag. It then binds productList at that position, and
 * every view is set on every bind, so a recycled row keeps none of its old values.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.Product;
import com.h5.diet.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品 列表
 */
public class ProductAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Context context;

    private List<Product> productList = new ArrayList<Product>();

    public ProductAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return productList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ProductViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ProductViewHolder();

            view = inflater.inflate(R.layout.adapter_market_main_list_item, null);

            viewHolder.picView = (ImageView) view.findViewById(R.id.market_main_list_pic);
            viewHolder.nameText = (TextView) view.findViewById(R.id.market_main_list_name);
            viewHolder.countText = (TextView) view.findViewById(R.id.market_main_list_count);
            viewHolder.priceText = (TextView) view.findViewById(R.id.market_main_list_price);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ProductViewHolder) view.getTag();
        }

        Product product = productList.get(position);

        AsynImageLoader imageLoader = AsynImageLoader.getInsatnce(context);

        // The URL goes through StringUtil.trimOrEmpty, and default_image is passed as the default
        // drawable while the loader works asynchronously.
        imageLoader.showImageAsyn(viewHolder.picView, StringUtil.trimOrEmpty(product.getPicUrl()), R.drawable.default_image);


        viewHolder.nameText.setText(product.getName());

        viewHolder.priceText.setText(""+product.getPrice());

        // The bought count comes from getHasbuyNum through StringUtil.parseIntClampZero and is
        // shown as a whole number.
        viewHolder.countText.setText(StringUtil.parseIntClampZero(product.getHasbuyNum())+"");

        return view;
    }

    class ProductViewHolder {

        private ImageView picView;

        private TextView nameText;

        private TextView countText;

        private TextView priceText;
    }

    public List<Product> getProductList() {
        return productList;
    }

    /**
     * Stores the caller's list itself, and getProductList returns that same list. The adapter does
     * not notify itself of changes, so the caller must call notifyDataSetChanged.
     */
    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }
}
