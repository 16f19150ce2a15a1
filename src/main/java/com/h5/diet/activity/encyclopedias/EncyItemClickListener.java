/*
 * Opens the detail screen for a tapped article in the current pager tab. It passes the article id
 * and the tab's type id and description in a bundle.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.h5.diet.model.entity.Ency;

import java.util.List;

class EncyItemClickListener implements AdapterView.OnItemClickListener {

		private final EncyActivity.EncyPagerAdapter pagerAdapter;

		EncyItemClickListener(EncyActivity.EncyPagerAdapter pagerAdapter) {
			this.pagerAdapter = pagerAdapter;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			List<Ency> pagelist = pagerAdapter.pageData.get(pagerAdapter.currentPage);
			// Position 0 is the list header, so position n maps to item n-1. For example, with 5
			// items, position 5 opens the fifth item and position 6 returns here.
			if (pagelist == null || pagelist.size() < arg2)
				return;
			// 列表第一行为下拉刷新头部，数据位置需减一
			Ency vo = pagelist.get(arg2 - 1);
			if (vo != null) {
				Bundle bundle = new Bundle();
				bundle.putString("id", vo.getId() + "");
				bundle.putString("type_id", pagerAdapter.activity.typeId);
				bundle.putString("type_desc", pagerAdapter.activity.typeDesc);
				pagerAdapter.activity.startActvity(pagerAdapter.context, EncyDetailActivity.class, bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		}
	}
