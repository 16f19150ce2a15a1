/*
 * Binds message items to rows that hold a title view and a checkbox; each bind decides only
 * whether the checkbox shows. The item list is held by reference, replaced through setMessages and
 * sized by getCount.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.entity.MessageItem;

import java.util.ArrayList;
import java.util.List;

/*
 * 消息Adapter
 */
public class MessageAdapter extends BaseAdapter {
	private List<MessageItem> messages = new ArrayList<MessageItem>();
	private Context context;
	private LayoutInflater inflater;

	public MessageAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; the items themselves can be reached through
		// getMessages.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new MessageViewHolder();
			convertView = inflater.inflate(R.layout.adapter_message_home_page_item, null);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.message_home_page_item_tv);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MessageViewHolder) convertView.getTag();
		}
		// An item id of 0 hides the checkbox with GONE, which also gives up its space; any other
		// id shows it. Both states are set on every bind because a recycled row keeps the
		// visibility left by its previous item.
		if (messages.get(position).getId() != 0) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);
		} else {
			viewHolder.checkBox.setVisibility(View.GONE);
		}
		return convertView;
	}

	class MessageViewHolder {
		private TextView titleView;
		private CheckBox checkBox;
	}

	public List<MessageItem> getMessages() {
		return messages;
	}

	public void setMessages(List<MessageItem> messages) {
		this.messages = messages;
	}

}
