/*
 * Shows a province-and-city picker with two wheels over a transparent background, using the
 * province list that CommonUtil.loadProvinces returns. The constructor stores the preselected
 * names. ininData then turns the provinces, and the cities of the selected province, into label
 * arrays and records the matching indexes where the wheels start. provinceStr and cityStr hold the
 * current choice: they come from the arguments or, when those are empty, from the wheels' start
 * values. The setters and the package-private getCity let code in this package change that state
 * and cityList. The scroll listener receives this window and the context, and the caller's submit
 * listener can read the choice through the getters.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.h5.diet.R;
import com.h5.diet.model.entity.City;
import com.h5.diet.model.entity.Province;
import com.h5.diet.util.CommonUtil;
import com.h5.diet.view.wheel.ArrayWheelAdapter;
import com.h5.diet.view.wheel.WheelView;

import java.util.List;

/**
 * 选择省市
 */
public class AddressCityPop extends PopupWindow {

	private Button cancelBtn, submitBtn;
	WheelView city;
	String provinceStr, cityStr;
	List<City> clist;
	WheelView province;
	List<Province> plist;
	/**
	 * Label arrays that the wheel adapters are built from.
	 */
	public  String[] provinceList;
	public  String[] cityList;
	public  String[] areaList;
	private View mMenuView;
	/**
	 * Index of the preselected province in provinceList; it stays 0, the first entry, when no name
	 * matches.
	 */
	private int provincePosition=0;
	private int cityPosition=0;

	public AddressCityPop(Context mContext, View.OnClickListener itemsOnClick,
			String cityStr, String areaStr) {
		super(mContext);
		plist= CommonUtil.loadProvinces(mContext);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_address_pop_layout,
				null);

		// 取消按钮
		mMenuView.setOnClickListener(new AddressCityCloseListener(this));
		cancelBtn = (Button) mMenuView
				.findViewById(R.id.bitrh_pop_submit_cancel_btn);
		submitBtn = (Button) mMenuView
				.findViewById(R.id.my_bitrh_pop_submit_btn);
		// The parameter cityStr becomes the province name and areaStr becomes the city name.
		this.provinceStr = cityStr;
		this.cityStr = areaStr;
		cancelBtn.setOnClickListener(new AddressCityCancelListener(this));

		submitBtn.setOnClickListener(itemsOnClick);

		// Must run before the wheels are built, because it fills provinceList, cityList and the
		// start indexes they use.
		ininData(plist);
		
		province = (WheelView) mMenuView.findViewById(R.id.pop_province_wheel);
		province.setTextAdapter(new ArrayWheelAdapter<String>(mContext,
				provinceList));
		province.setCyclic(true);

		city = (WheelView) mMenuView.findViewById(R.id.pop_city_wheel);
		city.setTextAdapter(new ArrayWheelAdapter<String>(mContext, cityList));
		city.setCyclic(true);

		province.setCurrentItem(provincePosition);
		city.setCurrentItem(cityPosition);
		province.setVisibleItems(5);

		// An empty preselection takes the label at the wheel's start index, so the getters return
		// a shown name rather than the empty input.
		if (TextUtils.isEmpty(this.provinceStr)) {
			this.provinceStr = province.getCurrentItemValue();
		}
		if (TextUtils.isEmpty(this.cityStr)) {
			this.cityStr = city.getCurrentItemValue();
		}
		AddressCityWheelScrollListener olistener = new AddressCityWheelScrollListener(
				this, mContext);
		province.addScrollingListener(olistener);
		city.addScrollingListener(olistener);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.FILL_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);

		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public String getCityStr() {
		return cityStr;
	}

	public String getProvinceStr() {
		return provinceStr;
	}

	/**
	 * A later match overwrites an earlier one, so with duplicate names the last index wins. Only
	 * the selected province's cities are listed. A null province list leaves both arrays null; an
	 * empty list gives an empty provinceList and leaves cityList null.
	 */
	private void ininData(List<Province> plist) {
		if (plist != null) {
			provinceList = new String[plist.size()];
			if(plist != null && plist.size() > 0){
				for (int i = 0; i < plist.size(); i++) {
					Province lib = plist.get(i);
					String bll = lib.getProvince().toString().trim();
					provinceList[i] = bll;
					if (!TextUtils.isEmpty(provinceStr) && bll.equals(provinceStr))
					{
						provincePosition = i;
					}
				}
				
				clist=plist.get(provincePosition).getCitys();
				cityList = new String[clist.size()];
				for (int i = 0; i < clist.size(); i++) {
					City lib = clist.get(i);
					String bll = lib.getProvincialCity().toString().trim();
					cityList[i] = bll;
					if (!TextUtils.isEmpty(cityStr) && bll.equals(cityStr))
					{
						cityPosition = i;
					}
				}	
			}
		}
	}

	public void setProvinceStr(String provinceStr) {
		this.provinceStr = provinceStr;
	}

	public void setCityStr(String cityStr) {
		this.cityStr = cityStr;
	}

	/**
	 * Rebuilds cityList from the given cities and leaves it unchanged if the list is null or
	 * empty. It only fills the array; it does not replace any wheel's adapter.
	 */
	final void getCity(List<City> strs) {
		int len = 0;
		if (strs != null && strs.size() > 0) {
			len = strs.size();
			cityList = new String[len];
			for (int i = 0; i < strs.size(); i++) {
				City lib = strs.get(i);
				String bll = lib.getProvincialCity().toString().trim();
				cityList[i] = bll;
			}
		}
	}

}
