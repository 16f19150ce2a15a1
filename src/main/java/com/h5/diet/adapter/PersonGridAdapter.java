/*
 * Shows one grid cell per Person, each holding the person's trimmed getFname value, with the
 * cell's views cached in a PersonViewHolder stored as its tag. setPersons replaces the backing
 * list without refreshing, and getPersons returns that same list. Changes therefore show up only
 * after the caller calls notifyDataSetChanged.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.entity.Person;
import com.h5.diet.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonGridAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Person> persons = new ArrayList<Person>();

	public PersonGridAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return persons.size();
	}

	/**
	 * getItem and getItemId return null and 0 for every position, so read entries through
	 * getPersons instead.
	 */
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
		PersonViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new PersonViewHolder();
			convertView = inflater.inflate(
					R.layout.adapter_add_family_gridview_item, null);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.add_family_gridview_item_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PersonViewHolder) convertView.getTag();
		}
		// A null entry leaves the recycled cell's previous name in place.
		Person person = persons.get(position);
		if (person != null) {
			viewHolder.nameView.setText(StringUtil.trimOrEmpty(person.getFname()));
		}

		convertView.setTag(viewHolder);
		return convertView;
	}

	class PersonViewHolder {
		private ImageView iconView;
		private TextView nameView;
		private TextView subView;
	}

	public List<Person> getPersons() {
		return persons;
	}

	/**
	 * getCount calls size on this list, so passing null makes it throw on the next layout.
	 */
	public void setPersons(List<Person> persons) {
		this.persons = persons;
	}
}
