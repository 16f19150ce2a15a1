/*
 * Tab page with four tappable rows, all routed to one OthersClickListener created in the
 * constructor, plus a text line with an HTML-styled segment. onCreateView builds the view through
 * the inherited setContentView, then binds the rows and sets the text before returning the root.
 */
package com.h5.diet.fragment.nav;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.fragment.BaseFragment;

public class OthersFragment extends BaseFragment
{

    public OthersFragment()
    {
        // Created in the constructor so it exists before initView attaches it to the rows.
        click_listener = new OthersClickListener(this);
    }

    private void initData()
    {
    }

    private void initView()
    {
        fragment_others_solar_terms_ll = (LinearLayout)layout.findViewById(R.id.fragment_others_solar_terms_ll);
        fragment_others_dont_eat_fat_ll = (LinearLayout)layout.findViewById(R.id.fragment_others_dont_eat_fat_ll);
        fragment_others_weight_control_ll = (LinearLayout)layout.findViewById(R.id.fragment_others_weight_control_ll);
        fragment_others_press_press_ll = (LinearLayout)layout.findViewById(R.id.fragment_others_press_press_ll);
        // One listener instance handles clicks on all four rows.
        fragment_others_solar_terms_ll.setOnClickListener(click_listener);
        fragment_others_dont_eat_fat_ll.setOnClickListener(click_listener);
        fragment_others_weight_control_ll.setOnClickListener(click_listener);
        fragment_others_press_press_ll.setOnClickListener(click_listener);
        fragment_others_press_press_content = (TextView)layout.findViewById(R.id.fragment_others_press_press_content);
        // Html.fromHtml turns the font tag into a colour span, so the wrapped part of the fixed
        // text shows in red.
        fragment_others_press_press_content.setText(Html.fromHtml("\u4eca\u5929\u9002\u5408\u5403\u4ec0\u4e48\uff0c<font color='red'>\u6309\u4e00\u6309</font>\u5427!"));
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The cast assumes fragment_others has a RelativeLayout root; initView must come after
        // this line because it looks views up in layout.
        layout = (RelativeLayout)setContentView(R.layout.fragment_others);
        System.out.println("------index:4");
        initView();
        initData();
        return layout;
    }

    View.OnClickListener click_listener;
    private RelativeLayout layout;
    private LinearLayout fragment_others_dont_eat_fat_ll;
    private TextView fragment_others_press_press_content;
    private LinearLayout fragment_others_press_press_ll;
    private LinearLayout fragment_others_solar_terms_ll;
    private LinearLayout fragment_others_weight_control_ll;
}
