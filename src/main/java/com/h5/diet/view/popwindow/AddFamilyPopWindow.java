/*
 * Drives a bottom popup that walks the user through adding a family member over six pages stacked
 * in one inflated layout: nickname, sex, birthday with a two-hour period, height, weight, and home
 * province and city. The constructor builds every page up front, and the nextPageTo methods move
 * between pages by switching visibility and retitling the shared header with the chosen nickname.
 * Wheels and rulers write their picks into the shared current fields, birthday fields and province
 * and city strings, so later pages and the final submit read from one set of state. Per-page
 * buttons, wheels and the grid delegate to separate listener classes that receive this window.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.PersonGridAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.model.entity.City;
import com.h5.diet.model.entity.Person;
import com.h5.diet.model.entity.Province;
import com.h5.diet.util.CommonUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.view.ruler.TuneWheel;
import com.h5.diet.view.ruler.WeightWheel;
import com.h5.diet.view.wheel.ArrayWheelAdapter;
import com.h5.diet.view.wheel.NumericWheelAdapter;
import com.h5.diet.view.wheel.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Each page's views and listeners are wired once in the constructor; reset only switches
 * visibility back to the first page.
 */
public class AddFamilyPopWindow extends PopupWindow {
	
	
	
	/**
	 * Two panes inside the birthday page; reset shows bornLayout and hides birthStoneLayout.
	 */
	LinearLayout birthStoneLayout;
	LinearLayout bornLayout;
    	
	private Button page1Cancel;
	private Button page1_1Cancel;
	private Button page2Cancel;
	private Button page2CancelSub1;
	private Button page3Cancel;
	private Button page4Cancel;
	private Button page5Cancel;
	private Button page1_1nextB;
	private Button page3NextBtn;
	private Button page4NextBtn;
	private Button subBtn;
	private Button nextButton;
	private Button nextBtn;
	private Button submitBtn;
	
	
    private TextView popupwindow_date_title_tv;
    private TextView popupwindow_date_hello_tv;
    
    private GridView gridView;
    private PersonGridAdapter adapter;
    ImageView boyChecked;
    ImageView girlChecked;
    
    /**
     * Preset family entries for the nickname grid, filled in page1Init; the field initializer runs
     * before the constructor body, so the list exists by then.
     */
    List<Person> list = new ArrayList<Person>();
    
    TextView textView;
    
    EditText editText;
    TextView heightTitile;
    TextView weightTitle;
    List<City> clist;
    List<Province> plist;
    
    /**
     * Display names for the home wheels, rebuilt by ininData and getCity from the loaded Province
     * and City entries.
     */
    public  String [] provinceList;
    public String [] cityList;
    public String [] areaList;
    
    private String birthdayStr;
    
    /**
     * Wheel indexes matching provinceStr and cityStr; they stay 0 when those strings are unset or
     * not found.
     */
    private int provincePosition;
    private int cityPosition;
    
    String birthday;
    String cityStr;
    String provinceStr;
    
    TuneWheel heightWheel;
    WeightWheel currentWheel;
    
    /**
     * Answers gathered across the pages; currentSex starts at "0", which page1_1Init shows as the
     * girl icon checked.
     */
    String currentNickName="";
    String currentBirthday="";
    String currentHeight = "";
    String currentWeight="";
    String currentProvince ="";
    String currentCity = "";
    String currentSex ="0";
    
