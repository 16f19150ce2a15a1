/*
 * Opens the encyclopedia detail screen for a tapped article row. The row position indexes the
 * article list captured at construction. The article's id and menu type go into a Bundle as
 * strings, and the host activity's startActvity launches the screen with FLAG_ACTIVITY_NEW_TASK.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.h5.diet.activity.encyclopedias.EncyDetailActivity;
import com.h5.diet.model.entity.ArticalEntity;

import java.util.List;

class ArticleItemClickListener implements
        AdapterView.OnItemClickListener {
    final NavHomeActivity activity;
    private final List<ArticalEntity> articles;

    ArticleItemClickListener(NavHomeActivity activity,
            List<ArticalEntity> articles) {

        this.activity = activity;
        this.articles = articles;

    }

    @Override
    public void onItemClick(AdapterView<?> parent,
            View view, int position, long id) {
        // The list is read at click time, so position must be below articles.size(); otherwise
        // List.get throws IndexOutOfBoundsException before anything launches.
        ArticalEntity article = articles
                .get(position);
        Bundle bundle = new Bundle();
        bundle.putString("id",
                new StringBuilder(String.valueOf(article.getId()))
                        .toString());
        bundle
                .putString(
                        "type_id",
                        String.valueOf(article
                                .getMenu()));
        // The detail screen receives the raw menu type as type_id and, as type_desc, the label
        // that getTitleByType derives from that same value.
        bundle.putString("type_desc", activity.getTitleByType(
                article.getMenu()));
        bundle.putString("from", "0");
        activity.startActvity(activity.context, EncyDetailActivity.class,
                bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
