/*
 * Fragment screen for editing a family member's nickname. In onStart it fills the edit box from
 * the "username" and "id" arguments and raises the keyboard. FamilyNameNextListener checks the
 * typed name and calls submitName, and FamilyNameHandler handles the update reply. Those two
 * classes reach into this fragment's package-private fields name, nameEdit, context, resources and
 * result, so these fields are the state shared between the three classes.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class FamilyNameFragment extends BaseFragment {

    /**
     * The listener and handler are created once, at construction. submitName sets the handler's
     * context to the attached activity before each request.
     */
    public FamilyNameFragment() {
        clickListener = new FamilyNameNextListener(this);
        handler = new FamilyNameHandler(this, getActivity());
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        rootView = (RelativeLayout)layoutinflater.inflate(R.layout.fragment_familycenter_name_set, viewgroup, false);
        return rootView;
    }

    /**
     * Views are set up on every onStart, so returning to the fragment re-reads the arguments and
     * overwrites the edit box with the stored username.
     */
    public void onStart() {
        super.onStart();
        setupViews();
    }

    private void setupViews() {
        title = "\u6635\u79F0";
        setTitleName(title);
        app = (EnjoyApplication)getActivity().getApplication();
        context = getActivity().getApplicationContext();
        resources = getResources();
        showReturnButton(true);
        showNextButton(true);
        setRightClick(clickListener);
        nameEdit = (ClearEditText)rootView.findViewById(R.id.fragment_familycenter_user_ed);
        arguments = getArguments();
        // Without arguments the box keeps its text and familyId stays null, which submitName
        // passes on unchanged.
        if(arguments != null) {
            nameEdit.setText(StringUtil.trimOrEmpty(arguments.getString("username")));
            familyId = StringUtil.trimOrEmpty(arguments.getString("id"));
        }
        nameEdit.setFocusable(true);
        nameEdit.setFocusableInTouchMode(true);
        nameEdit.requestFocus();
        // The keyboard is toggled only when the input method manager reports itself active, and
        // only after the box has taken focus.
        imm = (InputMethodManager)getActivity().getSystemService("input_method");
        if(imm.isActive())
            imm.toggleSoftInput(1, 2);
    }

    /**
     * Called by FamilyNameNextListener after it has stored and checked name. The auth pairs come
     * first when a user is logged in, then the fname pair, and the reply arrives in
     * handler.succeed.
     */
    final void submitName() {
        UserLoginVo userloginvo = app.getUserLoginVo();
        ArrayList arraylist = new ArrayList();
        if(userloginvo != null) {
            arraylist.add(new BasicNameValuePair("h5_uid", userloginvo.getUid()));
            arraylist.add(new BasicNameValuePair("h5_role", userloginvo.getRole()));
            arraylist.add(new BasicNameValuePair("h5_key", userloginvo.getKey()));
        }
        handler.setContext(getActivity());
        arraylist.add(new BasicNameValuePair("fname", name));
        RequestCommand.getInstance().familyUpdate(context, handler, familyId, arraylist);
    }

    /**
     * Page start and page end analytics are paired across onResume and onPause under the same
     * userFamilyInfo key.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(context, "userFamilyInfo");
        MobclickAgent.onPageStart("userFamilyInfo");
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("userFamilyInfo");
    }

    private RelativeLayout rootView;
    ClearEditText nameEdit;
    private Bundle arguments;
    private EnjoyApplication app;
    Context context;
    Resources resources;
    View.OnClickListener clickListener;
    String name;
    HttpHandler handler;
    /**
     * Last RequestTask handed to FamilyNameHandler, written by that handler.
     */
    RequestTask result;
    private String familyId;
}
