/*
 * Shows the delivery-tracking screen for one order. onCreate reads three extras from the intent:
 * the express company code, the tracking number and the order number. initViews shows the order
 * number, and then requestTracking sends the query at once. The query sends "comtype" and "postno"
 * along with the user's uid, role and key when logged in. LogisticsTrackingResponseHandler gets
 * the reply, and this class keeps the list, empty-text and adapter fields package-visible for it.
 * The class itself does not fill the list.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.adapter.TradeLogisticsAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LogisticsTrackingActivity extends BaseActivity {
	
	Context context;
    private EnjoyApplication app;
    
    private TextView orderNoText;
    private String expressCode, expressNum, orderNo;
    ListView listView;
    TextView emptyText;
    /**
     * Left null here. Nothing in this class creates or sets the adapter.
     */
    TradeLogisticsAdapter adapter ;
    
    HttpHandler httpHandler=new LogisticsTrackingResponseHandler(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EnjoyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_market_logisticstracking);
        context = getApplicationContext();
        app = (EnjoyApplication) getApplication();
        
        // The extras are read without null checks. A missing "orderNo" makes the label read
        // "订单编号：null", and a missing code or number is sent as a null value.
        expressCode = getIntent().getStringExtra("expressCode");
        expressNum = getIntent().getStringExtra("expressNum");
        orderNo = getIntent().getStringExtra("orderNo");
        
        // Views are looked up and the label is set before the network request starts.
        initViews();
        requestTracking();
    }
    
    private void requestTracking(){
    	UserLoginVo loginVo=app.getUserLoginVo();
    	ArrayList<NameValuePair> list=new ArrayList<NameValuePair>();
    	if(loginVo!=null){
    		list.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
        	list.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
        	list.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
    	}
    	// The express company code is sent as "comtype" and the tracking number as "postno"; both
    	// come straight from the intent.
    	list.add(new BasicNameValuePair("comtype", expressCode));
    	list.add(new BasicNameValuePair("postno", expressNum));
    	httpHandler.setContext(this);
    	RequestCommand.getInstance().requestEmsQuery(context, httpHandler, list);
    }
    
    private void initViews() {
        showTitle(true);
        showReturnButton(true);
        setTitleName("物流跟踪");
        
        orderNoText = (TextView) findViewById(R.id.logisticstracking_order_no);
        
        listView = (ListView) findViewById(R.id.logisticstracking_lv);
        emptyText = (TextView) findViewById(R.id.no_content_txt);
        // The order number is added after the fixed prefix. For example, orderNo "A1" shows
        // "订单编号：A1".
        orderNoText.setText("订单编号：" + orderNo);
    }
}
