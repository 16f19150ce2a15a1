/*
 * Shows a full-screen popup that slides in from the bottom, with two wheels for picking a province
 * and a city. The names come from the geography list held by the application object. The
 * constructor fills provinceList and cityList, turns each wheel to the entry that matches the
 * strings passed in, and gives both wheels one shared scroll listener. provinceStr, cityStr,
 * procinceItem and cityItem hold the current choice. The getters turn the stored indexes back into
 * ids, and getCity rebuilds the city names for another province.
 */
package com.h5.diet.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.model.entity.City;
import com.h5.diet.model.entity.CityEntity;
import com.h5.diet.model.entity.Province;
import com.h5.diet.model.entity.ProvinceEntitItem;
import com.h5.diet.model.entity.ProvinceEntity;
import com.h5.diet.view.wheel.ArrayWheelAdapter;
import com.h5.diet.view.wheel.WheelView;

import java.util.List;

/**
 * 选择出生地
 */
public class BirthPlacePopWindow extends PopupWindow {
	private Button cancelBtn, submitBtn;
	private EnjoyApplication application;

	WheelView cityWheelView;
	String provinceStr, cityStr;
	private List<City> clist;
	WheelView provinceWheelView;
	private List<ProvinceEntitItem> geography;
	public String[] provinceList;
	public String[] cityList;
	public String[] areaList;
	private View mMenuView;
	private TextView birth_place_title;
	/**
	 * Wheel start index used when no name matches the incoming string, so the third entry is shown
	 * by default.
	 */
	private int provincePosition = 2;
	private int cityPosition = 2;
	private List<Province> plist;
	/**
	 * Wheel indexes read once the wheels are positioned; the id getters look up geography with
	 * them, so they must stay within the current lists.
	 */
	int procinceItem,cityItem;

	/**
	 * @param mContext
	 * @param itemsOnClick
	 * @param cityStr
	 * @param areaStr
	 */
	public BirthPlacePopWindow(Context mContext, View.OnClickListener itemsOnClick,
			String cityStr, String areaStr) {
		super(mContext);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_birth_place_layout,
				null);

		// 取消按钮
		mMenuView.setOnClickListener(new BirthPlaceCloseListener(this));
		birth_place_title = (TextView) mMenuView
				.findViewById(R.id.birth_place_title);
		cancelBtn = (Button) mMenuView.findViewById(R.id.bitrh_pop_submit_cancel_btn);
		submitBtn = (Button) mMenuView.findViewById(R.id.my_bitrh_pop_submit_btn);

		// The parameters shift: cityStr is the province to preselect and areaStr is the city. Both
		// must be set before ininProvinceData runs, because it matches names against them.
		this.provinceStr = cityStr;
		this.cityStr = areaStr;
		cancelBtn.setOnClickListener(new BirthPlaceCancelListener(this));
		submitBtn.setOnClickListener(itemsOnClick);

		ininProvinceData(mContext);

		provinceWheelView = (WheelView) mMenuView.findViewById(R.id.pop_province_wheel);
		provinceWheelView.setTextAdapter(new ArrayWheelAdapter<String>(
				mContext, provinceList));
		provinceWheelView.setCyclic(true);

		cityWheelView = (WheelView) mMenuView.findViewById(R.id.pop_city_wheel);
		cityWheelView.setTextAdapter(new ArrayWheelAdapter<String>(mContext,
				cityList));
		cityWheelView.setCyclic(false);

		provinceWheelView.setCurrentItem(provincePosition);
		cityWheelView.setCurrentItem(cityPosition);
		provinceWheelView.setVisibleItems(3);
		cityWheelView.setVisibleItems(3);

