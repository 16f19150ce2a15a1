/*
 * Base fragment that puts a shared title bar into the host activity's content frame and gives
 * subclasses helpers to set it up, open screens and change fonts. In onCreate it gets the
 * application context and inflater, adds a vertical container holding the title bar under
 * android.R.id.content, then finds the title-bar views in the activity by id. onStart finds them
 * again and applies the custom font; onResume and setTitleName apply the fallback font. The
 * title-bar helpers use fields that are set in onCreate, so they must not be called before it.
 * onDestroy calls unregisterAll on the ReceiverManager created in onCreate.
 */
package com.h5.diet.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.listener.ActivityResultListener;
import com.h5.diet.util.CommonUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.ReceiverManager;
import com.h5.diet.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 这是一个具有通用标题栏的基础Fragment
 */
public class BaseFragment extends Fragment {
    /**
     * TAG is static, so it is one value for every subclass: the simple name of whichever instance
     * last ran onCreate.
     */
    public static String TAG;
    public ReceiverManager mEventManager;
    public Context context;
    private Resources res;
    public String title = "";
    /**
     * Dispatches clicks by view id; initTitleBar attaches it to the return and home buttons every
     * time it runs.
     */
    View.OnClickListener base_click_listener = new BaseFragmentClickListener(this);



    /**
     * Vertical container added to the activity's content frame; it holds the title bar and is the
     * parent whose layout params setContentView uses.
     */
    private LinearLayout contentLayout;

    protected RelativeLayout fragment_top_rl;
    protected TextView fragment_top_title_tv;
    protected ImageButton fragment_top_return_btn;
    protected ImageButton fragment_top_to_home_btn;
    protected Button fragment_top_next_btn;