    Context context;
    EnjoyApplication mApplication;
    View mMenuView;
    View page1;
    View page2;
    View page3;
    View page4;
    View page5;
    View page1_1;
    private int curyear;
	private int curMinutes;
	private int curDays;
	/**
	 * Base year of the birthday wheel; page2Init sets it so that the year equals poor plus the
	 * year wheel index.
	 */
	int poor;
	int dayNum;
    public static String [] heightStr = new String[81];
    boolean isJumpSex = false;
    CommitAddFamilyLis listener ;
    
	
	/**
	 * Page init order matters: page1Init sets the popup's content view and window options, and
	 * page2Init depends on initData having parsed the default birthday.
	 */
	public AddFamilyPopWindow(Context context, CommitAddFamilyLis listener){
		super(context);
		this.context = context;
		this.listener = listener;
		mApplication = EnjoyApplication.getInstance();
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       mMenuView = inflater.inflate(R.layout.popwindow_add_family_layout, null);
       page1 =  mMenuView.findViewById(R.id.add_family_page1);
       page2 =  mMenuView.findViewById(R.id.add_family_page2);
       page3 =  mMenuView.findViewById(R.id.add_family_page3);
       page4 =  mMenuView.findViewById(R.id.add_family_page4);
       page5 =  mMenuView.findViewById(R.id.add_family_page5);
       page1_1 = mMenuView.findViewById(R.id.add_family_page1_1);
       page1Init();
       page1_1Init();
       page2Init();
       page3Init();
       page4Init();
       page5Init();
		
		
	}
	
	
	/**
	 * Callback handed the seven collected answers as strings.
	 */
	public interface CommitAddFamilyLis{
		
		public void commitAddFamily(String nickName, String birthDay, String height, String weight, String province, String city,String sex);
		
	}
	
	/**
	 * Sets both sex icons from currentSex: "1" marks the boy icon checked, and any other value
	 * marks the girl icon.
	 */
	private void  page1_1Init(){
		page1_1Cancel = (Button)mMenuView.findViewById(R.id.add_family_page1_1_cancel);
		page1_1nextB = (Button)mMenuView.findViewById(R.id.add_family_page1_1_nextButton);
		boyChecked =(ImageView)mMenuView.findViewById(R.id.add_family_page1_1_boy_checked);
	    girlChecked =(ImageView)mMenuView.findViewById(R.id.add_family_page1_1_girl_checked);
		if(currentSex.equals("1")){
    		boyChecked.setBackgroundResource(R.drawable.male_sex_icon_checked);
    		girlChecked.setBackgroundResource(R.drawable.female_sex_icon_check);
		}else{
			boyChecked.setBackgroundResource(R.drawable.male_sex_icon_check);
    		girlChecked.setBackgroundResource(R.drawable.female_sex_icon_checked);
 
		}
		page1_1Cancel.setOnClickListener(new AddFamilyPageClickListener(this));
		 page1_1nextB.setOnClickListener(new ToBirthDayClickListener(this));
		boyChecked.setOnClickListener(new BoySexClickListener(this));
     	girlChecked.setOnClickListener(new GirlSexClickListener(this));
	}
	
	 
	 
	/**
	 * Only page visibility, the title and the nickname text are restored; current values, birthday
	 * fields and wheel positions keep their last values.
	 */
	public void reset(){
		 textView.setText("我添加的家人是?"); 
		 page1.setVisibility(View.VISIBLE);
		 bornLayout.setVisibility(View.VISIBLE);
		 birthStoneLayout.setVisibility(View.GONE);
		 
		 editText.setText("");
		 page1_1.setVisibility(View.GONE);
		 page2.setVisibility(View.GONE);
		 page3.setVisibility(View.GONE);
		 page4.setVisibility(View.GONE);
		 page5.setVisibility(View.GONE);
	 }
	public String getCityStr() {
		return cityStr;
	}
	
	public String getProvinceStr() {
		return provinceStr;
	}
	/**
	 * Fills provinceList, then builds cityList from the province at provincePosition, so the city
	 * wheel opens on the cities of the matched province, or of the first one when provinceStr is
	 * unset.
	 */
	private void ininData(List<Province> plist){
		if(plist!=null){
			provinceList = new String[plist.size()];
			if(plist!=null||plist.size()>0){
				for(int i =0;i<plist.size();i++){
					Province province = plist.get(i);
					String name =  province.getProvince().toString().trim();
					provinceList[i] = name;
					// If a name appears more than once, the last match wins, because the loop
					// keeps overwriting the position.
					if(!TextUtils.isEmpty(provinceStr)&&name.equals(provinceStr)){
						provincePosition = i;
					}
				}
				// The city list comes from the province index found above, so the province loop
				// must finish first.
				clist = plist.get(provincePosition).getCitys();
				cityList = new String[clist.size()];
				for(int j =0;j<clist.size();j++){
					City city = clist.get(j);
					String name = city.getProvincialCity().toString().trim();
					cityList[j] = name;
					if(!TextUtils.isEmpty(cityStr)&&name.equals(cityStr)){
						cityPosition = j;
					}
				}
			}
			
		}
		return;
	}
	
