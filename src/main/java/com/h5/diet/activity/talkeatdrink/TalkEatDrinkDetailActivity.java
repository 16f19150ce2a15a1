/*
 * Shows one talk/eat/drink item, fetched by the "id" string extra: its title with an optional tag,
 * HTML body, summary, date, like state and previous/next arrows. requestDetail sends the id, plus
 * login fields and type_id when present. httpHandler.succeed routes the detail reply to
 * onDetailReceived and an HTML reply to showHtml. onDetailReceived stores the item, binds it and
 * fills the share info. The prev/next buttons swap talkId and request again, so this one screen
 * pages through items.
 */
package com.h5.diet.activity.talkeatdrink;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.TalkEatDrink;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.CommonUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.HtmlReadWebView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 说吃一起玩详情
 */
public class TalkEatDrinkDetailActivity extends BaseActivity implements OnClickListener{

	EnjoyApplication app;
	Context context;
	private Resources resources;
	private LinearLayout contentLayout;
	private View stageView;
	private TextView dateView;
	RequestTask command;
	private TextView summaryView;
	private ImageView prevView;
	private ImageView nextView;
	/**
	 * Id of the item shown; onCreate parses it from the intent, and prev/next replace it before
	 * requesting again.
	 */
	private long talkId;
	TalkEatDrink talkEatDrink;
	private int praiseState;
	private TextView noContentView;
	int fromSource;
	private TextView titleView;
	/**
	 * From the optional "typeId" extra; when it is null, no type_id parameter is sent.
	 */
	String typeId;

    // req handler
    HttpHandler httpHandler = new HttpHandler(this) {
        @Override
        protected void succeed(Object obj) {
            super.succeed(obj);
            RequestTask t = (RequestTask) obj;
            // Replies that failed or carry no result are ignored and the current content stays; a
            // timeout state with a result is handled like success.
            if (t == null || (t.state != RequestTask.STATE_OK && t.state != RequestTask.STATE_TIMEOUT) || t.result == null) return;
            switch (t.commandType) {
            	case CommandType.TALK_EAT_DRINK_DETAIL:
                    onDetailReceived(t.result);
                    break;
                    
                case CommandType.HTML_DATA:
                	// A page fetched from a URL is passed as full HTML, so no viewport tag is
                	// prepended.
                	showHtml((String) t.result, true);
                      break;
            }
        }
    };






