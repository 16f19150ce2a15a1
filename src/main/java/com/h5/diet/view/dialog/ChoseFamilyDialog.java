/*
 * Shows a non-cancelable list of persons from which the user picks one. The list adapter and the
 * item click listener share the same tempList. A row tap stores the picked Person in the person
 * field and highlights that row, and the caller reads the choice through getPerson. The exit image
 * dismisses the dialog, and the go-to-add button is handled by ChoseFamilyGoAddListener.
 */
package com.h5.diet.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.h5.diet.R;
import com.h5.diet.adapter.PersonAdapter;
import com.h5.diet.model.entity.Person;

import java.util.ArrayList;

public class ChoseFamilyDialog extends Dialog {
	private Activity context;
	private ListView family_list;
	private Button confirm_add_family_btn;
	PersonAdapter mealChoseFamilyAdapter = null;
	Person person = null;
	ArrayList<Person> tempList;

	/**
	 * Null until a row is tapped or setPerson sets it.
	 */
	public Person getPerson() {
		return person;
	}

	public void setPerson(Person person) {
		this.person = person;
	}

	/**
	 * tempList is kept as given. The item click listener indexes into it by row position, so it
	 * must hold the same rows, in the same order, as the adapter built from it.
	 */
	public ChoseFamilyDialog(Activity context, ArrayList<Person> tempList) {
		super(context, R.style.dialog_style);
		this.setCancelable(false);
		this.context = context;
		this.tempList = tempList;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 获得布局文件将其设置为对话框的显示内容对象
		View loginView = inflater.inflate(
				R.layout.dialog_chose_faimly_layout, null);
		// 获取所有可能操作的View
		ImageView meal_chose_exit = (ImageView) loginView.findViewById(R.id.meal_chose_exit);
		  meal_chose_exit.setOnClickListener(new ChoseFamilyDismissListener(
				    this));
		mealChoseFamilyAdapter = new PersonAdapter(context,
				tempList);
		family_list = (ListView) loginView.findViewById(R.id.family_list);
		family_list.setAdapter(mealChoseFamilyAdapter);
		family_list.setOnItemClickListener(new ChoseFamilyItemClickListener(this));
		confirm_add_family_btn = (Button) loginView.findViewById(R.id.confirm_add_family_btn);
		Button go_Add_btn = (Button)loginView.findViewById(R.id.go_to_add_family_btn);
		go_Add_btn.setOnClickListener(new ChoseFamilyGoAddListener(this));
		// 设置对话框的内容为指定的View对象loginView
		super.setContentView(loginView);
	}
	
	/**
	 * Attaches the listener to the confirm button, not to the go-to-add button, which keeps
	 * ChoseFamilyGoAddListener.
	 */
	public void setGoToAddFamilyOnClick(View.OnClickListener listener) {
		confirm_add_family_btn.setOnClickListener(listener);
	}
}