	public void setProvinceStr(String provinceStr) {
		this.provinceStr = provinceStr;
	}
	public void setCityStr(String cityStr) {
		this.cityStr = cityStr;
	}
	/**
	 * Replaces cityList with the names of the given cities, in list order.
	 */
	final void getCity(final List<City> clist){
		if(clist!=null||clist.size()>0){
			cityList = new String[clist.size()];
			
			for(int i =0;i<clist.size();i++){
				City city = clist.get(i);
				String name =  city.getProvincialCity().toString().trim();
				cityList[i] = name;
				
			}
		}
		return;
	}
	
	/**
	 * Province and city strings only match if setProvinceStr and setCityStr were called before
	 * ininData; from the constructor they are still unset, so both positions stay 0.
	 */
	private void page5Init(){
		plist = CommonUtil.loadProvinces(context);
		   LayoutInflater mInflater = (LayoutInflater) context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		    submitBtn = (Button)mMenuView.findViewById(R.id.add_family_page5_submit_btn);
			page5Cancel = (Button)mMenuView.findViewById(R.id.add_family_page5_cancel);
			page5Cancel.setOnClickListener(new WeightPageClickListener(this));
			submitBtn.setOnClickListener(new CommitFamilyClickListener(this));
	        // Must run before the wheels are built, since their adapters take provinceList and
	        // cityList.
	        ininData(plist);
	        WheelView wvProvince = (WheelView)mMenuView.findViewById(R.id.pop_province_wheel);
			wvProvince.setTextAdapter(new ArrayWheelAdapter<String>(context,provinceList));
			wvProvince.setCyclic(true);
			WheelView wvCity = (WheelView)mMenuView.findViewById(R.id.pop_city_wheel);
			wvCity.setTextAdapter(new ArrayWheelAdapter<String>(context,cityList));
			wvCity.setCyclic(true);
			// A failure while positioning the wheels is printed and the wheels keep their default
			// item.
			try{
				wvProvince.setCurrentItem(provincePosition);
				wvCity.setCurrentItem(cityPosition);
			}catch(Exception e){
				e.printStackTrace();
			}
			// Defaults the home strings to the wheels' current items, so a user who never scrolls
			// still submits a value.
			if(TextUtils.isEmpty(provinceStr))
			  provinceStr = wvProvince.getCurrentItemValue();
			if(TextUtils.isEmpty(cityStr))
			  cityStr = wvCity.getCurrentItemValue();
			// One listener is shared by both wheels and gets both, so scrolling either one can
			// update the other.
			ProvinceWheelScrollListener listener = new ProvinceWheelScrollListener(this,wvProvince,wvCity);
			wvProvince.addScrollingListener(listener);
			wvCity.addScrollingListener(listener);
	}
	
	/**
	 * The initial weight is read from the ruler once here, so currentWeight has a value even if
	 * the user never moves it.
	 */
	private void page4Init(){
	     currentWheel = (WeightWheel)mMenuView.findViewById(R.id.ruler_weight_wheel);
		 weightTitle = (TextView)mMenuView.findViewById(R.id.weight_mearsure_value);
		 page4NextBtn = (Button)mMenuView.findViewById(R.id.add_family_page4_nextButton);
		
		 currentWheel.setValueChangeListener(new WeightValueChangeListener(this));
		 page4NextBtn.setOnClickListener(new WeightConfirmClickListener(this));
		 currentWeight = currentWheel.getValue()+"";
	
		 weightTitle.setText(currentWeight);
		 page4Cancel = (Button)mMenuView.findViewById(R.id.add_family_page4_cancel);
		 page4Cancel.setOnClickListener(new AddFamilyHeightClickListener(this));
	}
	
