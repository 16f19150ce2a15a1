/*
 * Shows a tabbed list of encyclopedia articles: a horizontal strip of tab views sits above a
 * ViewPager whose pages are pull-to-refresh lists. Tapping a tab and swiping a page both end in
 * highlightTab and then a reload of the current page. Each load is sent by requestList, which
 * posts the start offset, the page size, a type id and modelId+1 to RequestCommand, with
 * listHandler as the callback. The inner pager adapter keeps one view, one data list and one list
 * adapter per page index, and appends results to whichever page is current. It shares the outer
 * loading flag and requestList with the activity.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.adapter.EncyListAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Ency;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.view.ui.refresh.PullToRefreshBase;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as its own page-change and click listener, so swipes arrive in onPageSelected and tab taps
 * arrive in onClick.
 */
public class EncyActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{

	private Resources resources;

	private EnjoyApplication app;
	
	/**
	 * Horizontal scroller that highlightTab moves so the selected tab is brought into view.
	 */
	private HorizontalScrollView tabScroll;
	
	/**
	 * Row of inflated tab items, one per title, rebuilt by showTabs; onClick treats only its
	 * direct children as tabs.
	 */
	private LinearLayout tabContainer;
	
	Context appContext;
	RequestTask command;
	ViewPager viewPager;
	EncyPagerAdapter adapter;
	/**
	 * Checked by loadCurrentPage: while it is true, loadCurrentPage sends no request.
	 */
	boolean loading;
	/**
	 * Sent to the server as modelId+1, so the default 0 goes out as 1.
	 */
	int modelId;
	
	/**
	 * Index of the highlighted tab, written by highlightTab and used to compute the scroll offset;
	 * 0 means scroll back to the start.
	 */
	int selectedIndex = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(EncyActivity.this);
		setContentView(R.layout.activity_ency_main);
		appContext = getApplicationContext();
		resources = getResources();
		app = (EnjoyApplication) getApplication();
		// initViews must run before any request so that the view fields and listeners exist by
		// then.
		initViews();
		
