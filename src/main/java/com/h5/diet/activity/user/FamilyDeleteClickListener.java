/*
 * Builds and sends the delete request for the family members ticked in EditeFamilyListActivity
 * when its commit button is clicked. It reads the shared selectedCount, familyList and login info
 * from the activity, and the reply goes to the activity's own httpHandler.
 */
package com.h5.diet.activity.user;

import android.view.View;

import com.h5.diet.R;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.entity.Person;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.ToastUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

class FamilyDeleteClickListener implements android.view.View.OnClickListener {
    final EditeFamilyListActivity activity;

    FamilyDeleteClickListener(EditeFamilyListActivity editefamilylistactivity) {
        activity = editefamilylistactivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edite_commit_button:
                // A zero selectedCount blocks the request and only shows a prompt. The count is
                // kept by the activity and is not recomputed here.
                if(activity.selectedCount == 0)
                    ToastUtils.showToast(activity.context, "\u8BF7\u9009\u62E9\u5220\u9664\u9879");
                else {
                    UserLoginVo userloginvo = activity.app.getUserLoginVo();
                    ArrayList arraylist = new ArrayList();
                    // With no logged-in user the three auth pairs are left out, and only the id
                    // pairs are sent.
                    if(userloginvo != null) {
                        arraylist.add(new BasicNameValuePair("h5_uid", userloginvo.getUid()));
                        arraylist.add(new BasicNameValuePair("h5_role", userloginvo.getRole()));
                        arraylist.add(new BasicNameValuePair("h5_key", userloginvo.getKey()));
                    }
                    // Each checked entry adds its own "ids" pair, so checking two members with ids
                    // 3 and 7 sends ids=3 and ids=7 under the same name.
                    for(int i = 0; i < activity.familyList.size(); i++)
                        if(activity.familyList.get(i).isChecked())
                            arraylist.add(new BasicNameValuePair("ids", activity.familyList.get(i).getId()));

                    RequestCommand.getInstance().familyDelete(activity.context, activity.httpHandler, arraylist);
                }
                break;
        }
    }
}
