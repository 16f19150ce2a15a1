/*
 * Shows people in the same row layout as the family list, but with the checkbox always visible, a
 * "型人" suffix on the type label, and a fixed name color. Toggling a box goes through
 * FamilyTypeCheckChangeListener, which stores the checked flag on the Person. It then reports the
 * total checked count across the list to the FamilyTypeCheckListener set by the owner. The persons
 * list is package-private so that listener can update it.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.Person;
import com.h5.diet.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FamilyTypeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	List<Person> persons = new ArrayList<Person>();
	private Context context;

	/**
	 * Called directly on every toggle, so it must be set before rows can be checked.
	 */
	FamilyTypeCheckListener listener;

	public FamilyTypeAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setListener(FamilyTypeCheckListener listener) {
		this.listener = listener;
	}

	public interface FamilyTypeCheckListener {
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
		final FamilyTypeViewHolder holder;
		if (convertView == null) {
			holder = new FamilyTypeViewHolder();
			convertView = inflater.inflate(R.layout.adapter_userfamily_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.userfamily_name);
			holder.typeText = (TextView) convertView.findViewById(R.id.userfamily_wuxing);
			holder.avatar = (ImageView) convertView.findViewById(R.id.userfamily_iv);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.userfamily_cb);
		} else {
			holder = (FamilyTypeViewHolder) convertView.getTag();
		}

		Person person = persons.get(position);
		holder.nameText.setText(StringUtil.trimOrEmpty(person.getFname()));
		AsynImageLoader.getInsatnce(context).showImageAsyn(holder.avatar, StringUtil.trimOrEmpty(person.getAvatar()),
				R.drawable.default_head_icon);
		// Detaching the listener first keeps the restore call on the next line from firing the
		// previous row's listener and changing the data or count.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(person.isChecked());
		holder.checkBox.setOnCheckedChangeListener(new FamilyTypeCheckChangeListener(this, position));
		// Unlike FamilyAdapter there is no emptiness test here, so an empty value shows the suffix
		// alone.
		holder.typeText.setText(StringUtil.trimOrEmpty(person.getFiveelement()) + "型人");
		// The name color is reapplied on every bind, so recycled rows always show it.
		holder.nameText.setTextColor(context.getResources().getColor(R.color.f5c5b5a));
		// The holder is tagged on both the new-row and recycled paths, so the next recycle can
		// read it back.
		convertView.setTag(holder);
		return convertView;
	}

	class FamilyTypeViewHolder {
		private TextView nameText; // name
		private TextView typeText; // type
		private ImageView avatar; // avatar
		private CheckBox checkBox; // check box
	}

	public List<Person> getPersons() {
		return persons;
	}

	public void setPersons(List<Person> persons) {
		this.persons = persons;
	}
}
