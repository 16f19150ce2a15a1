/*
 * Family member page: it reads the member's title, wuxing value, nickname, id and icon URL from
 * the fragment arguments, fills the header, and sends clicks on the user row, the wuxing row and
 * the login and register buttons to one shared listener. initView runs from onCreateView and again
 * on each onResume, so the arguments are re-read and the views re-bound whenever the page returns.
 * saveUserBirthday sends the birthday chosen in menuWindow through RequestCommand, and the reply
 * goes to handler.
 */
package com.h5.diet.fragment.nav;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class FamilyCenterFragment extends BaseFragment
{

    public FamilyCenterFragment()
    {
        id = null;
        nickName = null;
        birthday = null;
        wuxing = null;
        isRefresh = false;
        click_listener = new FamilyCenterClickListener(this);
        handler = new FamilyCenterHttpHandler(this, getActivity());
    }

    /**
     * Needs layout to be inflated already; besides binding views it also registers the
     * familyname_refresh listener on every call.
     */
    private void initView()
    {
        Bundle bundle = getArguments();
        mApplication = (EnjoyApplication)getActivity().getApplication();
        if(bundle != null)
        {
            // typeName replaces the title only while isRefresh is false; once it is true the
            // current title is kept.
            if(!isRefresh)
            {
                title = StringUtil.trimOrEmpty(bundle.getString("typeName"));
                isRefresh = false;
            }
            wuxing = StringUtil.trimOrEmpty(bundle.getString("wuxing"));
            nickName = StringUtil.trimOrEmpty(bundle.getString("nickName"));
            id = StringUtil.trimOrEmpty(bundle.getString("id"));
            iconUrl = StringUtil.trimOrEmpty(bundle.getString("iconUrl"));
        }
        // Without a title, a fixed default title is used.
        if(StringUtils.isEmpty(title))
            title = "\u6211\u7684";
        mEventManager.registerListener("familyname_refresh", new FamilyCenterRefreshListener(this));
        setTitleName(title);
        showReturnButton(true);
        showNextButton(false);
        setLeftClick(new FamilyCenterBackListener(this));
        headImg = (ImageView)layout.findViewById(R.id.family_center_head_icon);
        fragment_usercenter_name_tv = (TextView)layout.findViewById(R.id.fragment_family_center_name_tv);
        fragment_usercenter_introduce_tv = (TextView)layout.findViewById(R.id.fragment_family_center_introduce_tv);
        loginBtnLayout = (LinearLayout)layout.findViewById(R.id.family_center_login_btn_layout);
        loginBtn = (Button)layout.findViewById(R.id.fragment_family_center_login_btn);
        registerBtn = (Button)layout.findViewById(R.id.fragment_family_center_register_btn);
        loginLayout = (LinearLayout)layout.findViewById(R.id.family_center_login_layout);
        fragment_usercenter_user_ll = (RelativeLayout)layout.findViewById(R.id.family_center_user_layout);
        wuxingLayout = (RelativeLayout)layout.findViewById(R.id.family_center_wuxing_layout);
        wuxingTv = (TextView)layout.findViewById(R.id.family_center_wuxing_layout_tv);
        fragment_usercenter_user_ll.setOnClickListener(click_listener);
        wuxingLayout.setOnClickListener(click_listener);
        loginBtn.setOnClickListener(click_listener);
        registerBtn.setOnClickListener(click_listener);
        // The member layout is always shown and the login buttons hidden, whatever the login
        // state.
        loginLayout.setVisibility(View.VISIBLE);
        loginBtnLayout.setVisibility(View.GONE);
        // The name label shows the title, not nickName.
        fragment_usercenter_name_tv.setText(title);
        // The wuxing line is rewritten only when a value exists, joining title, a fixed label,
        // wuxing and a fixed suffix; otherwise the text view keeps its earlier text.
        if(!TextUtils.isEmpty(wuxing))
            wuxingTv.setText((new StringBuilder(String.valueOf(title))).append("\u7684\u4e94\u884c\u5c5e\u6027 : ").append(wuxing).append("\u884c").toString());
        AsynImageLoader.getInsatnce(context).showImageAsyn(headImg, iconUrl);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // initView must run after inflation because it looks views up in layout.
        layout = (LinearLayout)layoutinflater.inflate(R.layout.fragment_family_center, viewgroup, false);
        initView();
        return layout;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pairs with onPageStart in onResume so the analytics page userFamilyCenter is timed.
        MobclickAgent.onPageEnd("userFamilyCenter");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A userFamilyCenter event is also counted on every resume.
        MobclickAgent.onEvent(context, "userFamilyCenter");
        MobclickAgent.onPageStart("userFamilyCenter");
        initView();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    /**
     * menuWindow must be set before this runs, because it is read without a null check; the chosen
     * birthday is also kept in the birthday field.
     */
    final void saveUserBirthday()
    {
        UserLoginVo userloginvo = mApplication.getUserLoginVo();
        birthday = menuWindow.getBirthday();
        ArrayList arraylist = new ArrayList();
        // Without a logged-in user the request carries only the birthday, with no h5_uid, h5_role
        // or h5_key pairs.
        if(userloginvo != null)
        {
            arraylist.add(new BasicNameValuePair("h5_uid", userloginvo.getUid()));
            arraylist.add(new BasicNameValuePair("h5_role", userloginvo.getRole()));
            arraylist.add(new BasicNameValuePair("h5_key", userloginvo.getKey()));
        }
        handler.setContext(getActivity());
        arraylist.add(new BasicNameValuePair("birthday", birthday));
        RequestCommand.getInstance().modifyInfo(getActivity(), handler, arraylist);
    }

    View.OnClickListener click_listener;
    String birthday;
    com.h5.diet.common.RequestTask command;
    HttpHandler handler;
    private TextView fragment_usercenter_introduce_tv;
    private TextView fragment_usercenter_name_tv;
    private RelativeLayout fragment_usercenter_user_ll;
    private ImageView headImg;
    private String iconUrl;
    String id;
    /**
     * When true, initView keeps the current title instead of reading typeName.
     */
    boolean isRefresh;
    private LinearLayout layout;
    private Button loginBtn;
    private LinearLayout loginBtnLayout;
    private LinearLayout loginLayout;
    EnjoyApplication mApplication;
    /**
     * Read by saveUserBirthday for the birthday to send; nothing in this class assigns it.
     */
    SelectPicPopupWindow menuWindow;
    String nickName;
    private Button registerBtn;
    private UserDetailInfoVo userDetailInfoVo;
    String wuxing;
    private RelativeLayout wuxingLayout;
    private TextView wuxingTv;
}
