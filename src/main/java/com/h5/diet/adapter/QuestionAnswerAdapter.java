/*
 * Shows question rows, each title prefixed with the pushing name. Rows where askIsMe is "1" hide
 * the true/false buttons and show the analysis button; other rows do the reverse. Clicks go
 * through TrueAnswerListener2, FalseAnswerListener2 and AnalysisListener, which report the item,
 * its position and an answer code to the AnswerListener given to setAnswerListener.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.info.IntelligentQuestionAnswerInfoItem;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswerAdapter extends BaseAdapter {
	private List<IntelligentQuestionAnswerInfoItem> items = new ArrayList<IntelligentQuestionAnswerInfoItem>();
	private Context context;
	private LayoutInflater inflater;

	/**
	 * Package-visible so the answer listeners can call it; it must be set before any button is
	 * clicked.
	 */
	AnswerListener answerListener;

	public QuestionAnswerAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setAnswerListener(AnswerListener answerListener) {
		this.answerListener = answerListener;
	}

	/**
	 * Answer codes come from the listeners: "1" for true, "0" for false and "2" for the analysis
	 * button.
	 */
	public interface AnswerListener {
		void onAnswer(IntelligentQuestionAnswerInfoItem item, String answer,
				int position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Position serves as both the item and its id.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		QuestionViewHolder holder = null;
		if (convertView == null) {
			holder = new QuestionViewHolder();
			convertView = inflater.inflate(
					R.layout.adapter_intellgent_questiong_answer_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.intellgent_que_ans_title_tv);
			holder.falseButton = (Button) convertView
					.findViewById(R.id.intellgent_que_ans_false_btn);
			holder.trueButton = (Button) convertView
					.findViewById(R.id.intellgent_que_ans_true_btn);
			holder.checkLayout = (LinearLayout) convertView
					.findViewById(R.id.check_btn_layout);
			holder.analysisButton = (Button) convertView
					.findViewById(R.id.professional_analysis_btn);
			holder.answerView = (TextView) convertView
					.findViewById(R.id.intellgent_que_ans_ans_tv);
			convertView.setTag(holder);
		} else {
			holder = (QuestionViewHolder) convertView.getTag();
		}
		final IntelligentQuestionAnswerInfoItem item = items.get(position);
		String pushName = item.getPushName();
		String nameStr = "";
		// Example: pushName "N" and title "Q" give "N:Q"; an empty or null pushName leaves just
		// the title.
		if (!TextUtils.isEmpty(pushName)) {
			nameStr = pushName + ":";
		}
		holder.titleView.setText(nameStr + item.getTitle());
		// 如果是我的
		if (item.getAskIsMe().equals("1")) {
			// 计算控制显示逗或错的按钮
			holder.checkLayout.setVisibility(View.GONE);
			// 计算是否来显示 “专业分析”
			holder.analysisButton.setVisibility(View.VISIBLE);

			// 如果回答错误
			if (item.getCorrect().equals("0")) {
				holder.answerView.setText("");
			} else {
				holder.answerView
						.setText("");
			}

		}
		// 如果不是我的
		else {
			holder.answerView.setText("");

			holder.checkLayout.setVisibility(View.VISIBLE);
			holder.analysisButton.setVisibility(View.GONE);
		}
		// 对的
		holder.trueButton.setOnClickListener(new TrueAnswerListener2(this, item, position, holder));
		// 错的
		holder.falseButton.setOnClickListener(new FalseAnswerListener2(this, item, position, holder));

		holder.analysisButton.setOnClickListener(new AnalysisListener(this, item, position));

		return convertView;
	}

	/**
	 * answerView is package-visible so the answer listeners can change it after a click.
	 */
	public class QuestionViewHolder {
		private TextView titleView;
		TextView answerView;
		private Button falseButton;
		private Button trueButton;
		private LinearLayout checkLayout;
		private Button analysisButton;
	}

	public List<IntelligentQuestionAnswerInfoItem> getItems() {
		return items;
	}

	/**
	 * Swaps the list without notifying; the caller must call notifyDataSetChanged.
	 */
	public void setItems(List<IntelligentQuestionAnswerInfoItem> items) {
		this.items = items;
	}
}