		procinceItem = provinceWheelView.getCurrentItem();
		cityItem = cityWheelView.getCurrentItem();
		// An empty input falls back to whatever the wheel shows, so a caller that passed nothing
		// still reads the displayed names.
		if (TextUtils.isEmpty(this.provinceStr)) {
			this.provinceStr = provinceWheelView.getCurrentItemValue();
		}
		if (TextUtils.isEmpty(this.cityStr)) {
			this.cityStr = cityWheelView.getCurrentItemValue();
		}
		// One listener instance is given this popup and the context, and both wheels share it.
		BirthPlaceWheelScrollListener olistener = new BirthPlaceWheelScrollListener(
				this, mContext);
		provinceWheelView.addScrollingListener(olistener);
		cityWheelView.addScrollingListener(olistener);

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
	public int getProcinceItem() {
		// Turns the wheel index into the province's id; index 2, for example, gives
		// geography.get(2).getId().
		return geography.get(procinceItem).getId();
	}

	public int getCityItem() {
		// Looks up the city id in the city list of the province at procinceItem, so both indexes
		// must refer to the same province.
		return (geography.get(procinceItem).getCity().get(cityItem)).getId();
	}
	public String getCityStr() {
		return cityStr;
	}

	public String getProvinceStr() {
		return provinceStr;
	}

	private void ininProvinceData(Context mContext) {
		application = (EnjoyApplication) ((Activity) mContext).getApplication();
		ProvinceEntity province = application.getProvince();
		// When the application holds no geography, nothing is loaded and the name arrays stay
		// null.
		if (province != null && province.getGeography().size() > 0) {
			geography = province.getGeography();
			provinceList = new String[geography.size()];
			for (int i = 0; i < geography.size(); i++) {
				String provinceName = geography.get(i).getName();
				// A name longer than six characters is cut to its first six characters plus "...",
				// so an eight-character name keeps six. The match against provinceStr compares
				// this shortened form.
				if (provinceName.length() > 6) {
					provinceName = provinceName.substring(0, 6) + "...";
				}
				provinceList[i] = provinceName;
				if (!TextUtils.isEmpty(provinceStr)
						&& provinceName.equals(provinceStr)) {
					provincePosition = i;
				}
			}

			// Loads cities for the matched province, or for index 2 when no province matched.
			List<CityEntity> cityEntityList = geography.get(provincePosition)
					.getCity();
			cityList = new String[cityEntityList.size()];
			for (int i = 0; i < cityEntityList.size(); i++) {
				String cityName = cityEntityList.get(i).getName();
				if (cityName.length() > 6) {
					cityName = cityName.substring(0, 6) + "...";
				}
				cityList[i] = cityName;
				if (!TextUtils.isEmpty(cityStr) && cityName.equals(cityStr)) {
					cityPosition = i;
				}

			}
		}
	}

	/**
	 * Builds the same two arrays from Province and City objects, using trimmed names that are not
	 * shortened.
	 */
	private void ininData(List<Province> plist) {
		if (plist != null && plist.size() > 0) {
			provinceList = new String[plist.size()];
			for (int i = 0; i < plist.size(); i++) {
				Province lib = plist.get(i);
				String bll = lib.getProvince().toString().trim();
				provinceList[i] = bll;
				if (!TextUtils.isEmpty(provinceStr) && bll.equals(provinceStr)) {
					provincePosition = i;
				}
			}

			clist = plist.get(provincePosition).getCitys();
			cityList = new String[clist.size()];
			for (int i = 0; i < clist.size(); i++) {
				City lib = clist.get(i);
				String bll = lib.getProvincialCity().toString().trim();
				cityList[i] = bll;
				if (!TextUtils.isEmpty(cityStr) && bll.equals(cityStr)) {
					cityPosition = i;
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
	 * Replaces cityList with the shortened city names of the given province. A null or empty city
	 * list leaves the previous array in place, and no wheel adapter is changed here.
	 */
	final void getCity(int province) {
		int len = 0;
		List<CityEntity> aerayList = geography.get(province).getCity();
		if (aerayList != null && aerayList.size() > 0) {
			len = aerayList.size();
			cityList = new String[len];
			for (int i = 0; i < aerayList.size(); i++) {
				CityEntity cityEntity = aerayList.get(i);
				String cityName = cityEntity.getName();
				if (cityName.length() > 6) {
					cityName = cityName.substring(0, 6) + "...";
				}
				cityList[i] = cityName;
			}
		}
	}

	public void setTitle(String titleStr){
		birth_place_title.setText(titleStr);
	}
}