	/**
	 * 加载详情数据
	 * @param result
	 */
	private void onDetailReceived(Object result){
		talkEatDrink = (TalkEatDrink) result;
		bindDrink((TalkEatDrink)result);
		// Share info is filled only now, once talkEatDrink is set, because setShareInfo does
		// nothing while it is null.
		setShareInfo();
	}
	
	
    /**
     * Copies title, summary, link and cover into the share fields, each trimmed or replaced with
     * an empty value by StringUtil.trimOrEmpty.
     */
    private void setShareInfo() {
        if (talkEatDrink != null) {
            setmShareTitle(StringUtil.trimOrEmpty(talkEatDrink.getTitle()));
            setmShareContent(StringUtil.trimOrEmpty(talkEatDrink.getSummary()));
            setmShareUrl(StringUtil.trimOrEmpty(talkEatDrink.getShareLink()));
            setmShareImageUrl(StringUtil.trimOrEmpty(talkEatDrink.getCover()));
            setmShareAllContent(StringUtil.trimOrEmpty(talkEatDrink.getSummary()));
        }
        
        
    }
    
	
	/**
	 * 绑定到视图
	 * @param talkEatDrink
	 */
	private void bindDrink(TalkEatDrink talkEatDrink) {
		// Falls back to a fixed title when the item has no type name.
		if(TextUtils.isEmpty(talkEatDrink.getTypename())){
			setTitleName("说胖谈瘦");
		}else{
			setTitleName(talkEatDrink.getTypename());
		}
		
		if(!TextUtils.isEmpty(talkEatDrink.getTagName())){
		    titleView.setText(StringUtil.trimOrEmpty(talkEatDrink.getTitle()) + " | " +talkEatDrink.getTagName());
		}else{
		    titleView.setText(StringUtil.trimOrEmpty(talkEatDrink.getTitle()));
		}
		
		// Content starting with "http" is treated as a URL and fetched, and succeed renders the
		// reply; anything else is rendered directly as an HTML fragment.
		if(StringUtil.trimOrEmpty(talkEatDrink.getContent()).startsWith("http")){
		    requestHtml(talkEatDrink.getContent());
		}else{
		    showHtml(StringUtil.trimOrEmpty(talkEatDrink.getContent()), false);
		}
		summaryView.setText(StringUtil.trimOrEmpty(talkEatDrink.getSummary()));
		dateView.setText(StringUtil.trimOrEmpty(talkEatDrink.getDateTxt()));
		setLikeStyle(talkEatDrink.getUpIsMe());
		noContentView.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		if(talkEatDrink.getIdsList() != null){
			// An arrow is hidden when its neighbour id is empty or equals this item's own id, e.g.
			// item 12 with prevId "12" shows no back arrow. With no ids list both arrows are
			// hidden, so onClick never reads a null list.
			if(TextUtils.isEmpty(talkEatDrink.getIdsList().getPrevId()) || String.valueOf(talkEatDrink.getId()).equals(talkEatDrink.getIdsList().getPrevId())){
				prevView.setVisibility(View.GONE);
			}else{
				prevView.setVisibility(View.VISIBLE);
			}
			if(TextUtils.isEmpty(talkEatDrink.getIdsList().getNextId()) || String.valueOf(talkEatDrink.getId()).equals(talkEatDrink.getIdsList().getNextId())){
				nextView.setVisibility(View.GONE);
			}else{
				nextView.setVisibility(View.VISIBLE);
			}
		}else{
			prevView.setVisibility(View.GONE);
			nextView.setVisibility(View.GONE);
		}
	}
    /**
     * 请求赞
     * 
     * @param type
     *            类型
     * @param sourceId
     *            资源id
     */
    private void requestPraise(String type, String sourceId) {

        // Sends a like for source_id with the login credentials; with no logged-in user nothing is
        // sent.
        UserLoginVo user = app.getUserLoginVo();
        ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
        if (user != null) {
            parameters.add(new BasicNameValuePair("h5_uid", user.getUid()));
            parameters.add(new BasicNameValuePair("h5_role", user.getRole()));
            parameters.add(new BasicNameValuePair("h5_key", user.getKey()));
            parameters.add(new BasicNameValuePair("type", type));
            parameters.add(new BasicNameValuePair("source_id", sourceId));
            RequestCommand.getInstance().requestPraise(context, httpHandler, parameters);
        }
    }
    
    private void requestHtml(String url){
    	RequestCommand.getInstance().requestHtmlData(context, httpHandler, url);
    }
    

    /**
     * 加载详情数据
     */
    private void requestDetail() {
        UserLoginVo user = app.getUserLoginVo();
        ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
        // Login fields are added only when a user is stored, so the detail can also be requested
        // signed out.
        if (user != null) {
            parameters.add(new BasicNameValuePair("h5_uid", user.getUid()));
            parameters.add(new BasicNameValuePair("h5_role", user.getRole()));
            parameters.add(new BasicNameValuePair("h5_key", user.getKey()));
        }
        if (typeId != null) {
        	parameters.add(new BasicNameValuePair("type_id", typeId));
		}
        RequestCommand.getInstance().requestTalkEatDrinkDetail(context, httpHandler, talkId, parameters);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	MobclickAgent.onEvent(context, "talkeatdrinkdetail");
        MobclickAgent.onPageStart("talkeatdrinkdetail");
        recordTime("talk", 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("talkeatdrinkdetail");
        recordTime("talk", 1);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_talk_eat_drink_detail_new,true);
        context = getApplicationContext();
        resources = getResources();
        app = (EnjoyApplication) getApplication();
        // The "id" extra is required, because trim is called on the result of getStringExtra;
        // objectToLong turns the trimmed text into the id.
        talkId = StringUtil.objectToLong((Object) getIntent().getStringExtra("id").trim());
        typeId = getIntent().getStringExtra("typeId");
        fromSource = getIntent().getIntExtra("from", 0);
		initViews();
		loadDetail();
	}
	