    /**
     * 布局Inflater
     */
    protected LayoutInflater mInflater;
    /**
     * 输入管理器
     */
    protected InputMethodManager imm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The steps below must keep their order: the inflater is needed by initContentView, which
        // must put the title bar into the window before initTitleBar looks its views up by id.
        TAG = getClass().getSimpleName();
        // 获得上下文
        context = getActivity().getApplicationContext();
        // 获得布局Inflayer
        mInflater = LayoutInflater.from(context);
        // 获得文件资源
        res = getResources();
        // 初始化Content_view
        initContentView();
        // 初始化title－bar
        initTitleBar();
        // Built on the application context; onDestroy calls unregisterAll on it.
        mEventManager = new ReceiverManager(context);
    }

    /**
     * 设置下一步按钮的响应事件
     *
     * @param listener
     */
    protected void setNextButtonListener(View.OnClickListener listener) {
        // Works like setRightClick and replaces any earlier listener on the next button.
        fragment_top_next_btn.setOnClickListener(listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Finds the views again and puts base_click_listener back on the return button, so a
        // listener set with setLeftClick before onStart is replaced.
        initTitleBar();
        // onResume runs after onStart and sets the fallback font, so this custom font is replaced
        // once the fragment resumes.
        fragment_top_title_tv.setTypeface(CommonUtil.loadTypeface(getActivity().getApplicationContext(), CommonUtil.CUSTOM_FONT));
    }

    public View setContentView(int layoutResID) {
        // contentLayout only supplies layout params; with attachToRoot false the returned view is
        // added nowhere, so the caller must use it, for example as the fragment's view.
        return mInflater.inflate(layoutResID, contentLayout, false);
    }

    /**
     * 初始化内容布局
     */
    private void initContentView() {
        ViewGroup vg = (ViewGroup) getActivity().findViewById(android.R.id.content);
        LogUtil.debug("baseFragment--ViewGroup:size" + vg.getChildCount());
        // With the activity's own layout at index 0, the child at index 1 is where an earlier call
        // put its container; it is removed before a new one is added.
        if (vg != null && vg.getChildCount() > 1) {
            vg.removeView(vg.getChildAt(1));
        }
        contentLayout = new LinearLayout(getActivity());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        vg.addView(contentLayout);
        // attachToRoot is true, so the title-bar views become children of contentLayout and can be
        // found with the activity's findViewById.
        mInflater.inflate(R.layout.layout_fragment_title_bar, contentLayout, true);
        // addView appends the container, and bringToFront moves it to the top of the drawing order
        // so the bar draws over the activity layout.
        contentLayout.bringToFront();//将子布局置顶
    }

    /**
     * 初始化标题栏
     *
     */
    private void initTitleBar() {
        // The lookup goes through the whole activity window, not this fragment's own view, because
        // the bar was added under the content frame.
        fragment_top_rl = (RelativeLayout) getActivity().findViewById(R.id.fragment_top_rl);
        fragment_top_title_tv = (TextView) getActivity().findViewById(R.id.fragment_top_title_tv);
        fragment_top_return_btn = (ImageButton) getActivity().findViewById(R.id.fragment_top_return_btn);
        fragment_top_to_home_btn = (ImageButton) getActivity().findViewById(R.id.fragment_top_to_home_btn);
        fragment_top_next_btn = (Button) getActivity().findViewById(R.id.fragment_top_next_btn);

        // Only return and home get the shared listener; a subclass gives the next button its
        // action with setNextButtonListener or setRightClick.
        fragment_top_to_home_btn.setOnClickListener(base_click_listener);
        fragment_top_return_btn.setOnClickListener(base_click_listener);
    }

    /**
     * 初始化工具栏底色
     */
    private void initToolBar() {
        // 状态栏色调
        StatusBarUtil statusBarUtil = new StatusBarUtil(getActivity());
        statusBarUtil.setLightMode(true);
        statusBarUtil.setTranslucent(true);
        // Colour is taken from nav_top_bg after light mode and translucency are set on the same
        // StatusBarUtil.
        statusBarUtil.setColor(getResources()
                .getColor(R.color.nav_top_bg));
    }

    /**
     * 设置右边按钮的响应事件
     *
     * @param l
     */
    protected void setRightClick(View.OnClickListener l) {
        fragment_top_next_btn.setOnClickListener(l);
    }

    /**
     * 设置左边按钮的响应事件
     *
     * @param v
     */
    protected void setLeftClick(View.OnClickListener v) {
        // onStart resets the return button to base_click_listener, so call this from onStart or
        // later for the listener to stay.
        fragment_top_return_btn.setOnClickListener(v);
    }

    /**
     * 设置标题
     *
     * @param titleName
     */
    public void setTitleName(String titleName) {
        // Each call also switches the title font to the fallback font.
        fragment_top_title_tv.setTypeface(CommonUtil.loadTypeface(EnjoyApplication.getInstance().getApplicationContext(), CommonUtil.FALLBACK_FONT));
        fragment_top_title_tv.setText(titleName);
    }

    /**
     * 设置下一步按钮文本
     *
     * @param titleName
     */
    protected void setNextName(String titleName) {
        fragment_top_next_btn.setText(titleName);
    }

    /**
     * 标题栏显示与隐藏
     *
     * @param b
     */
    protected void showTitle(boolean b) {
        if (b) {
            fragment_top_rl.setVisibility(View.VISIBLE);
        } else {
            // GONE takes the bar out of the layout, so the content below moves up; INVISIBLE would
            // keep its space.
            fragment_top_rl.setVisibility(View.GONE);
        }
    }

    /**
     * 返回按钮控制
     *
     * @param b
     */
    protected void showReturnButton(boolean b) {
        if (b) {
            fragment_top_return_btn.setVisibility(View.VISIBLE);
        } else {
            fragment_top_return_btn.setVisibility(View.GONE);
        }
    }

    /**
     * 返回按钮背景资源设置
     *
     * @param drawable
     */
    protected void setReturnButtonIcon(int drawable) {
        fragment_top_return_btn.setBackgroundResource(drawable);
    }

    /**
     * 下一步按钮背景资源设置
     *
     * @param drawable
     */
    protected void setNextBackground(int drawable) {
        fragment_top_next_btn.setBackgroundResource(drawable);
    }

    /**
     * 下一步按钮控制
     *
     * @param b
     */
    protected void showNextButton(boolean b) {
        if (b) {
            fragment_top_next_btn.setVisibility(View.VISIBLE);
        } else {
            fragment_top_next_btn.setVisibility(View.GONE);
        }
    }

    /**
     * 返回首页按钮控制
     */
    protected void toHomeIcon() {
        // Swaps the next button for the home button; nothing here shows the next button again.
        fragment_top_next_btn.setVisibility(View.GONE);
        fragment_top_to_home_btn.setVisibility(View.VISIBLE);

    }

    /**
     * 给按钮设置边界（上） 通过容器控件（Layout）居中
     *
     * @param btn
     * @param drawable
     * @return
     */
    public Button setButtonBounds(Button btn, Drawable drawable) {
        // setCompoundDrawables uses the drawable's current bounds, so they are set to its minimum
        // size first or the icon could be drawn with empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btn.setCompoundDrawables(null, drawable, null, null);
        // Padding values are raw pixels: 50 above the top icon and 40 below.
        btn.setPadding(0, 50, 0, 40);
        return btn;
    }

    /**
     * 给按钮设置边界和背景色（上） 通过padding手动居中
     *
     * @param btn
     * @param drawable
     * @return
     */
    public Button setButtonBounds(Button btn, Drawable drawable, int colorId) {
        btn.setBackgroundResource(colorId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btn.setCompoundDrawables(null, drawable, null, null);
        // The extra 250 px on the right moves the icon and text away from the right edge to centre
        // them by hand.
        btn.setPadding(0, 50, 250, 40);
        return btn;
    }

    protected void startActvity(FragmentActivity fragment, Class<?> clz, Bundle b) {
        Intent i = new Intent(fragment.getApplicationContext(), clz);
        i.putExtras(b);
        // The passed activity only supplies the context and the transition; the launch itself goes
        // through this fragment's startActivity.
        startActivity(i);
        fragment.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    public void startActvity(FragmentActivity fragment, Class<?> clz) {
        Intent i = new Intent(fragment.getApplicationContext(), clz);
        startActivity(i);
        fragment.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    public void startFragment(int container, BaseFragment fragment, Bundle arg, String tag) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_enter_anim, R.anim.fragment_exit_anim,
                R.anim.fragment_pop_enter_anim, R.anim.fragment_pop_exit_anim);
        // Arguments are set before the transaction adds the fragment; setArguments throws once a
        // fragment is added and its state saved.
        fragment.setArguments(arg);
        // tag is both the fragment tag and the back-stack name, so popBackStack with that name can
        // return to this step.
        ft.replace(container, fragment, tag);
        ft.addToBackStack(tag);
        // Unlike commit, this does not throw after the activity has saved its state, but the
        // change may be lost if the state is later restored.
        ft.commitAllowingStateLoss();
    }

    protected void startFragment(int container, BaseFragment fragment, String tag) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_enter_anim, R.anim.fragment_exit_anim,
                R.anim.fragment_pop_enter_anim, R.anim.fragment_pop_exit_anim);
        ft.replace(container, fragment, tag);
        ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onStart, so the title ends up in the fallback font, not the custom one.
        fragment_top_title_tv.setTypeface(CommonUtil.loadTypeface(getActivity().getApplicationContext(), CommonUtil.FALLBACK_FONT));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private List<View> getAllChildViews() {
        // Starts at the window's decor view, so the list covers every view in the window, the
        // title bar and other fragments included.
        View view = getActivity().getWindow().getDecorView();
        return getAllChildViews(view);

    }

    /**
     * Depth-first: each child is added before its own descendants and the root itself is left out;
     * a decor holding A, with A holding B and C, gives [A, B, C].
     */
    private List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<View>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewChild = vp.getChildAt(i);
                allchildren.add(viewChild);
                allchildren.addAll(getAllChildViews(viewChild));
            }
        }
        return allchildren;
    }

    /**
     * 全局设置字体，除了标题文字
     *
     * @param typeface
     */
    protected void setTypeface(Typeface typeface) {
        List<View> allchildren = getAllChildViews();
        for (View v : allchildren) {
            // instanceof also matches TextView subclasses such as Button and EditText, so their
            // fonts change too.
            if (v instanceof TextView) {
                // The title is skipped so it keeps the font set by setTitleName, onStart and
                // onResume.
                if (v.getId() != R.id.fragment_top_title_tv) {
                    ((TextView) v).setTypeface(typeface);
                }
            }
        }
    }

    private ActivityResultListener resultListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement ActivityResultListener, the cast throws, the
            // exception is swallowed and resultListener stays null.
            resultListener = (ActivityResultListener) activity;
        }catch (Exception e){}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventManager != null){
            mEventManager.unregisterAll();
        }
    }
}