	 /**
	  * Returns the stored currentWeight rather than reading the ruler, unlike getPersonHeight.
	  */
	 final String  getPersonWeight(){
		return currentWeight;
	}
	
	
	private void page3Init(){
		 heightWheel = (TuneWheel) mMenuView.findViewById(R.id.ruler_tunewheel);
		 page3Cancel = (Button)mMenuView.findViewById(R.id.add_family_page3_cancel);
		 heightTitile = (TextView)mMenuView.findViewById(R.id.height_mearsure_value);
		 heightTitile.setText(getPersonHeight());
		 page3Cancel.setOnClickListener(new AddFamilyBirthClickListener(this));
		 heightWheel.setValueChangeListener(new AddFamilyHeightChangeListener(this));
		 page3NextBtn = (Button)mMenuView.findViewById(R.id.add_family_page3_nextButton);
		 page3NextBtn.setOnClickListener(new AddFamilyNextPageListener(this));
	}
	
	/**
	 * Reads the ruler live on each call, so the result always matches its current position.
	 */
	final String getPersonHeight() {
		return  heightWheel.getValue()+"";		
	}
	
	
	
	/**
	 * Defaults for the birthday; yearTime, monthTime, dayTime and shichen are overwritten by
	 * page2Init from the wheel positions.
	 */
	String shichen = CommonUtil.getTimeSegment("巳:09:00-10:59");
	int yearTime = 1920;
	int monthTime = 11;
	int dayTime = 11;
	/**
	 * Seed for the wheel positions, in the form year-month-day followed by a space and a two-hour
	 * period name.
	 */
	private String intiBirthdayValue = "1985-06-15 卯时";  
	private int yearPoint =20;
	private int monthPoint =10;
	private int dayPoint = 10;
	private int birthStonePoint = 5;
	String chinaBirthday;
	/**
	 * Turns intiBirthdayValue into zero-based wheel indexes. Example: "1985-06-15 卯时" splits into
	 * "1985", "06" and "15 卯时"; if the parses yield 1985, 6 and 15, the indexes are 85, 5 and 14.
	 * Parse errors are printed and leave the defaults of 20, 10, 10 and 5.
	 */
	private void initData(){
		try{
			if(!TextUtils.isEmpty(intiBirthdayValue)){
				String [] value= intiBirthdayValue.split("-");
				if(value!=null&&value.length>=3){
					yearPoint = StringUtil.parseIntClampZero(value[0].trim().toString())-1900;
					monthPoint = StringUtil.parseIntClampZero(value[1].trim().toString())-1;
					String birthdayDate = value[2].toString();
					// The first two characters of the third part are the day, so the day must be
					// written with two digits.
					dayPoint = StringUtil.parseIntClampZero(birthdayDate.substring(0,2).trim().toString())-1;
					// The period name is the single character just before 时; with "15 卯时" the
					// index of 时 is 4, so substring(3,4) gives 卯.
					int cnt = birthdayDate.indexOf("时");
					String stoneValue = birthdayDate.substring(cnt-1,cnt).trim().toString();
					birthStonePoint = getPoint(stoneValue);
				}
			}
		}catch(NumberFormatException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	/**
	 * Returns the index of the first period name whose first character equals stoneValue, or 5
	 * when none matches, the same as the birthStonePoint default.
	 */
	private int getPoint(String stoneValue){
		for(int i =0;i<chinaBirthdayStr.length;i++){
			if(stoneValue.equals(chinaBirthdayStr[i].trim().toString().substring(0,1))){
				return i;
			}
		}
		return 5;
	}
	/**
	 * Initialized before the constructor body like every field initializer, so page2Init can use
	 * it.
	 */
	private  String[] chinaBirthdayStr =CommonUtil.SHICHEN_NAMES;
	/**
	 * Builds two forms of the date. With monthTime 6 and dayTime 5, birthday starts "1985-06-05"
	 * with zero padding, while birthdayStr uses "1985-6-5" without padding.
	 */
	final void setBirthday(){
		String month = monthTime<=9?("0"+monthTime):(""+monthTime), day=dayTime<=9?("0"+dayTime):(""+dayTime);
		birthday = yearTime+"-"+month+"-"+day;
		// Drops the first character of shichen and appends ":00" after the date.
		birthday = birthday+ " "+shichen.substring(1)+":00";
		// birthdayStr is only refreshed when a period name has been read, so it keeps its old
		// value otherwise.
		if(!TextUtils.isEmpty(chinaBirthday)){
			birthdayStr = yearTime+"-"+monthTime+"-"+dayTime+" "+CommonUtil.getShichenHour(chinaBirthday);
		}
	}
	/**
	 * Returns the number of days in month curMinutes (1 to 12) of year poor. Examples: 2 in 2000
	 * gives 29, 2 in 1900 gives 28, 9 gives 30 and 7 gives 31.
	 */
	final int  setwheelDay(int poor, int curMinutes){
		int d;
		//判断大小月及是否闰年,用来确定"日"的数据
		if (curMinutes == 2) {
			//年数为4或400的倍数的2月为29天
			if (poor % 4 == 0 && poor % 100 != 0 | poor % 400 == 0) {
				// Because | binds tighter than &&, the test reads divisible by 4 and (not by 100
				// or by 400): 2024 and 2000 count as leap years, and 1900 does not.
				d = 29;
			} else {
				d = 28;
			}
		} else {
			//大月
			d = 31;
		}
		//月数为4、6、9、11为30天
		if (curMinutes == 4 || curMinutes == 6 || curMinutes == 9 || curMinutes == 11) {
			// Checked after the February branch, so these four months override the default of 31.
			d = 30;
		}
		return d;
	}


	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getBirthdayStr() {
		return birthdayStr;
	}
	/**
	 * Returns true only when curdates falls on a later day than today. Today is formatted and
	 * parsed back so its time of day is dropped, and parse reads only the leading date, so
	 * trailing time text in curdates is ignored.
	 */
	final boolean comPare(String curdates) {// false小于，true大于

		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
		String currentTime = fmt.format(new Date(System.currentTimeMillis()));
		Calendar curCalendar = Calendar.getInstance();
		Calendar curdateCalendar = Calendar.getInstance();
		try {
			// If curdates does not parse, its calendar keeps the current instant, which is after
			// today's midnight, so the result is true.
			curCalendar.setTime(fmt.parse(currentTime));
			curdateCalendar.setTime(fmt.parse(curdates));
		} catch (ParseException e) {
		}
		// Today's own date gives compareTo 0, so it returns false.
		return curCalendar.compareTo(curdateCalendar) >= 0 ? false: true;
		
	}

	/**
	 * The label tells the shared change listener which wheel changed: year, month, day, or an
	 * empty string for the period wheel.
	 */
	private void addChangingListener(WheelView wheel, String label) {
		wheel.addChangingListener(new AddFamilyWheelChangeListener(this,label));
	}
	/**
	 * Besides the nickname page, this sets up the popup itself, and it must run first because the
	 * other pages are looked up inside mMenuView.
	 */
	private void page1Init(){
		textView = (TextView)mMenuView.findViewById(R.id.add_family_tv);
		gridView = (GridView) mMenuView.findViewById(R.id.add_family_gv);
		editText = (EditText)mMenuView.findViewById(R.id.add_family_nickname);
		 nextButton = (Button)mMenuView.findViewById(R.id.add_family_nextButton);
		 page1Cancel = (Button)mMenuView.findViewById(R.id.add_family_page1_cancel);
		adapter = new PersonGridAdapter(context);
		
		
		// Eight preset relation names, shown in this order in the grid.
		Person person = new Person();
		person.setFname("爸爸");
		list.add(person);
		Person person2 = new Person();
		person2.setFname("妈妈");
		list.add(person2);
		Person person3 = new Person();
		person3.setFname("姐姐");
		list.add(person3);
		Person person4 = new Person();
		person4.setFname("哥哥");
		list.add(person4);
		Person person5 = new Person();
		person5.setFname("弟弟");
		list.add(person5);
		Person person6 = new Person();
		person6.setFname("妹妹");
		list.add(person6);
		Person person7 = new Person();
		person7.setFname("闺蜜");
		list.add(person7);
		Person person8 = new Person();
		person8.setFname("男友");
		list.add(person8);
		adapter.setPersons(list);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new NickNameItemClickListener(this));
		 
		page1Cancel.setOnClickListener(new CancelClickListener(this));
		 nextButton.setOnClickListener(new NickNameNextClickListener(this));
		// Full width and content height make the popup fill the screen width and hold to its
		// layout.
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.FILL_PARENT);  
        this.setHeight(LayoutParams.WRAP_CONTENT);  
        this.setFocusable(true);  
        this.setAnimationStyle(R.style.AnimBottom);  
        // Semi-transparent black: alpha 0xb0 over black.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);  
        // Touches on the root view go to a separate listener that receives this window.
        mMenuView.setOnTouchListener(new OutsideTouchListener(this));
	}
	
