/*
 * Lists the user's prizes with name, prize level and picture, plus an exchange button whose label
 * and enabled state depend on the prize type. Each button is tagged with its row position, and
 * this adapter is its click handler. onClick looks up the selected delivery address and opens a
 * two-button dialog, which it keeps in the dialog field so the small listener classes can dismiss
 * it. Those listeners then report edit or confirm choices through PrizeActionListener, and the
 * confirm listener passes the tagged position.
 */
package com.h5.diet.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.Prize;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class PrizeAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private LayoutInflater inflater;
    private List<Prize> prizes = new ArrayList<Prize>();
    /**
     * Package-private and reassigned on each onClick, so the dialog listeners always dismiss the
     * dialog shown most recently.
     */
    MyAlertDialog dialog;

    /**
     * Stays null until setAddresses is called; a null or empty list makes onClick show the
     * no-address dialog.
     */
    private List<AddressInfo> addresses;

    /**
     * Must be set before a dialog button is tapped, since the edit and confirm listeners call it
     * directly.
     */
    PrizeActionListener listener;

    public PrizeAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    public PrizeActionListener getListener() {
        return listener;
    }

    public void setListener(PrizeActionListener listener) {
        this.listener = listener;
    }

    public List<AddressInfo> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<AddressInfo> addresses) {
        this.addresses = addresses;
    }

    public int getCount() {
        return prizes.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PrizeViewHolder holder;

        if (convertView == null) {
            holder = new PrizeViewHolder();

            convertView = inflater.inflate(R.layout.adapter_my_prize_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.myprize_jp);
            holder.levelText = (TextView) convertView.findViewById(R.id.myprize_jx);
            holder.exchangeButton = (Button) convertView.findViewById(R.id.myprize_button);
            holder.imageView = (ImageView) convertView.findViewById(R.id.myprize_iv);

            convertView.setTag(holder);
        } else {
            holder = (PrizeViewHolder) convertView.getTag();
        }

        Prize prize = prizes.get(position);
        // The tag is set on every bind, even for a null prize, so the confirm listener reads the
        // current row's position from the tapped button.
        holder.exchangeButton.setTag(Integer.valueOf(position));
        if (prize != null) {
            holder.nameText.setText("奖品：" + StringUtil.trimOrEmpty(prize.getName()));
            holder.levelText.setText("奖项：" + StringUtil.trimOrEmpty(prize.getLevelName()));

            AsynImageLoader.getInsatnce(context).showImageAsyn(holder.imageView,
                    StringUtil.trimOrEmpty(prize.getPicUrl()), R.drawable.default_present);
            // Type 2 prizes are collected pieces: the count out of 12 is shown, and 12 or more
            // enables exchange. A num of 7 adds a line ending 7/12 and disables the button, while
            // 12 enables it with this adapter as the handler. A null num leaves the button as it
            // was, and a num that is not a whole number makes parseInt throw
            // NumberFormatException.
            if (prize.getWinTypeId() != null && prize.getWinTypeId().equals("2")) {
                if (prize.getNum() != null) {
                    int num = Integer.parseInt(prize.getNum());
                    holder.nameText.setText("奖品：" + StringUtil.trimOrEmpty(prize.getName()) +
                            "\n            " + num + "/12");
                    if (num >= 12) {
                        holder.exchangeButton.setText("可兑换");
                        holder.exchangeButton.setOnClickListener(this);
                        holder.exchangeButton.setEnabled(true);
                    } else {
                        holder.exchangeButton.setEnabled(false);
                        holder.exchangeButton.setText("集齐兑换");
                    }

                }
            } else {
                // Other prizes can be claimed only when isPrize is "0". Any other value, including
                // null, shows a disabled button marked as already claimed.
                if ("0".equals(prize.getIsPrize())) {
                    holder.exchangeButton.setText("可领取");
                    holder.exchangeButton.setOnClickListener(this);
                    holder.exchangeButton.setEnabled(true);
                } else {
                    holder.exchangeButton.setEnabled(false);
                    holder.exchangeButton.setText("已领取");
                }
            }

        }

        convertView.setTag(holder);
        return convertView;
    }

    class PrizeViewHolder {
        private TextView nameText;
        private TextView levelText;
        private Button exchangeButton;
        private ImageView imageView;
    }

    public List<Prize> getPrizes() {
        return prizes;
    }

    public void setPrizes(List<Prize> prizes) {
        this.prizes = prizes;
    }

    @Override
    public void onClick(View view) {

        // Uses the first address whose selected flag is 1; if addresses exist but none is
        // selected, no dialog is shown.
        if (addresses != null && addresses.size() > 0) {
            AddressInfo address = null;
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).getSelected() == 1) {
                    address = addresses.get(i);
                    break;
                }
            }
            if (address != null) {
                // The confirm listener receives the tapped button so it can read the row position
                // from its tag.
                dialog = new MyAlertDialog.Builder(activity,
                        MyAlertDialog.DialogModle.doublebutton, false)
                        .setTitle("")
                        .setContent(
                                "亲，请确认您的地址是:\n" + address.getProvince()
                                        + address.getDistrict() + address.getAddress())
                        .setLeftButton("修改地址", new ModifyAddressClickListener(this))
                        .setRightButton("确认地址", new ConfirmAddressClickListener(this, view)).show();

            }
        } else {
            // With no addresses, the right button goes to DialogItemClickListener, which also
            // receives the tapped button.
            dialog = new MyAlertDialog.Builder(activity, MyAlertDialog.DialogModle.doublebutton,
                    false).setTitle("").setContent("亲，您还没有填写收货地址~")
                    .setLeftButton("以后领取", new DismissClickListener(this))
                    .setRightButton("新建地址", new DialogItemClickListener(this, view)).show();

        }

    }

    public interface PrizeActionListener {
        void onEditAddress();

        void onCreateAddress(int position);

        void onConfirmAddress(int position);
    }

}
