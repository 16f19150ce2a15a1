/*
 * Order list fragment: onCreateView inflates the layout, then onActivityCreated finds the
 * pull-to-refresh list in it and enables pulling from both ends.
 */
package com.h5.diet.fragment.myorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.h5.diet.R;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.view.ui.refresh.PullToRefreshBase;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;

public class MyOrderFragment extends BaseFragment {
    private RelativeLayout layout;
    private PullToRefreshListView pullListView;

    public MyOrderFragment() {
    }

    /**
     * Packs the date description, index and two flags into the argument bundle under fixed keys,
     * so they survive the system re-creating the fragment.
     */
    public static MyOrderFragment newInstance(String s, int i, boolean flag, boolean flag1)
    {
        MyOrderFragment myorderfragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dateDesc", s);
        bundle.putInt("index", i);
        bundle.putBoolean("isLogined", flag);
        bundle.putBoolean("isShowDefaultMealPlan", flag1);
        myorderfragment.setArguments(bundle);
        return myorderfragment;
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // initView needs the layout from onCreateView, which runs before onActivityCreated, so the
        // view lookups succeed here.
        initView();
        initData();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        layout = (RelativeLayout)layoutinflater.inflate(R.layout.fragment_myorder, viewgroup, false);
        return layout;
    }

    private void initData()
    {
    }

    private void initView()
    {
        pullListView = (PullToRefreshListView)layout.findViewById(R.id.myorder_pulltorefresh_lv);
        // Mode.BOTH lets the list be pulled down at the top and up at the bottom.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
    }
}
