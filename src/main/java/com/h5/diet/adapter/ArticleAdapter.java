/*
 * Binds up to four articles to home-feed rows, each showing a title, a description and an
 * asynchronously loaded cover image. The title gets a right-hand badge chosen by the article's top
 * flag. Rows are recycled through a view holder kept in the row's tag, so inflation and
 * findViewById run only for new rows.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.ArticalEntity;
import com.h5.diet.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询的列表适配器
 *
 */
public class ArticleAdapter extends BaseListAdapter {
    private Context context;
    private LayoutInflater inflater;

    /**
     * May be replaced by setArticles, including with null, which getCount treats as empty.
     */
    private List<ArticalEntity> articles = new ArrayList<ArticalEntity>();

    /**
     * Only swaps the list; the caller must call notifyDataSetChanged for the rows to redraw.
     */
    public void setArticles(final List<ArticalEntity> articles) {
        this.articles = articles;
    }

    public ArticleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // 最多显示4条
        return articles == null ? 0 : Math.min(4, articles.size());
    }

    @Override
    public Object getItem(int position) {
        // Position stands in for the item, and every id is 0.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleViewHolder holder = null;
        if (convertView == null) {
            holder = new ArticleViewHolder();
            convertView = inflater.inflate(R.layout.adapter_home_xixun_item,
                    null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.adapter_home_zixun_item_title_tv);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.adapter_home_zixun_item_content_tv);
            holder.coverView = (ImageView) convertView
                    .findViewById(R.id.adapter_home_zixun_item_cover_iv);
            convertView.setTag(holder);
        } else {
            holder = (ArticleViewHolder) convertView.getTag();
        }
        // A null entry still gets a row, but its views keep whatever a recycled row last showed.
        final ArticalEntity article = articles.get(position);
        if (article != null) {
            holder.titleView.setText(StringUtil.trimOrEmpty(article.getTitle()));
            // 新闻, 1---热点,0----普通
            final String top = article.getTop();
            // getTop must not be null, since equals is called on it. "0" adds no badge, "1" adds
            // the hot icon, and any other value adds the new icon.
            if (top.equals("0")) {
                // 普通则什么都不加了
            } else if (top.equals("1")) {
                final Drawable drawable = context.getResources()
                        .getDrawable(R.drawable.home_zixun_hot_icon);
                // setCompoundDrawables draws a drawable only within bounds that are already set,
                // so the bounds are fixed here before the icon is attached.
                drawable.setBounds(0, 0, 43, 50);
                holder.titleView.setCompoundDrawables(null, null, drawable, null);
            } else {
                // 最新则配置最新的
                final Drawable drawable = context.getResources()
                        .getDrawable(R.drawable.home_zixun_new_icon);
                drawable.setBounds(0, 0, 45, 50);
                holder.titleView.setCompoundDrawables(null, null, drawable, null);
            }
            holder.contentView.setText(StringUtil.trimOrEmpty(article.getDesc()));
            // Each title and URL goes through trimOrEmpty, so null fields reach the views as
            // strings; default_image is passed to the loader together with the URL.
            AsynImageLoader.getInsatnce(context).showImageAsyn(
                    holder.coverView,
                    StringUtil.trimOrEmpty(article.getImgS()),
                    R.drawable.default_image);
        }

        return convertView;
    }

    /**
     * 咨询的ViewHolder
     *
     */
    class ArticleViewHolder {
        /** 资讯的标题 */
        private TextView titleView;
        /** 资讯的简介 */
        private TextView contentView;
        /** 资讯的图标 */
        private ImageView coverView;
    }
}
