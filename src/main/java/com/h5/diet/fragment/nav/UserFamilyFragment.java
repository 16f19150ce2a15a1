/*
 * Shows the logged-in user's family members. The list is filled through the shared
 * UserFamilyHttpHandler from a family-list request and drawn by a FamilyAdapter. Row taps either
 * toggle a member's editing mark, when isEditing is set, or open FamilyInfoFragment for that
 * member. Members are added through the AddFamilyPopWindow callback commitAddFamily. addFamily
 * rewrites the local person store as "我" plus the given members. Birthday and user-detail requests
 * share the same handler.
 */
package com.h5.diet.fragment.nav;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.h5.diet.R;
import com.h5.diet.adapter.FamilyAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.db.dao.DataCleaner;
import com.h5.diet.common.RequestTask;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.fragment.user.FamilyInfoFragment;
import com.h5.diet.util.AnimationHelper;
import com.h5.diet.util.StringUtils;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Person;
import com.h5.diet.model.info.FamilyAddResultInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.popwindow.AddFamilyPopWindow;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用户家人信息
 */
public class UserFamilyFragment extends BaseFragment implements
		AdapterView.OnItemClickListener ,AddFamilyPopWindow.CommitAddFamilyLis{
	private LinearLayout layout;
	private View editeLayout;// 编辑布局
	private LinearLayout listLayout;
	private LinearLayout loginBtnLayout;
	private Button loginBtn;// 登录按钮
	private Button registerBtn;// 注册按钮
	private Button addFamliyBtn;// 添加家人按钮

	private RelativeLayout loginLayout;// 登录布局

	private ListView pullToRefreshListView;
	FamilyAdapter userFamilyAdapter;
	/**
	 * Handed to the adapter in initView; emptied before each family-list request, and indexed by
	 * row position in onItemClick.
	 */
	List<Person> list = new ArrayList<Person>();
	private UserLoginVo vo;
	private FamilyAddResultInfo familyAddResultInfo;
	private UserDetailInfoVo userDetailInfoVo;
	AddFamilyPopWindow addFamilyPopWindow;// 添加家人弹窗
	SelectPicPopupWindow menuWindow;// 生日设置
	String birthday;
	private Resources res;
	EnjoyApplication mApplication;

	/**
	 * When true, tapping a row toggles that member's editing mark instead of opening its details.
	 */
	private boolean isEditing;
	boolean isAddFamily;

	View.OnClickListener click_listener = new UserFamilyClickListener(this);

	/**
	 * Repeats initView's login branch for later use. The list is cleared and refetched only when
	 * user details are loaded; otherwise the old rows stay.
	 */
	public void refresh() {
		if (mApplication.getUserLoginVo() != null) {
			showNextButton(true);
			userDetailInfoVo = mApplication.getUserDetailVo();
			loginLayout.setVisibility(View.VISIBLE);
			loginBtnLayout.setVisibility(View.GONE);
			if (userDetailInfoVo != null) {
				list.clear();
				getFamilyInfo();
			}
		} else {
			showNextButton(false);
			loginLayout.setVisibility(View.GONE);
			loginBtnLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = (LinearLayout) inflater.inflate(
				R.layout.fragment_userfamily, container, false);

		initView();
		return layout;

	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mEventManager.registerListener("user_headimage_refresh",
				new UserFamilyRefreshListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(context, "userCenter");
		MobclickAgent.onPageStart("userCenter");

		setTitleName(title);
		showReturnButton(true);
		setNextName("编辑");
		// The edit button shows only when details are loaded and the login-button row is hidden,
		// which happens only in the logged-in branch.
		if (mApplication.getUserDetailVo() == null
				|| loginBtnLayout.getVisibility() != View.GONE) {
			showNextButton(false);
		} else {
			showNextButton(true);
		}
		// This replaces the UserFamilyManageListener set in initView, so after any resume the next
		// button uses UserFamilyEditListener.
		setNextButtonListener(new UserFamilyEditListener(this));

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("userCenter");

	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		res = getResources();
		Bundle bundle = getArguments();
		// Needs an attached activity; onCreateView runs while the fragment is attached.
		mApplication = (EnjoyApplication) getActivity().getApplication();
		// title comes from the base class and is defaulted only when empty.
		if (StringUtils.isEmpty((title))) {
			title = "我的家人";
		}
		setTitleName(title);
		showReturnButton(true);
		setNextName("编辑");
		setNextButtonListener(new UserFamilyManageListener(this));
		setLeftClick(new UserFamilyFinishListener(this));
		editeLayout = layout.findViewById(R.id.userfamily_edit);
		listLayout = (LinearLayout) layout
				.findViewById(R.id.userfamily_list_layout);
		loginBtnLayout = (LinearLayout) layout
				.findViewById(R.id.login_btn_layout);
		loginBtn = (Button) layout
				.findViewById(R.id.fragment_usercenter_login_btn);
		registerBtn = (Button) layout
				.findViewById(R.id.fragment_usercenter_register_btn);
		addFamliyBtn = (Button) layout
				.findViewById(R.id.framgent_add_family_button);
		loginLayout = (RelativeLayout) layout.findViewById(R.id.login_layout);
		pullToRefreshListView = (ListView) layout
				.findViewById(R.id.userfamily_list_lv);
		userFamilyAdapter = new FamilyAdapter(context);
		// The adapter is bound before any request is made, and setPersons gives it the same list
		// object that fetches refill.
		pullToRefreshListView.setAdapter(userFamilyAdapter);
		pullToRefreshListView.setLayoutAnimation(AnimationHelper.getLayoutAnimation());
		userFamilyAdapter.setPersons(list);
		pullToRefreshListView.setOnItemClickListener(this);

		loginBtn.setOnClickListener(click_listener);
		registerBtn.setOnClickListener(click_listener);
		addFamliyBtn.setOnClickListener(click_listener);

		vo = mApplication.getUserLoginVo();
		if (vo != null) {
			showNextButton(true);
			userDetailInfoVo = mApplication.getUserDetailVo();
			loginLayout.setVisibility(View.VISIBLE);
			loginBtnLayout.setVisibility(View.GONE);
			if (userDetailInfoVo != null) {
				list.clear();
				getFamilyInfo();
			}
		} else {
			showNextButton(false);
			loginLayout.setVisibility(View.GONE);
			loginBtnLayout.setVisibility(View.VISIBLE);
		}

		// This fragment is the popup's callback, so the submitted form values arrive in
		// commitAddFamily.
		addFamilyPopWindow = new AddFamilyPopWindow(context, this);
	}

	RequestTask command;
	HttpHandler handler = new UserFamilyHttpHandler(this, getActivity());

	/**
	 * 获取用户所有家庭成员信息
	 */
	final void getFamilyInfo() {
		// Re-reads the login each time; without a login the request goes out with no credential
		// fields.
		vo = mApplication.getUserLoginVo();
		List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
		if (vo != null) {
			nameValuePairList.add(new BasicNameValuePair("h5_uid", vo
					.getUid()));
			nameValuePairList.add(new BasicNameValuePair("h5_role", vo
					.getRole()));
			nameValuePairList.add(new BasicNameValuePair("h5_key", vo
					.getKey()));
		}
		handler.setContext(getActivity());
		RequestCommand.getInstance().requestUserFamilyList(context, handler,
				nameValuePairList);
	}

	// 更新生日信息
	final void saveUserBirthday() {
		vo = mApplication.getUserLoginVo();
		// menuWindow must already hold the popup, since the picked date is read from it.
		birthday = menuWindow.getBirthday();
		List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
		if (vo != null) {
			nameValuePairList.add(new BasicNameValuePair("h5_uid", vo
					.getUid()));
			nameValuePairList.add(new BasicNameValuePair("h5_role", vo
					.getRole()));
			nameValuePairList.add(new BasicNameValuePair("h5_key", vo
					.getKey()));
		}
		handler.setContext(getActivity());
		nameValuePairList.add(new BasicNameValuePair("birthday", birthday));
		RequestCommand.getInstance().modifyInfo(getActivity(), handler,
				nameValuePairList);
	}

	/**
	 * clearAll runs first, so the store ends up holding only this set. The user's own row ("我",
	 * with the login uid) goes in first. For example, two members give three rows. vo must already
	 * be set by initView or getFamilyInfo.
	 */
	final void addFamily(List<Person> list) {
		DataCleaner dataClearner = new DataCleaner(getActivity());
		dataClearner.clearAll();

		Person me = new Person();
		me.setId(vo.getUid());
		me.setFname("我");
		dataClearner.insertPerson(me);

		for (int i = 0; i < list.size(); i++) {
			dataClearner.insertPerson(list.get(i));
		}
	}

	/**
	 * 获取用户详细信息
	 */
	final void getUserDetailInfoRequest() {
		UserLoginVo vo = mApplication.getUserLoginVo();
		List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
		if (vo != null) {
			nameValuePairList.add(new BasicNameValuePair("h5_uid", vo
					.getUid()));
			nameValuePairList.add(new BasicNameValuePair("h5_role", vo
					.getRole()));
			nameValuePairList.add(new BasicNameValuePair("h5_key", vo
					.getKey()));
		}
		// Unlike the other requests, this one turns on the handler's show flag instead of
		// resetting its context.
		handler.setShow(true);
		RequestCommand.getInstance().requestUserDetailInfo(context, handler,
				nameValuePairList);
	}

	/**
	 * A host can register this callback to receive broadcast action names.
	 */
	private ActivitySendBrodcast activitySendBrodcast;
	private Intent intent;

	public void setActivitySendBrodcast(
			ActivitySendBrodcast activitySendBrodcast) {
		this.activitySendBrodcast = activitySendBrodcast;
	}

	public interface ActivitySendBrodcast {
		void sendBrodcast(String action);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View arg1,
			int position, long arg3) {
		// Positions beyond the list, and null entries, are ignored.
		if (list != null && list.size() > position) {
			Person person = list.get(position);
			if (person != null) {
				if (isEditing) {
					// Flips the member's editing flag in place and redraws the rows to show it.
					list.get(position).setEditing(
							!list.get(position).isEditing());
					userFamilyAdapter.notifyDataSetChanged();
				} else {
					// The member's name serves as both page title and nickName, with its id and
					// five-element value going to FamilyInfoFragment.
					Bundle bundle = new Bundle();
					bundle.putString("typeName", person.getFname());
					bundle.putString("id", person.getId());
					bundle.putString("wuxing", person.getFiveelement());
					bundle.putString("id", person.getId());
					bundle.putString("nickName", person.getFname());
					startFragment(R.id.usercenter_content_fragment,
							new FamilyInfoFragment(), bundle,
							"userInfoFragment");
				}
			}
		}
	}

	@Override
	public void commitAddFamily(String fname, String birthday,
			String height, String weight, String province, String city,String sex) {
		// Credentials are added only when logged in; each form field is then sent as the string it
		// arrived as.
		UserLoginVo vo = mApplication.getUserLoginVo();
		List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
		if (vo != null) {
			nameValuePairList.add(new BasicNameValuePair("h5_uid", vo
					.getUid()));
			nameValuePairList.add(new BasicNameValuePair("h5_role", vo
					.getRole()));
			nameValuePairList.add(new BasicNameValuePair("h5_key", vo
					.getKey()));
		}
		nameValuePairList.add(new BasicNameValuePair("fname", fname));
		nameValuePairList.add(new BasicNameValuePair("birthday", birthday));
		nameValuePairList.add(new BasicNameValuePair("height", height));
		nameValuePairList.add(new BasicNameValuePair("weight", weight));
		nameValuePairList.add(new BasicNameValuePair("province", province));
		nameValuePairList.add(new BasicNameValuePair("city", city));
		nameValuePairList.add(new BasicNameValuePair("sex", sex));
		handler.setContext(getActivity());
		RequestCommand.getInstance().familyAdd(getActivity(), handler,
				nameValuePairList);
	}

}
