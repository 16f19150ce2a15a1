/*
 * Hosts one of four user-centre fragments, chosen from the "typeName" extra, and runs the avatar
 * pipeline. A photo (request 1) or gallery pick (request 2) is sent to ImageCropUtil, and the crop
 * result (request 3) is saved to the SD card and uploaded through AvatarUploadHandler. The request
 * codes handled here must match the ones used by the code that starts these activities. showIamge
 * swaps in a new UserInfoFragment that shows a given icon URL, and sendBrodcast forwards an action
 * to the inherited event manager.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.activity.BaseFragmentActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.fragment.nav.FamilyCenterFragment;
import com.h5.diet.fragment.nav.UserFamilyFragment;
import com.h5.diet.fragment.user.UserInfoFragment;
import com.h5.diet.fragment.user.WuxingFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.CacheUtil;
import com.h5.diet.util.ImageCropUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserActivity extends BaseFragmentActivity implements UserFamilyFragment.ActivitySendBrodcast {
    private Context appContext;//应用程序Context对象
    private Resources resources;//资源对象


    private Intent intent;//用于传递信息
    private Bundle args;//存储传递信息
    private FamilyCenterFragment familyCenterFragment;


    private UserInfoFragment userInfoFragment;//个人资料
    private WuxingFragment wuxingFragment;

    private UserFamilyFragment userFamilyFragment;

    private String typeName;

    /**
     * Not read or written by any method in this class.
     */
    private Object pendingData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EnjoyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_usercenter);

        appContext = getApplicationContext();
        resources = getResources();

        initFragment();
        setupViews();
    }


    private void initFragment() {

        showTitle(false);

        intent = getIntent();
        // Substituting an empty Intent and Bundle lets args.getString run without null checks when
        // the activity starts with no extras.
        intent = intent == null ? new Intent() : intent;

        args = intent.getExtras();
        args = args == null ? new Bundle() : args;

        resources = getResources();
        // A missing typeName trims to "", which falls through to the FamilyCenterFragment branch;
        // for example "五行属性" adds a WuxingFragment under tag "wuxingFragment". Each branch hands
        // the whole extras bundle to its fragment.
        typeName = StringUtil.trimOrEmpty(args.getString("typeName"));
        if (typeName.equals("我")) {
            userInfoFragment = new UserInfoFragment();
            userInfoFragment.setArguments(args);

            // fragmentManager and fragmentTransaction are inherited fields, reassigned on every
            // branch and again in showIamge.
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.usercenter_content_fragment, userInfoFragment, "myinfoFragment");
            fragmentTransaction.commit();
        } else if (typeName.equals("五行属性")) {
            wuxingFragment = new WuxingFragment();
            wuxingFragment.setArguments(args);

            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.usercenter_content_fragment, wuxingFragment, "wuxingFragment");
            fragmentTransaction.commit();
        } else if (typeName.equals("我的家人")) {
            userFamilyFragment = new UserFamilyFragment();
            userFamilyFragment.setArguments(args);

            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.usercenter_content_fragment, userFamilyFragment, "familyFragment");
            fragmentTransaction.commit();
        } else {
            familyCenterFragment = new FamilyCenterFragment();
            familyCenterFragment.setArguments(args);

            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.usercenter_content_fragment, familyCenterFragment, "familyCenterFragment");
            fragmentTransaction.commit();
        }
    }


    private void setupViews() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 显示图片
     *
     * @param iconUrl
     */
    @Override
    public void showIamge(String iconUrl) {

        LogUtil.debug(TAG, "iconUrl:" + iconUrl);
        // The replacement fragment gets a new bundle holding only iconUrl and the current
        // typeName, not the original extras. It is tagged "userInfoFragment", while onCreate
        // tagged its UserInfoFragment "myinfoFragment".
        UserInfoFragment tmp = new UserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("iconUrl", iconUrl);
        bundle.putString("typeName", typeName);
        tmp.setArguments(bundle);
        try {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.usercenter_content_fragment, tmp, "userInfoFragment");
            // commitAllowingStateLoss lets the swap go ahead even after the activity state has
            // been saved, where a plain commit would throw; any other exception is only printed.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendBrodcast(String action) {
        // The event goes out with only the action string and a null intent.
        mEventManager.sendEvent(action, (Intent) null);
    }

    //上传头像选择时
    View.OnClickListener clickListener = new UserClickListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.debug(TAG, "resultCode:" + resultCode + ",requestCode:" + requestCode);

        // Any result other than RESULT_OK skips all three cases, but super.onActivityResult still
        // runs.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:// 拍照
                    // The camera is expected to have written to the cache path "icon" plus the
                    // trimmed Common.cachedKey (just "icon" when the key is null). Cropping starts
                    // only if that file exists and is non-empty.
                    String path = CacheUtil.getImageFilePath("icon"
                            + StringUtil.trimOrEmpty(Common.cachedKey));
                    File file = new File(path);
                    if (file.exists() && file.length() > 0) {
                        Uri cropuri = Uri.fromFile(file);
                        LogUtil.debug(TAG, "onActivityResult -- 1----" + cropuri);
                        ImageCropUtil.cropImage(UserActivity.this, cropuri);
                        System.gc();
                    }
                    break;
                case 2:
                    if (data == null) {
                        LogUtil.debug(TAG, "onActivityResult -- 2----" + "intent- null");
                        break;
                    }
                    LogUtil.debug(TAG, "onActivityResult -- 2----"
                            + data.getData());
                    Uri originalUri;
                    if (data.getData() != null) {
                        try {
                            originalUri = Uri.parse(data.getData().toString());
                            // Looks up the file path in the "_data" column of the returned content
                            // URI. If the query fails in any way (null cursor, missing column),
                            // the catch falls back to the raw URI.
                            Cursor cursor = managedQuery(originalUri, new String[]{"_data"}, null, null, null);
                            int column_index = cursor.getColumnIndexOrThrow("_data");
                            cursor.moveToFirst();
                            String uriPath = cursor.getString(column_index);
                            originalUri = Uri.fromFile(new File(uriPath));
                        } catch (Exception e) {
                            originalUri = data.getData();
                        }
                        ImageCropUtil.cropImage(UserActivity.this, originalUri);
                    } else {
                        // Returning here skips the super.onActivityResult call at the end, unlike
                        // every other path.
                        return;
                    }
                    break;

                case 3:
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            LogUtil.debug(TAG, "上传2：extras != null");
                            // get the cropped bitmap
                            Bitmap bitmap = null;
                            String imagepath = "";
                            try {
                                // The cropped image arrives as a Bitmap in the "data" extra. It is
                                // saved under a file name taken from the current time in
                                // milliseconds, then recycled, because only the saved path is
                                // uploaded.
                                bitmap = extras.getParcelable("data");// 获取Bitmap
                                imagepath = CacheUtil.saveBitmapToSdCard(System.currentTimeMillis() + "", bitmap);// 对当前路径转化成文件流
                                if (bitmap != null && !bitmap.isRecycled()) {// 判断当前Bitmap是否有效
                                    bitmap.recycle();// 回收
                                    bitmap = null;
                                }
                                LogUtil.debug(TAG, "上传2:" + imagepath);
                                uploadUserHead(imagepath);
                            } catch (Exception e) {
                                // A failure while saving or uploading is only printed; no upload
                                // follows and the user is not told.
                                e.printStackTrace();
                            }
                        } else {
                            LogUtil.debug(TAG, "上传2：uri == null");
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 上传图片和头像
     *
     * @param imagepath
     */
    private void uploadUserHead(String imagepath) {
        // Uploading requires a login object; without one only a failure toast is shown and no
        // request is made.
        UserLoginVo userInfo = EnjoyApplication.getInstance().getUserLoginVo();

        ArrayList<NameValuePair> pairList = new ArrayList<NameValuePair>();
        if (userInfo != null) {
            LogUtil.debug(TAG, "UserLoginVo!=null:h5_uid:"
                    + userInfo.getUid() + ",h5_role:" + userInfo.getRole());
            pairList.add(new BasicNameValuePair("h5_uid", userInfo.getUid()));
            pairList.add(new BasicNameValuePair("h5_role", userInfo.getRole()));
            pairList.add(new BasicNameValuePair("h5_key", userInfo.getKey()));

            // The show flag is turned off for uploads, whereas SetBasicInfoActivity turns it on
            // for its requests.
            uploadHandler.setShow(false);

            RequestCommand.getInstance().requestUploadUserHead(
                    getApplicationContext(), uploadHandler, imagepath, pairList);
        } else {

            LogUtil.debug(TAG, "UserLoginVo==null,imagepath:" + imagepath);
            ToastUtils.showToast(appContext, "上传失败：用户登录异常！");
        }
    }


    /**
     * Built at field initialisation with this activity in both arguments; it receives the reply to
     * requestUploadUserHead.
     */
    HttpHandler uploadHandler = new AvatarUploadHandler(this, this);

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onEvent(appContext, "userCenter");
        // Start and end calls pair across onResume and onPause, with recordTime flags 0 and 1
        // under the "mineOne" key.
        MobclickAgent.onPageStart("userCenter");
        recordTime("mineOne", 0);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("userCenter");
        recordTime("mineOne", 1);
    }

}
