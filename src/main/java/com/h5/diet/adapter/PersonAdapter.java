/*
 * Lists family members by name so one can be picked, with at most one row highlighted. The
 * highlight follows selectedPosition, which starts at -1 so no row is marked. The adapter only
 * stores that value, so a new one shows after the list redraws. Rows are recycled through
 * PersonViewHolder, and getItem and getPerson both return the Person at the given index.
 */
package com.h5.diet.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.entity.Person;

import java.util.ArrayList;

public class PersonAdapter extends BaseAdapter {

    public interface PersonSelectListener {
        public void onPersonSelected(Person person);
    }

    private ArrayList<Person> persons;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * -1 matches no row; an index past the end also highlights nothing.
     */
    private int selectedPosition = -1;

    public PersonAdapter(Activity activity, ArrayList<Person> persons) {
        this.activity = activity;
        this.persons = persons;
        inflater = activity.getLayoutInflater();
    }

    /**
     * No redraw is triggered here; the caller must call notifyDataSetChanged or similar for the
     * change to appear.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public Person getPerson(int position) {
        return persons.get(position);
    }

    public int getCount() {
        return persons.size();
    }

    public Object getItem(int position) {
        return persons.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PersonViewHolder holder;

        if (convertView == null) {
            holder = new PersonViewHolder();
            convertView = inflater.inflate(R.layout.meal_chose_family_item,
                    null);

            holder.nameText = (TextView) convertView
                    .findViewById(R.id.item_devices_name);

            convertView.setTag(holder);
        } else {
            holder = (PersonViewHolder) convertView.getTag();
        }
        Person person = persons.get(position);
        holder.nameText.setText(person.getFname());

        // Both branches set color, selected and pressed so a recycled row never keeps another
        // row's highlight.
        if (selectedPosition == position) {
            holder.nameText.setTextColor(activity.getResources().getColor(
                    R.color.top_title_color));
            holder.nameText.setSelected(true);
            holder.nameText.setPressed(true);
        } else {
            holder.nameText.setTextColor(Color.BLACK);
            holder.nameText.setSelected(false);
            holder.nameText.setPressed(false);
        }

        return convertView;
    }

    class PersonViewHolder {
        TextView nameText;
    }
}
