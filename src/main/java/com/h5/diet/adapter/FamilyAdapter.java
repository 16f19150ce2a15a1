/*
 * Lists family members with a name, an avatar, a five-element label and a checkbox. The checkbox
 * appears only while a person is in edit mode and never on the first row. Toggling a box goes
 * through FamilyCheckChangeListener, which updates that Person's checked flag. It then recounts
 * all checked persons and reports the total to the FamilyCheckListener set by the owner. The
 * persons list is package-private so that listener can read and update it directly.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.Person;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilyAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * setPersons replaces this reference, and getPersons returns the same live list.
	 */
	List<Person> persons = new ArrayList<Person>();
	private Context context;

	/**
	 * Called on every checkbox toggle by FamilyCheckChangeListener, so it must be set before rows
	 * can be toggled.
	 */
	FamilyCheckListener listener;

	public FamilyAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setListener(FamilyCheckListener listener) {
		this.listener = listener;
	}

	public interface FamilyCheckListener {
		public void onCheckedCountChanged(int count);
	}

	@Override
	public int getCount() {
		return persons.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FamilyViewHolder holder;
		// The holder tag is stored near the end of getView rather than here, which still covers
		// both new and recycled rows.
		if (convertView == null) {
			holder = new FamilyViewHolder();
			convertView = inflater.inflate(R.layout.adapter_userfamily_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.userfamily_name);
			holder.wuxingText = (TextView) convertView.findViewById(R.id.userfamily_wuxing);
			holder.avatar = (ImageView) convertView.findViewById(R.id.userfamily_iv);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.userfamily_cb);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout_adapter_message_home_item);
		} else {
			holder = (FamilyViewHolder) convertView.getTag();
		}

		Person person = persons.get(position);
		holder.nameText.setText(StringUtil.trimOrEmpty(person.getFname()));
		AsynImageLoader.getInsatnce(context).showImageAsyn(holder.avatar, StringUtil.trimOrEmpty(person.getAvatar()),
				R.drawable.default_head_icon);
		// 编辑状态进入可选择，否则不显示
		if (position == 0 || !person.isEditing()) {
			holder.checkBox.setVisibility(View.GONE);
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
		}
		// The old listener is detached first, so restoring a recycled row's checked state does not
		// fire the previous row's listener and change its data or count.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(person.isChecked());
		holder.checkBox.setOnCheckedChangeListener(new FamilyCheckChangeListener(this, position));

		if (persons.size() < 7) {
			// An empty five-element value leaves the label blank; otherwise the trimmed value gets
			// the "形人" suffix.
			if (StringUtils.isEmpty(person.getFiveelement())) {
				holder.wuxingText.setText("");
			} else {
				holder.wuxingText.setText(StringUtil.trimOrEmpty(person.getFiveelement()) + "形人");
			}
		} else {
			if (StringUtils.isEmpty(person.getFiveelement())) {
				holder.wuxingText.setText("");
			} else {
				holder.wuxingText.setText(StringUtil.trimOrEmpty(person.getFiveelement()) + "形人");
			}
		}

		convertView.setTag(holder);
		return convertView;
	}

	class FamilyViewHolder {
		private TextView nameText;
		private TextView wuxingText;
		private ImageView avatar;
		private CheckBox checkBox;
		private RelativeLayout layout;
	}

	public List<Person> getPersons() {
		return persons;
	}

	public void setPersons(List<Person> persons) {
		this.persons = persons;
	}
}