	/**
	 * Builds the year, month, day and period wheels, positions them from initData, and seeds
	 * yearTime, monthTime, dayTime, shichen and the birthday strings from those positions.
	 */
	private void page2Init(){
		 nextBtn = (Button)mMenuView.findViewById(R.id.next_btn);
	     subBtn = (Button)mMenuView.findViewById(R.id.submit_btn);
	     birthStoneLayout = (LinearLayout)mMenuView.findViewById(R.id.birth_stone_layout);
	     bornLayout = (LinearLayout)mMenuView.findViewById(R.id.born_layout);
	   	 page2Cancel = (Button)mMenuView.findViewById(R.id.add_family_page2_cancel);
	   	page2CancelSub1 = (Button)mMenuView.findViewById(R.id.add_family_page2_cancel_sub1);
	   	page2CancelSub1.setOnClickListener(new BornLayoutClickListener(this));
	   	page2Cancel.setOnClickListener(new BackToPreviousPageListener(this));
	   	 subBtn.setOnClickListener(new  BirthdayConfirmClickListener(this));
	     nextBtn.setOnClickListener(new BirthdayValidateClickListener(this));
	      // Must run before the wheels are created, since the day count and initial items use its
	      // indexes.
	      initData();
	     WheelView stone = (WheelView) mMenuView.findViewById(R.id.birth_stone_wheelview);
 	    stone.setTextAdapter(new ArrayWheelAdapter<String>(context,chinaBirthdayStr));
 	    stone.setVisibleItems(5);
 	    stone.setCyclic(true);
   	  Calendar c = Calendar.getInstance();		
   	  Calendar curc = Calendar.getInstance();
 	  // curMinutes is the zero-based month here and is made one-based below.
 	  curyear = curc.get(Calendar.YEAR);
      curMinutes = curc.get(Calendar.MONTH);
      curDays = curc.get(Calendar.DAY_OF_MONTH);   
      // c and curc are both read at construction, so this normally comes to 1900, the first year
      // on the year wheel; a year index of 85 then means 1985.
      poor = curyear-(c.get(Calendar.YEAR)-1900);		   
	   	 
       WheelView year = (WheelView) mMenuView.findViewById(R.id.birthday_year);
       // The year wheel runs from 1900 to the current year, so its index plus poor gives the year.
       NumericWheelAdapter yearAdapter = new NumericWheelAdapter(1900, c.get(Calendar.YEAR));
       year.setAdapter(yearAdapter );
       year.setLabel("年");
       year.setCyclic(true);
       
       WheelView month = (WheelView) mMenuView.findViewById(R.id.birthday_month);
       NumericWheelAdapter monthAdapter = new NumericWheelAdapter(1, 12, "%02d");
       month.setAdapter(monthAdapter);
       month.setLabel("月");
       month.setCyclic(true);
       
        // Calendar.MONTH counts from zero, so one is added.
        curMinutes = curMinutes+1;//获得的月份是从零开始计算的
       
       WheelView day = (WheelView) mMenuView.findViewById(R.id.birthday_day);
       // With the default seed, setwheelDay(85 + 1900, 5 + 1) gives 30, so the day wheel runs from
       // 01 to 30.
       dayNum = setwheelDay(yearPoint + poor, monthPoint + 1);
       NumericWheelAdapter dayAdapter = new NumericWheelAdapter(1, dayNum, "%02d");
       day.setAdapter(dayAdapter);
       day.setLabel("日");
       day.setCyclic(true);
       // The indexes from initData select 1985, June, the 15th and the matched period.
       year.setCurrentItem(yearPoint);
       month.setCurrentItem(monthPoint);
       day.setCurrentItem(dayPoint);
       stone.setCurrentItem(birthStonePoint);
       
       addChangingListener(month, "月");
       addChangingListener(year, "年");
       addChangingListener(day, "日");
       addChangingListener(stone, "");
       // Reads back the positioned wheels so the stored birthday matches what is shown: 1900 + 85
       // = 1985, 5 + 1 = 6, 14 + 1 = 15.
       yearTime = poor+year.getCurrentItem();
       monthTime = month.getCurrentItem()+1;
       dayTime = day.getCurrentItem()+1;
       chinaBirthday = stone.getCurrentItemValue();
       // shichen must be set before setBirthday, which appends part of it to birthday.
       shichen = CommonUtil.getTimeSegment(stone.getCurrentItemValue());
 	  setBirthday();
 	  
       // One scroll listener receives all four wheels, so it can recompute the date from any of
       // them.
       BirthdayWheelScrollListener birthdayListener = new BirthdayWheelScrollListener(this,year,month,day,stone);
       year.addScrollingListener(birthdayListener);
     month.addScrollingListener(birthdayListener);
     day.addScrollingListener(birthdayListener);
     stone.addScrollingListener(birthdayListener);
		
	}
	
