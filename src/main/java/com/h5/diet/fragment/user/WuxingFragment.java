/*
 * Shows the user's element profile. Each onStart reads the title, element name and nickname from
 * the arguments and sets the header. It then asks the server for the element with the stored uid
 * and key. refreshData reads the elementInfo set from the reply. It picks one of five icons by
 * name, sets the title, and indents each paragraph of the brief text.
 */
package com.h5.diet.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.ElementInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 五行信息
 */

public class WuxingFragment extends BaseFragment {

	RequestTask command;
	private ScrollView layout;
	private EnjoyApplication mApplication;
	private Context context;
	private TextView layout_wuxing_content_tv;
	private TextView layout_wuxing_title_tv;
	private ImageView layout_wuxing_icon_iv;

	/**
	 * Built while context is still null, so getElementInfo sets the handler's context to the
	 * activity before requesting.
	 */
	private HttpHandler handler = new WuxingHandler(this,context);
	/**
	 * refreshData reads this without a null check, so it must be assigned before refreshData runs.
	 */
	ElementInfo elementInfo;
	private String wuxing;
	private String nickName;
	private TextView layout_wuxing_title_desc_tv;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		layout = (ScrollView) inflater.inflate(
				R.layout.fragment_wuxing_layout, container, false);
		mApplication = (EnjoyApplication) getActivity().getApplication();
		// The application context is used for the request and for analytics; the handler gets the
		// activity instead.
		context = getActivity().getApplicationContext();
		return layout;
	}

	@Override
	public void onStart() {
		super.onStart();
		initView();
		getElementInfo();
	}

	private void initView() {
		// All three arguments are trimmed, so absent ones become empty. An empty title falls back
		// to a built-in default.
		Bundle extras = getArguments();
		if (extras != null) {
			title = StringUtil.trimOrEmpty(extras.getString("typeName"));
			wuxing = StringUtil.trimOrEmpty(extras.getString("wuxing"));
			nickName = StringUtil.trimOrEmpty(extras.getString("nickName"));
		}
		if (StringUtils.isEmpty(title)) {
			title = "五行水";
		}
		setTitleName(title);
		showReturnButton(true);
		showNextButton(false);
		layout_wuxing_icon_iv = (ImageView) layout.findViewById(R.id.layout_wuxing_icon_iv);
		layout_wuxing_title_tv = (TextView) layout.findViewById(R.id.layout_wuxing_title_tv);
		layout_wuxing_content_tv = (TextView) layout.findViewById(R.id.layout_wuxing_content_tv);
		layout_wuxing_title_desc_tv =  (TextView) layout.findViewById(R.id.layout_wuxing_title_desc_tv);
		// The heading uses the nickname when given, otherwise a fixed first-person text.
		if(!TextUtils.isEmpty(nickName)){
			layout_wuxing_title_desc_tv.setText(nickName+"是");
		}else{
			layout_wuxing_title_desc_tv.setText("我是");
		}
	}

	/**
	 * 获取五行信息
	 */
	private void getElementInfo() {
		// Nothing is requested when no one is logged in. Only uid and key are sent, with no role,
		// and "name" only when the wuxing argument is non-empty.
		UserLoginVo vo = mApplication.getUserLoginVo();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if (vo != null) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));

			handler.setContext(getActivity());

			if (!TextUtils.isEmpty(wuxing)) {
				params.add(new BasicNameValuePair("name", wuxing));
			}

			RequestCommand.getInstance().requestUserWuxing(context, handler,
					params);
		}
	}

	/**
	 * 适配五行信息
	 */
	protected void refreshData() {
//		计算当前为何种五行，显示不同信息
		String name=StringUtil.trimOrEmpty(elementInfo.getName());
		// Each of the five names picks its own drawable. An unmatched or empty name leaves the
		// previous icon, while the title still gets the suffix.
		if (name.equals("金")) {
			layout_wuxing_icon_iv.setBackgroundResource(R.drawable.wuxing_gold);
		} else if (name.equals("木")) {
			layout_wuxing_icon_iv.setBackgroundResource(R.drawable.wuxing_wood);
		} else if (name.equals("水")) {
			layout_wuxing_icon_iv.setBackgroundResource(R.drawable.wuxing_water);
		} else if (name.equals("火")) {
			layout_wuxing_icon_iv.setBackgroundResource(R.drawable.wuxing_fire);
		} else if (name.equals("土")) {
			layout_wuxing_icon_iv.setBackgroundResource(R.drawable.wuxing_soil);
		}
		layout_wuxing_title_tv.setText(name+"形人");

		String content = StringUtil.trimOrEmpty(elementInfo.getBrief()).replaceAll("\r\n", "\r\n　　");
		content="　　"+content;
		LogUtil.debug("WuxingFragment", content);
		layout_wuxing_content_tv.setText(content);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page start here is paired with onPageEnd in onPause.
		MobclickAgent.onEvent(context, "userWuxing");
		MobclickAgent.onPageStart("userWuxing");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("userWuxing");
	}
}
