/*
 * Main tab fragment that only inflates fragment_main and stores the application context and
 * resources in fields.
 */
package com.h5.diet.fragment.nav;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.h5.diet.R;
import com.h5.diet.fragment.BaseFragment;

public class HomeFragment extends BaseFragment
{
    public HomeFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // With a null root, the layout_ attributes on fragment_main's root element are not
        // applied; the fragment manager attaches the returned view.
        contentLayout = (RelativeLayout)layoutinflater.inflate(R.layout.fragment_main, null, false);
        context = getActivity().getApplicationContext();
        res = getResources();
        System.out.println("------index:1");
        return contentLayout;
    }

    private RelativeLayout contentLayout;
    private Context context;
    private Resources res;
}