		loadFirstPage();
	}
	
	/**
	 * Requests offset 0 for the current typeId, which starts as "10" from its field initializer.
	 */
	private void loadFirstPage(){
		requestList(0, typeId);
	}
	
	/**
	 * Builds the form parameters for one list page and hands them to RequestCommand; results come
	 * back through listHandler, not as a return value. The typeId parameter shadows the field.
	 * Example: start 0, pageSize 10, typeId "10" and modelId 0 send start=0, pageSize=10,
	 * typeId=10, modelId=1.
	 */
	final void requestList(int start, String typeId){

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("start",start+""));
		params.add(new BasicNameValuePair("pageSize", pageSize+""));
		params.add(new BasicNameValuePair("typeId", typeId));
		params.add(new BasicNameValuePair("modelId", (modelId+1)+""));
		listHandler.setShow(true);
		RequestCommand.getInstance().requestEncyList(appContext, listHandler, params);
	}
	
	/**
	 * Reloads from offset 0 for the active typeId with refreshing set; appendData clears the
	 * current page's list only when it is called with refreshing true.
	 */
	final void refresh(){
		refreshing = true;
		requestList(0, typeId);
	}
	
	private void initViews(){
		showTitle(false);
		tabGroup = (RadioGroup)findViewById(R.id.ency_main_rg);
		tabGroup.setOnCheckedChangeListener(new EncyTypeCheckListener(EncyActivity.this));
		viewPager = (ViewPager) findViewById(R.id.ency_main_viewpager);
        viewPager.setOnPageChangeListener(this);
		searchEdit = (EditText) findViewById(R.id.ency_main_et);
		searchEdit.setOnClickListener(new SearchClickListener(EncyActivity.this));
		// Hides the keyboard, and TYPE_NULL stops the field from taking text input, so taps on it
		// go to the click listener set above.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		searchEdit.setInputType(InputType.TYPE_NULL);
		rmphRadio = (RadioButton) findViewById(R.id.ency_main_rmph_rb);
		
		htRadio = (RadioButton) findViewById(R.id.ency_main_ht_rb);
		tabScroll = (HorizontalScrollView) findViewById(R.id.ency_main_hs);
		tabContainer = (LinearLayout) findViewById(R.id.ency_main_container);
	}
	
	/**
	 * Forwards to showTabs. The raw List is converted unchecked, so any element that is not a
	 * String causes a ClassCastException at datas.get in showTabs.
	 */
	static void access$4600(EncyActivity activity, List list){
		activity.showTabs(list);
	}
	
	/**
	 * Rebuilds the strip from scratch, so repeated calls never duplicate tabs. Each title becomes
	 * an inflated item tagged with its index, which onClick reads back. Each item is a quarter of
	 * the screen width, so four tabs fill the screen and any further tabs scroll. Example: on a
	 * 1080 px wide screen each tab is 270 px.
	 */
	void showTabs(List<String> datas){
		tabContainer.removeAllViews();
		for(int i =0; i < datas.size(); i++){
			
			String item = datas.get(i);
			RelativeLayout tabItem = (RelativeLayout) getLayoutInflater().inflate(R.layout.adapter_talk_drink_item, null, false);
			tabItem.setBackgroundColor(getResources().getColor(R.color.white));
			TextView tabDesc = (TextView) tabItem.findViewById(R.id.talk_date_desc);
			tabDesc.setText(item);
			tabItem.setTag(i);
			tabItem.setOnClickListener(this);
			int width = DensityUtil.getScreenWidth(getApplicationContext());
			tabContainer.addView(tabItem, width/4, LinearLayout.LayoutParams.MATCH_PARENT);
		}
	}
	
	/**
	 * Forwards to highlightTab on the given activity.
	 */
	static void access$4700(EncyActivity activity, int index){
		activity.highlightTab(index);
	}
	
	/**
	 * Restyles every tab, making the given index bold with the checked background and all others
	 * plain on white. It records the selected view and index, then scrolls. An index outside
	 * 0..count-1 matches no tab and leaves selectedIndex and selectedView unchanged. getWidth
	 * returns 0 for tabs that have not yet been laid out.
	 */
	void highlightTab(int index){
		int count = tabContainer.getChildCount();
		
		for(int i =0; i < count; i++){
			View tabItem = tabContainer.getChildAt(i);
			if(i == index){
				TextView tabDesc = (TextView) tabItem.findViewById(R.id.talk_date_desc);
				tabDesc.setTextColor(getResources().getColor(R.color.f454545));
				tabDesc.setTypeface(null, Typeface.BOLD);
				tabDesc.setBackground(getResources().getDrawable(R.drawable.talk_eat_drink_top_checked));
				tabDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
				selectedView = tabItem;
				selectedIndex = i;
				
			}else{
				TextView tabDesc = (TextView) tabItem.findViewById(R.id.talk_date_desc);
				tabDesc.setTextColor(getResources().getColor(R.color.f454545));
				tabDesc.setBackgroundColor(getResources().getColor(R.color.white));
				tabDesc.setTypeface(null, Typeface.NORMAL);
				tabDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			}
		}
		// The offset is the summed width of the tabs left of the selection. Example: screen 1080,
		// tabs 270 each, selectedIndex 3 gives offset 810 and scrollX 810 - (1080-270)/2 = 405.
		// For index 1 the result is -135, and the scroll view clamps it to 0.
		if(selectedIndex != 0){
			// centre the selected tab in the scroll view
			int width = DensityUtil.getScreenWidth(appContext);
			int viewWidth = selectedView.getWidth();
			int offset =0;
			for(int i =0; i < selectedIndex; i++){
				offset +=tabContainer.getChildAt(i).getWidth();
			}
			int scrollX = offset - (width - viewWidth)/2;
			tabScroll.smoothScrollTo(scrollX, 0);
		}else{
			tabScroll.smoothScrollTo(0, 0);
		}
	}
	
	public void onTabShown() {
	}

	public void onTabHidden() {
	}

	@Override
	public void onClick(View v) {
		// Only children of the tab row are handled, and their tag holds the index set in showTabs.
		// typeIds and tabTitles must each have an entry for every tab index, or
		// ArrayIndexOutOfBoundsException is thrown.
		if(v.getParent() == tabContainer){
			Integer index = (Integer)v.getTag();
			highlightTab(index);
			
			typeId = typeIds[index];
			typeDesc = tabTitles.get(index);
			viewPager.setCurrentItem(index);
			
			// loadCurrentPage uses the adapter's currentPage and typeIdList entry, not the typeId
			// just set, and does nothing while loading is true.
			adapter.loadCurrentPage();
		}
	}
	
	/**
	 * Type id per tab position, read by onClick and onPageSelected.
	 */
	String[] typeIds;
	/**
	 * Number of items requested per page, sent as pageSize.
	 */
	int pageSize = 10;
	/**
	 * Builds every page view once and reuses it instead of inflating in instantiateItem.
	 * pageViews, pageData, adapters and pageStart are all indexed by the ViewPager position.
	 */
	class EncyPagerAdapter extends PagerAdapter{
        public static final int TAB_NEW = 0;
        public static final int TAB_HOT = 1;
        public static final int TAB_RANK = 2;
		/**
		 * The page that appendData and loadCurrentPage act on; it is set by setPrimaryItem and by
		 * onPageSelected.
		 */
		public int currentPage;
		private ArrayList<View> pageViews = new ArrayList<View>();
		
		List<List<Ency>> pageData = new ArrayList<List<Ency>>();
        private List<EncyListAdapter> adapters = new ArrayList<EncyListAdapter>();
        private LayoutInflater inflater;
        Context context;
        private int pageCount;
        private int[] pageOffsets;
        /**
         * Start offset per page; loadCurrentPage resets it to 0 before requesting.
         */
        int[] pageStart;
        String[] typeIdList;
        
		/**
		 * For each index it creates a view, an empty data list and an EncyListAdapter bound to
		 * that view's list, so all three lists end with exactly pageCount entries. typeIds needs
		 * at least pageCount entries for loadCurrentPage.
		 */
		public EncyPagerAdapter(Context context, int pageCount, String[] typeIds){
			inflater = LayoutInflater.from(context);
            this.context = context;
            this.pageCount = pageCount;
            this.pageOffsets = new int[this.pageCount];
            pageStart = new int[this.pageCount];
            typeIdList = typeIds;
            for (int i = 0; i < this.pageCount; i++) {
                this.pageViews.add(createPageView());
                pageData.add(new ArrayList<Ency>());
                // activity is declared further down, but as a field initializer it is assigned
                // before this constructor body runs, so it is not null here.
                adapters.add(new EncyListAdapter(app, activity, this.context));
                ((PullToRefreshListView) pageViews.get(i).findViewById(R.id.talk_eat_drink_new_list_lv)).setAdapter(adapters.get(i));
            }
		}
		
		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as the key, so identity comparison is
			// enough.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(pageViews.get(arg1 % pageCount));
		}

		@Override
		public void finishUpdate(View arg0) {
		}
		
		
		/**
		 * Outer activity handed to every EncyListAdapter.
		 */
		final EncyActivity activity = EncyActivity.this;
		/**
		 * Inflates one page and sets its list to pull in both directions; the refresh and
		 * item-click listeners both receive this adapter.
		 */
		private View createPageView() {
            PageHolder pageHolder = new PageHolder();
            View view = inflater.inflate(R.layout.talkeatdrink_viewpager_item, null);
            pageHolder.listView = (PullToRefreshListView) view.findViewById(R.id.talk_eat_drink_new_list_lv);
            pageHolder.listView.setMode(PullToRefreshBase.Mode.BOTH);
            pageHolder.listView.setOnRefreshListener(new EncyRefreshListener(EncyPagerAdapter.this));
            pageHolder.listView.setOnItemClickListener(new EncyItemClickListener(EncyPagerAdapter.this));
            return view;
        }
        public class PageHolder {
			PullToRefreshListView listView;
		}
        
        /**
         * Adds a result batch to the current page; with refreshing true the old items are cleared
         * first. Null or empty data leaves the list untouched, but onRefreshComplete still runs,
         * so the pull indicator stops either way. Example: 10 new items with refreshing false grow
         * a 10-item page to 20.
         */
        public void appendData(List<Ency> data, boolean refreshing){
        	if(data != null && data.size() > 0){
        		
        		if(refreshing){
	        		pageData.get(currentPage).clear();
	        	}
        		
	        	pageData.get(currentPage).addAll(data);
	        	adapters.get(currentPage).setData(pageData.get(currentPage));
	        	adapters.get(currentPage).notifyDataSetChanged();
        	}
        	
        	
			PullToRefreshListView loadMoreListView = (PullToRefreshListView) pageViews.get(currentPage).findViewById(R.id.talk_eat_drink_new_list_lv);
        	loadMoreListView.onRefreshComplete();
		}
        
        @Override
        public void setPrimaryItem(View arg0, int arg1, Object arg2) {
            // ViewPager passes the position it treats as current, which keeps currentPage in step
            // with it.
            setCurrentPage(arg1);
        }
        
        public void setCurrentPage(int page){
        		currentPage = page;
        }
        
        public int getCurrentPage(){
        	return currentPage;
        }
        @Override
        public Object instantiateItem(View arg0, int position) {
        	// The view is added at child index 0. If it already has a parent, addView throws, and
        	// the catch only logs. The same pre-built view is returned as the key either way.
        	try {
        		((ViewPager) arg0).addView(pageViews.get(position % pageCount), 0);
			} catch (Exception e) {
				Log.e("dev", "exception：" + e.getMessage());
			}
            return pageViews.get(position % pageCount);
        }
        /**
         * Restarts the current page at offset 0 by clearing its items and requesting with that
         * page's own type id. Tab taps and swipes that arrive while loading is true send nothing.
         */
        public void loadCurrentPage(){
        	if(!loading){
        		loading = true;
	        	pageStart[currentPage] = 0;
	        	if(pageData.get(currentPage) != null){
	        		pageData.get(currentPage).clear();
	        	}
        		requestList(pageStart[currentPage], typeIdList[currentPage]);
        	}        	
        }
    
    }
	
	/**
	 * Receives responses to requestList; because it is created in a field initializer, it exists
	 * before onCreate runs.
	 */
	HttpHandler listHandler = new EncyListHandler(this, this);
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int index) {
		// Swipe path: it mirrors onClick's highlighting and the typeId/typeDesc switch, then
		// points the adapter at the new index before reloading.
		highlightTab(index);			
		
		typeId = typeIds[index];
		typeDesc = tabTitles.get(index);
		
		adapter.setCurrentPage(index);
		adapter.loadCurrentPage();
	}

	private RadioGroup tabGroup;
	private EditText searchEdit;
	private RadioButton rmphRadio;
	private RadioButton htRadio;
	String typeId="10";
	String typeDesc = "热门推荐";
	View selectedView = null;
	boolean refreshing = true;
	/**
	 * Titles indexed like typeIds, read to set typeDesc.
	 */
	List<String> tabTitles = new ArrayList<String>();
}
