/*
 * Click handler for BaseFragment's title bar, choosing the action by the clicked view's id. Return
 * hides the soft keyboard when the fragment's input manager is set and active, then runs the
 * activity's back press. Home opens NavBottomActivity with the extra index. The next button id
 * only shows a toast.
 */
package com.h5.diet.fragment;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.h5.diet.R;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.util.ToastUtils;

class BaseFragmentClickListener implements View.OnClickListener {

    final BaseFragment fragment;

    BaseFragmentClickListener(BaseFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_top_return_btn:// 返回
                // getActivity is null once the fragment is detached; the click is then ignored.
                if (fragment.getActivity() != null) {
                    if (fragment.imm != null && fragment.imm.isActive()) {
                        fragment.imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    fragment.getActivity().onBackPressed();
                }
                break;
            case R.id.fragment_top_to_home_btn:
                Intent i = new Intent();
                i.setClass(fragment.getActivity(), NavBottomActivity.class);
                // index is passed as the string "0", so the receiver must read it with
                // getStringExtra.
                i.putExtra("index", "0");
                fragment.startActivity(i);
                break;
            case R.id.fragment_top_next_btn:
                ToastUtils.showToast(fragment.context, "下一步");
                break;
        }
    }
}