	/**
	 * Leaves the sex page for the birthday page only when a nickname is set; otherwise it shows a
	 * toast and stays put.
	 */
	final void nextPageToBirthDay(){
		if(TextUtils.isEmpty(currentNickName)){
			
			ToastUtils.showToast(context, "请选择家人");
		}else{
			
			page1_1.setVisibility(View.GONE);
			 page2.setVisibility(View.VISIBLE);
			textView.setText(currentNickName+"的生日是?"); 
			
		}
	}

	/**
	 * Needs a nickname, as nextPageToBirthDay does; it then toggles the soft keyboard and moves to
	 * the sex page.
	 */
	final void nextPageToSex(){
		if(TextUtils.isEmpty(currentNickName)){
			ToastUtils.showToast(context, "请选择家人");
		}else{
			// toggleSoftInput switches the keyboard's current state rather than always hiding it.
			InputMethodManager imm = (InputMethodManager)
					 context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);  
			page1.setVisibility(View.GONE);
			page1_1.setVisibility(View.VISIBLE);
			textView.setText(currentNickName+"的性别是?");
			
			
		}
	} 
	/**
	 * The steps from birthday to height, weight and hometown do no checks; each hides one page,
	 * shows the next and retitles the header.
	 */
	final void nextPageToHeight(){
		page2.setVisibility(View.GONE);
		page3.setVisibility(View.VISIBLE);
		textView.setText(currentNickName+"的身高是?");
	}
	
	final void nextPageToWeight(){
		page3.setVisibility(View.GONE);
		page4.setVisibility(View.VISIBLE);
		textView.setText(currentNickName+"的体重是?");
		
	}
	final void nextPageToHometown(){
		page4.setVisibility(View.GONE);
		page5.setVisibility(View.VISIBLE);
		textView.setText(currentNickName+"的故乡在?");
		
	}
}