	/**
	 * 加载详情数据
	 */
	private void loadDetail(){
		requestDetail();
	}
	
	private void initViews(){
		showReturnButton(true);
		showNextButton(true);
		setNextLayoutParams(21);
		setNextBackground(R.drawable.more_correlation);
		setNextName("更多");
		setNextButtonListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
            }
        });
        // talkEatDrink is still null here, so this call changes nothing; onDetailReceived fills
        // the share info later.
        setShareInfo();
		noContentView = (TextView) findViewById(R.id.talk_eat_detail_no_content_tv);
		stageView = findViewById(R.id.talk_eat_detail_stage_ll);
		contentLayout = (LinearLayout) findViewById(R.id.talk_eat_drink_content_ll);
		titleView = (TextView) findViewById(R.id.talk_and_drink_detail_title_tv);
		dateView = (TextView) findViewById(R.id.date_tv);
		contentLayout.setOnTouchListener(this);
        contentLayout.setLongClickable(true);
		// Content stays hidden until bindDrink shows it.
		contentLayout.setVisibility(View.GONE);
		summaryView = (TextView) findViewById(R.id.talk_eat_drink_summary_tv);
        summaryView.setTypeface(CommonUtil.loadTypeface(context, CommonUtil.FALLBACK_FONT));
		prevView = (ImageView) findViewById(R.id.talk_eat_drink_prev_iv);
		nextView = (ImageView) findViewById(R.id.talk_eat_drink_next_iv);
		prevView.setOnClickListener(this);
		nextView.setOnClickListener(this);
		setLikeListener(this);
	}
	/**
	 * 用网页视图显示html内容；isFullPage为false时先加上viewport标签
	 */
	private void showHtml(String html, boolean isFullPage){
        noContentView.setVisibility(View.GONE);
        stageView.setVisibility(View.VISIBLE);
		// Each call replaces the previous web view, so only the latest content is shown.
		contentLayout.removeAllViews();
		HtmlReadWebView webView = new HtmlReadWebView(this);
        // Wide viewport together with overview mode opens the page zoomed out to the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setBackgroundColor(resources.getColor(R.color.white));
        if (isFullPage) {
            contentLayout.addView(webView);
            webView.loadData(html, "text/html; charset=UTF-8", null);
        } else {
            contentLayout.addView(webView);
            webView.loadData("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1,minimum-scale=1, maximum-scale=1, user-scalable=no\" />"
                    + html, "text/html; charset=UTF-8", null);
        }

	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.talk_eat_drink_prev_iv: // Prev
            if (talkEatDrink != null) {
            	// getIdsList is non-null here, because bindDrink hides both arrows when it is
            	// null; the new talkId replaces the old one before the request.
            	talkId = StringUtil.objectToLong((Object) talkEatDrink.getIdsList().getPrevId());
            	requestDetail();
            }
            break;
        case R.id.talk_eat_drink_next_iv: // Next
            if (talkEatDrink != null) {
            	talkId = StringUtil.objectToLong((Object) talkEatDrink.getIdsList().getNextId());
            	requestDetail();
            }
            break;
            
            case R.id.footer_praise_btn:
                if (app == null || app.getUserLoginVo() == null) {
                    startActvity(context, UserLoginActivity.class);
                } else {
                    if (talkEatDrink != null) {
                        praiseState = talkEatDrink.getUpIsMe();
                        // Only an item whose getUpIsMe is 0 gets the like animation and a like
                        // request of type "2".
                        if (praiseState == 0) {
                            setLikeAnim();
                            requestPraise("2", talkEatDrink.getId()+"");
                        }

                    }

                }
                break;
        default:
            break;
        }
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Detaches the web view that showHtml added.
    	if (contentLayout != null) {
			contentLayout.removeAllViews();
		}
    }

}
