/*
 * Lists the user's prizes and lets them choose or add a delivery address and confirm an order.
 * onCreate sets up PrizeAdapter with this activity as its action listener and registers two named
 * event listeners. It then sends a prize-list request and an address-list request through
 * httpHandler, a MyPrizeHandler built with this activity. Address changes come back through
 * onActivityResult and replace the addresses list. onConfirmAddress builds a lottery-order request
 * from the prize's order id and the first selected address.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.PrizeAdapter;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.market.AddressActivity;
import com.h5.diet.activity.market.SelectAddressActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Prize;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.ui.MyAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的奖品
 */
public class MyPrizeActivity extends BaseActivity implements PrizeAdapter.PrizeActionListener {
    Context context;
    private EnjoyApplication app;
    private Resources resources;

    ListView prizeListView;
    PrizeAdapter prizeAdapter;

    RequestTask command;
    List<Prize> prizes;//奖品列表

    TextView emptyView;

    MyAlertDialog alertDialog = null;
    /**
     * Set true by onCreateAddress and passed to AddressActivity under the key "MyPrizeActivity".
     */
    boolean awaitingAddress = false;
    /**
     * Passed to SelectAddressActivity, replaced by its result and searched by onConfirmAddress for
     * the selected entry.
     */
    List<AddressInfo> addresses;

    /**
     * Recomputed on every confirm: true only when the prize's win type id is "2".
     */
    boolean isPhysicalPrize;
    AddressInfo selectedAddress;
    /**
     * Prize row for which onCreateAddress opened the address form.
     */
    int selectedPosition;

    HttpHandler httpHandler = new MyPrizeHandler(this, this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EnjoyApplication.getInstance().addActivity(this);

        setContentView(R.layout.activity_myprize);

        context = getApplicationContext();
        resources = getResources();
        app = (EnjoyApplication) getApplication();

        initViews();
        loadData();
    }

    private void initViews() {
        showReturnButton(true);
        setTitleName("我的奖品");

        prizeListView = (ListView) findViewById(R.id.myprize_list_lv);
        prizeAdapter = new PrizeAdapter(context, this);
        prizeAdapter.setListener(this);

        prizeListView.setAdapter(prizeAdapter);
        emptyView = (TextView) findViewById(R.id.myprize_nodata);

        prizeListView.setOnItemClickListener(new PrizeItemClickListener(this));

        mEventManager.registerListener("refreshAddressList", new PrizeListRefreshCallback(this));
        mEventManager.registerListener("refreshPrizeList", new PrizeResultCallback(this));
    }

    /**
     * 加载数据
     */
    private void loadData() {

        // Two independent requests sent back to back, both reporting to the same httpHandler.
        fetchPrizeList();
        fetchAddressList();
    }

    /**
     * 加载奖品列表数据
     */
    final void fetchPrizeList() {
        // Credentials are added only when a login exists; otherwise the request goes out with no
        // parameters.
        UserLoginVo userVo = app.getUserLoginVo();

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (userVo != null) {
            params.add(new BasicNameValuePair("h5_uid", userVo.getUid()));
            params.add(new BasicNameValuePair("h5_role", userVo.getRole()));
            params.add(new BasicNameValuePair("h5_key", userVo.getKey()));
        }

        RequestCommand.getInstance().requestPrizeList(context, httpHandler, params);
    }

    /**
     * 加载地址列表数据
     */
    final void fetchAddressList() {
        UserLoginVo userVo = app.getUserLoginVo();

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (userVo != null) {
            params.add(new BasicNameValuePair("h5_uid", userVo.getUid()));
            params.add(new BasicNameValuePair("h5_role", userVo.getRole()));
            params.add(new BasicNameValuePair("h5_key", userVo.getKey()));
        }


        RequestCommand.getInstance().requestAddress(context, httpHandler, params);
    }

    @Override
    public void onEditAddress() {
        Intent intent = new Intent();
        intent.setClass(context, SelectAddressActivity.class);
        intent.putExtra("addressList", (Serializable) addresses);
        // The result is handled in onActivityResult, which checks only resultCode and ignores this
        // request code.
        this.startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 123 carries an updated list under "addressList"; any other code,
        // including a cancel, leaves addresses unchanged.
        if (resultCode == 123) {
            addresses = (List<AddressInfo>) data.getSerializableExtra("addressList");
            prizeAdapter.setAddresses(addresses);
            prizeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateAddress(int position) {
        awaitingAddress = true;
        // Records which prize row the new address is for before the form opens with request code
        // 3.
        selectedPosition = position;//通过position 确定对应项
        Intent intent = new Intent();
        intent.setClass(context, AddressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("MyPrizeActivity", awaitingAddress);
        this.startActivityForResult(intent, 3);
    }


    /**
     * 确认收货/兑换成功
     */
    @Override
    public void onConfirmAddress(int position) {
        UserLoginVo userVo = app.getUserLoginVo();

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (userVo != null) {
            params.add(new BasicNameValuePair("h5_uid", userVo.getUid()));
            params.add(new BasicNameValuePair("h5_role", userVo.getRole()));
            params.add(new BasicNameValuePair("h5_key", userVo.getKey()));

        }
        // position must be a valid index into prizes; the prize's order id goes out as "id".
        params.add(new BasicNameValuePair("id", prizes.get(position).getOrderId()));

        // A null win type id counts as not physical.
        if (prizes.get(position).getWinTypeId() != null && prizes.get(position).getWinTypeId().equals("2")) {
            isPhysicalPrize = true;
        } else {
            isPhysicalPrize = false;
        }

        // Takes the first address whose selected flag equals 1. If there is none, or the list is
        // null or empty, the four address fields are left out and only the credentials and id are
        // sent.
        AddressInfo address = null;
        if (addresses != null && addresses.size() > 0) {
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).getSelected() == 1) {//地址被选中的
                    address = addresses.get(i);
                    break;
                }
            }
        }
        if (address != null) {
            params.add(new BasicNameValuePair("address", address.getAddress()));
            params.add(new BasicNameValuePair("phoneNum", address.getPhone()));
            params.add(new BasicNameValuePair("postCode", address.getPoscode()));
            params.add(new BasicNameValuePair("userName", address.getReceiver()));
        }

        RequestCommand.getInstance().requestLotteryOrder(context, httpHandler, params);
    }
}
