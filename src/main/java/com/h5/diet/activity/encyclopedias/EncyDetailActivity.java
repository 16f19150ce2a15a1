/*
 * Shows one encyclopedia article and lets a logged-in user like or favourite it. onCreate reads
 * type_id, type_desc, id and from from the launching Intent, builds the title bar and the footer
 * listeners, then requests the article through RequestCommand with detailHandler. showDetail fills
 * the title, summary and source. It sets the like and favourite styles from the detail field and
 * loads the article's content URL into a newly created web view. Like and favourite requests go
 * through the same detailHandler, and without a login they open a LoginDialog. onActivityResult
 * runs an image pick-and-crop sequence that ends in uploadAvatar.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.EncyDetail;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.CacheUtil;
import com.h5.diet.util.ImageCropUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;
import com.h5.diet.view.ui.HtmlReadWebView;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EncyDetailActivity extends BaseActivity implements View.OnClickListener{

	private Resources resources;
	EnjoyApplication app;
	private TextView titleView;
	private TextView contentView;
	private TextView sourceView;
	private LinearLayout contentLayout;
	private View likeLayout;
	private View favLayout;
	private View shareLayout;
	private LoginDialog loginDialog;
	
	/**
	 * Article data read by showDetail, onClick and updateShareInfo; showDetail needs it to be
	 * non-null.
	 */
	EncyDetail detail;
	
	private HtmlReadWebView webView;
	
	private String typeId;
	private String typeDesc;
	private String encyId;
	/**
	 * Only the value "0" changes behaviour: it adds a "more" button to the title bar.
	 */
	private String fromPage;
	
	Context appContext;
	RequestTask command;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(EncyDetailActivity.this);
		setContentView(R.layout.activity_ency_detail, true);
		appContext = getApplicationContext();
		resources = getResources();
		app = (EnjoyApplication) getApplication();
		typeId = getIntent().getStringExtra("type_id");
		typeDesc = getIntent().getStringExtra("type_desc");
		encyId = getIntent().getStringExtra("id");
		fromPage = getIntent().getStringExtra("from");
		
		initViews();
		loadData();
	}
	
	private void loadData(){
		requestDetail();
	}
	
	/**
	 * Login credentials are added only when a user is logged in; typeId is always sent, and encyId
	 * is passed to RequestCommand separately.
	 */
	private void requestDetail(){
		UserLoginVo login = app.getUserLoginVo();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if(login != null){
			params.add(new BasicNameValuePair("h5_uid", login.getUid()));
			params.add(new BasicNameValuePair("h5_role", login.getRole()));
			params.add(new BasicNameValuePair("h5_key", login.getKey()));
		}
		params.add(new BasicNameValuePair("typeId", typeId));
		detailHandler.setShow(true);
		RequestCommand.getInstance().requestEncyDetail(appContext, detailHandler, encyId, params);
	}
	
	private void initViews() {
		showTitle(true);
		showReturnButton(true);
		setTitleName(typeDesc);
		// The extra button is wired to a DetailCloseClickListener.
		if("0".equals(fromPage)){
			showNextButton(true);
			setNextLayoutParams(24);
			setNextBackground(R.drawable.material_top_more_operator);
			setNextName("更多");
			setNextButtonListener(new DetailCloseClickListener(EncyDetailActivity.this));
		}
		
		titleView = (TextView) findViewById(R.id.ency_detial_title_tv);
		contentView = (TextView) findViewById(R.id.ency_detial_content_tv);
		sourceView = (TextView) findViewById(R.id.ency_source_tv);
		contentLayout = (LinearLayout) findViewById(R.id.ency_detial_content_ll);
		
		likeLayout = findViewById(R.id.ency_xh_rl);
		favLayout = findViewById(R.id.ency_sc_rl);
		shareLayout = findViewById(R.id.ency_fx_rl);
		// Footer like and favourite taps are routed back to this activity's onClick.
		setLikeListener(this);
		setFavListener(this);
	}

	/**
	 * Forwards to showDetail on the given activity.
	 */
	static void access$3400(EncyDetailActivity activity, EncyDetail data){
		activity.showDetail(data);
	}

	/**
	 * Title, summary and source come from the argument. Share info, like/favourite state and the
	 * web content come from the detail field, so detail and its article must be non-null or a
	 * NullPointerException is thrown. A stored like or favourite counts only when it has an id and
	 * state 1; anything else gets style 0.
	 */
	void showDetail(EncyDetail data){
		updateShareInfo();
		titleView.setText(data.getArticle().getTitle());
		contentView.setText(data.getArticle().getDesc());
		
		sourceView.setText("来源于    "+ data.getArticle().getSource());
		if(detail.getBaikeUp() != null && detail.getBaikeUp().getId() != null && detail.getBaikeUp().getState() == 1){
			setLikeStyle(1);
			liked = true;
		}else{
			setLikeStyle(0);
			liked = false;
		}
		
		if(detail.getCollect() != null && detail.getCollect().getId() != null && detail.getCollect().getState() == 1){
			setFavStyle(1);
			favorited = true;
		}else{
			setFavStyle(0);
			favorited = false;
		}
		
		// The old web view is removed and a new one is created on each call, so repeated calls
		// never stack pages.
		contentLayout.removeAllViews();
		webView = new HtmlReadWebView(this);
		// Wide viewport together with overview mode zooms the page out to fit the screen width.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		contentLayout.addView(webView);
		webView.loadUrl(detail.getArticle().getContent());
	}
	
	/**
	 * Sends nothing when no user is logged in. A null id goes out as "0"; otherwise the existing
	 * record id is passed. Example: type "12", the article id and no prior like send id=0. The
	 * reply goes to detailHandler, the same handler used for the detail load.
	 */
	private void requestPraise(String type, String sourceId, String id){
		UserLoginVo login = app.getUserLoginVo();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if(login != null){
			params.add(new BasicNameValuePair("h5_uid", login.getUid()));
			params.add(new BasicNameValuePair("h5_role", login.getRole()));
			params.add(new BasicNameValuePair("h5_key", login.getKey()));
			params.add(new BasicNameValuePair("type", type));
			params.add(new BasicNameValuePair("sourceId", sourceId));
			if(id == null){
				params.add(new BasicNameValuePair("id", "0"));
			}else{
				params.add(new BasicNameValuePair("id", id));
			}
			
			RequestCommand.getInstance().requestUp(appContext, detailHandler, params);
		}
	}
	
	/**
	 * Follows the same parameter rules as requestPraise but sends through requestCollect; the
	 * reply also arrives at detailHandler.
	 */
	private void requestFavorite(String type, String sourceId, String id){
		UserLoginVo login = app.getUserLoginVo();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if(login != null){
			params.add(new BasicNameValuePair("h5_uid", login.getUid()));
			params.add(new BasicNameValuePair("h5_role", login.getRole()));
			params.add(new BasicNameValuePair("h5_key", login.getKey()));
			params.add(new BasicNameValuePair("type", type));
			params.add(new BasicNameValuePair("sourceId", sourceId));
			if(id == null){
				params.add(new BasicNameValuePair("id", "0"));
			}else{
				params.add(new BasicNameValuePair("id", id));
			}
			
			RequestCommand.getInstance().requestCollect(appContext, detailHandler, params);
		}
	}
	
	HttpHandler detailHandler = new EncyDetailHandler(this, this);
	/**
	 * liked and favorited are recomputed on every showDetail, alongside setLikeStyle and
	 * setFavStyle.
	 */
	boolean liked = false;
	boolean favorited = false;
	
	@Override
	public void onClick(View v) {
		// Both buttons follow the same path. When logged in with detail loaded, a request is sent;
		// when logged in with no detail, nothing happens. With no login or a null app, a new
		// LoginDialog is shown. An existing record id is passed through when one is present.
		switch (v.getId()) {
		case R.id.footer_praise_btn:
			if(app != null && app.getUserLoginVo() != null){
				if(detail != null){
					if(detail.getBaikeUp() != null && detail.getBaikeUp().getId() != null){
						requestPraise("12", detail.getArticle().getId(), detail.getBaikeUp().getId());
					}else{
						requestPraise("12", detail.getArticle().getId(), null);
					}
				}
			}else{
				loginDialog = new LoginDialog(EncyDetailActivity.this, app, false);
				loginDialog.show();
			}
			break;
		case R.id.footer_myfav_btn:
			if(app != null && app.getUserLoginVo() != null){
				if(detail != null){
					if(detail.getCollect() != null && detail.getCollect().getId() != null){
						requestFavorite("12", detail.getArticle().getId(), detail.getCollect().getId());
					}else{
						requestFavorite("12", detail.getArticle().getId(), null);
					}
				}
			}else{
				loginDialog = new LoginDialog(EncyDetailActivity.this, app, false);
				loginDialog.show();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sets the share title, content and full content all from the article title, the URL from the
	 * share link and the image from the small image; each value passes through
	 * StringUtil.trimOrEmpty. With a null article nothing is set and earlier share values stay.
	 */
	private void updateShareInfo(){
		if(detail.getArticle() != null){
			setmShareTitle(StringUtil.trimOrEmpty(detail.getArticle().getTitle()));
			setmShareContent(StringUtil.trimOrEmpty(detail.getArticle().getTitle()));
			setmShareUrl(StringUtil.trimOrEmpty(detail.getShareLink()));
			setmShareImageUrl(StringUtil.trimOrEmpty(detail.getArticle().getImgS()));
			setmShareAllContent(StringUtil.trimOrEmpty(detail.getArticle().getTitle()));
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == RESULT_OK) {
			Uri urii = null;
			switch (requestCode) {
			case 1:
				String largePath = CacheUtil.getImageFilePath("icon" + StringUtil.trimOrEmpty(Common.cachedKey));
				File resultLargeFile = new File(largePath);
				
				// Cropping starts only when that file exists and is non-empty; otherwise code 1
				// does nothing.
				if (resultLargeFile.exists() && resultLargeFile.length() > 0) {
					urii = Uri.fromFile(resultLargeFile);
					LogUtil.debug(TAG, "onActivityResult -- 1----" + urii);
					ImageCropUtil.cropImage(EncyDetailActivity.this, urii);

					System.gc();
				}

				break;
			case 2:

				if (intent == null) {
					LogUtil.debug(TAG, "onActivityResult -- 2----" + "intent- null");
					break;
				}

				LogUtil.debug(TAG, "onActivityResult -- 2----" + intent.getData());
				if (intent.getData() != null) {

					// The picked URI is resolved to a file path through MediaStore's DATA column;
					// if that throws, the raw URI is cropped instead.
					try {
						Cursor cursor_temp = managedQuery(Uri.parse(intent
								.getData().toString()),
								new String[] { MediaStore.Images.Media.DATA },
								null, null, null);
						int column_index = cursor_temp
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor_temp.moveToFirst();
						String path = cursor_temp.getString(column_index);
						File file = new File(path);
						urii = Uri.fromFile(file);
					} catch (Exception e) {
						urii = intent.getData();
					}
					// 裁剪
					ImageCropUtil.cropImage(EncyDetailActivity.this, urii);

				} else {
					// Returning here skips the super.onActivityResult call below.
					return;
				}
				break;

			case 3:

				if (intent != null) {
					Bundle bundle = intent.getExtras();
					if (bundle != null) {
						LogUtil.debug(TAG, "上传2：extras != null");
						try {
							Bitmap photo = (Bitmap) bundle
									.getParcelable("data");
							// The bitmap is saved under the current time in milliseconds and then
							// recycled, so it must not be used afterwards; any exception in saving
							// or uploading is printed and swallowed.
							String url = CacheUtil.saveBitmapToSdCard(System
									.currentTimeMillis() + "", photo);
							if (photo != null && !photo.isRecycled()) {
								// 对bitmap进行一些处理后销毁
								photo.recycle();
							}
							LogUtil.debug(TAG, "上传2:" + url);
							uploadAvatar(url);

						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						LogUtil.debug(TAG, "上传2：uri == null");
					}
				}

				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	HttpHandler uploadHandler = new AvatarUploadHandler(this, this);
	
	/**
	 * Sends the saved file path with an empty parameter list; uploadHandler is set to
	 * setShow(false) before the call.
	 */
	private void uploadAvatar(String fileUrl){
        EnjoyApplication.getInstance().getUserLoginVo();
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        uploadHandler.setShow(false);
        RequestCommand.getInstance().requestUploadUserHead(getApplicationContext(), uploadHandler, fileUrl, params);
	}
}
