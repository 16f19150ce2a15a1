/*
 * Backs an effectively endless, repeating sequence of plan rows with page dots. setTipsItems fixes
 * a cycle of the tips plus one quiz slot, and getCount reports the largest multiple of that cycle
 * that fits in an int. getView maps each position, modulo the cycle, to either bindTip or
 * bindQuestion and then lights the matching dot. bindTip fills a meal or bedtime card from a
 * TipsItemInfo, hotList and planMap, and records mealCode. bindQuestion shows questionItem and
 * wires the yes and no buttons, which report through questionListener. setTipsItems, setPlanMap
 * and setPlanName must run before the first getView, and hotList must be non-null.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.info.HotListEntity;
import com.h5.diet.model.info.IntelligentQuestionAnswerInfoItem;
import com.h5.diet.model.info.PlanMapInfo;
import com.h5.diet.model.info.TipsItemInfo;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.util.CommonUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;

import java.util.List;

public class PlanTipsAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	public List<TipsItemInfo> tipsItems;
	/**
	 * Supplies the best-time text for meal cards, so it must be set before any meal tip is bound.
	 */
	public PlanMapInfo planMap;
	public String planName;
	/**
	 * Loaded once in the constructor and shared by every row; a dot's state is shown by swapping
	 * between these two drawables.
	 */
	private Drawable activeDot;
	private Drawable inactiveDot;
	private View.OnClickListener clickListener;
	/**
	 * Read by bindQuestion for display and by the answer listeners at click time.
	 */
	IntelligentQuestionAnswerInfoItem questionItem;
	/**
	 * Length of one cycle, which is the number of tips plus one quiz slot; it stays 3 until
	 * setTipsItems runs.
	 */
	private int tipCount = 3;
	private HotListEntity hotList = new HotListEntity();
	private String answer;
	private AnswerListener answerListener;
	/**
	 * Overwritten by each bindTip call with 5 to 11 according to showorder, so it holds the code
	 * of the most recently bound tip row.
	 */
	int mealCode = 5;

	public PlanTipsAdapter(Context context, String planName,
			View.OnClickListener clickListener, HotListEntity hotList) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.clickListener = clickListener;
		this.hotList = hotList;
		this.activeDot = this.context.getResources().getDrawable(
				R.drawable.point2);
		;
		this.inactiveDot = this.context.getResources().getDrawable(
				R.drawable.point1);
		;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public IntelligentQuestionAnswerInfoItem getQuestionItem() {
		return questionItem;
	}

	public void setQuestionItem(IntelligentQuestionAnswerInfoItem questionItem) {
		this.questionItem = questionItem;
	}

	/**
	 * Cached views of one row layout, stored as the row's tag so recycled rows skip findViewById;
	 * it is static, so it keeps no reference to the adapter.
	 */
	static class TipsViewHolder {
		TextView titleText;
		TextView timeText;
		RelativeLayout cardLayout;
		ImageView cardImage;
		TextView cardText;
		ImageView dot1;
		ImageView dot2;
		ImageView dot3;
		ImageView dot4;
		Button countButton;
		TextView tipText;
		RelativeLayout answerLayout;
		TextView questionTitle;
		TextView questionDesc;
		Button trueButton;
		Button falseButton;
		Button moreTestButton;
		Button analysisButton;
		Button spareButton;
		LinearLayout checkLayout;
		LinearLayout alreadyLayout;
		TextView answerHint;
	}

	/**
	 * Receives the current questionItem together with "1" for the yes button or "0" for the no
	 * button.
	 */
	public interface QuestionListener {
		public void onAnswer(IntelligentQuestionAnswerInfoItem item,
				String answer);
	}

	public interface AnswerListener {
		public void onSelected(String answer);
	}

	public void setQuestionListener(QuestionListener questionListener) {
		this.questionListener = questionListener;
	}

	/**
	 * Must be set before a yes or no tap, because the answer listeners call it without a null
	 * check.
	 */
	QuestionListener questionListener;

	@Override
	public int getCount() {
		// Integer division keeps the count a whole number of cycles, so the sequence never ends
		// partway through one. For tipCount 3, 2147483647 / 3 = 715827882 and times 3 gives
		// 2147483646; for tipCount 4 the count is 2147483644.
		return tipCount * (Integer.MAX_VALUE / tipCount);
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TipsViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.home_gllery_adapter_layout_new, null);
			viewHolder = new TipsViewHolder();
			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.home_gllery_new_title);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.home_gllery_new_time);
			viewHolder.cardLayout = (RelativeLayout) convertView
					.findViewById(R.id.home_gllery_new_cqch);
			viewHolder.cardImage = (ImageView) convertView
					.findViewById(R.id.home_gllery_new_cpch_iv);
			viewHolder.cardText = (TextView) convertView
					.findViewById(R.id.home_gllery_new_cpch_tv);

			viewHolder.dot1 = (ImageView) convertView
					.findViewById(R.id.home_gllery_new_point1);
			viewHolder.dot2 = (ImageView) convertView
					.findViewById(R.id.home_gllery_new_point2);
			viewHolder.dot3 = (ImageView) convertView
					.findViewById(R.id.home_gllery_new_point3);
			viewHolder.dot4 = (ImageView) convertView
					.findViewById(R.id.home_gllery_new_point4);
			viewHolder.countButton = (Button) convertView
					.findViewById(R.id.home_gllery_count);
			viewHolder.tipText = (TextView) convertView
					.findViewById(R.id.home_gllery_new_tip_tv);

			viewHolder.answerLayout = (RelativeLayout) convertView
					.findViewById(R.id.home_gllery_new_answer_question_layout);
			viewHolder.questionTitle = (TextView) convertView
					.findViewById(R.id.home_intellgent_que_ans_title_tv);
			viewHolder.questionDesc = (TextView) convertView
					.findViewById(R.id.home_intellgent_que_ans_des_tv);

			viewHolder.trueButton = (Button) convertView
					.findViewById(R.id.home_intellgent_que_ans_true_btn);
			viewHolder.falseButton = (Button) convertView
					.findViewById(R.id.home_intellgent_que_ans_false_btn);

			viewHolder.moreTestButton = (Button) convertView
					.findViewById(R.id.home_more_test_btn);
			viewHolder.analysisButton = (Button) convertView
					.findViewById(R.id.home_professional_analysis_btn);
			viewHolder.checkLayout = (LinearLayout) convertView
					.findViewById(R.id.home_check_btn_layout);
			viewHolder.alreadyLayout = (LinearLayout) convertView
					.findViewById(R.id.home_check_already_layout);
			viewHolder.answerHint = (TextView) convertView
					.findViewById(R.id.home_intellgent_que_ans_tv);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TipsViewHolder) convertView.getTag();
		}
		if (tipCount == 4) {
			// Four-slot cycle with three tips: slots 0 and 1 show tips 0 and 1, slot 2 shows the
			// quiz and slot 3 shows the last tip.
			if (position % tipCount == 2) {
				this.bindQuestion(viewHolder);
			} else if (position % tipCount == 3) {
				// Here % binds before -, so the index is size minus (1 % 4), which is size minus
				// 1, the last tip, for example index 2 of three tips.
				this.bindTip(viewHolder,
						tipsItems.get(tipsItems.size() - 1
								% tipCount), position % tipCount);
				viewHolder.answerLayout.setVisibility(View.GONE);
			} else {
				this.bindTip(viewHolder,
						tipsItems.get(position % tipCount), position
								% tipCount);
				viewHolder.answerLayout.setVisibility(View.GONE);
			}
			// Four dots in this layout; the other branch hides dot4, so it is shown again here for
			// recycled rows.
			viewHolder.dot4.setVisibility(View.VISIBLE);
			if (position % tipCount == 0) {
				viewHolder.dot1.setBackgroundDrawable(this.activeDot);
				viewHolder.dot2.setBackgroundDrawable(this.inactiveDot);
				viewHolder.dot3.setBackgroundDrawable(this.inactiveDot);
				viewHolder.dot4.setBackgroundDrawable(this.inactiveDot);
			} else if (position % tipCount == 1) {
				viewHolder.dot1.setBackgroundDrawable(this.inactiveDot);
				viewHolder.dot2.setBackgroundDrawable(this.activeDot);
				viewHolder.dot3.setBackgroundDrawable(this.inactiveDot);
				viewHolder.dot4.setBackgroundDrawable(this.inactiveDot);
			} else if (position % tipCount == 2) {
				viewHolder.dot1.setBackgroundDrawable(this.inactiveDot);
				viewHolder.dot2.setBackgroundDrawable(this.inactiveDot);
				viewHolder.dot3.setBackgroundDrawable(this.activeDot);
				viewHolder.dot4.setBackgroundDrawable(this.inactiveDot);
			} else if (position % tipCount == 3) {
				viewHolder.dot1.setBackgroundDrawable(this.inactiveDot);
				viewHolder.dot2.setBackgroundDrawable(this.inactiveDot);
				viewHolder.dot3.setBackgroundDrawable(this.inactiveDot);
				viewHolder.dot4.setBackgroundDrawable(this.activeDot);
			}
		} else {
			// Any other cycle length uses only three dots. With tipCount 3 (two tips), slots 0 and
			// 1 show tips 0 and 1 and slot 2 shows the quiz.
			if (position % tipCount == 2) {
				this.bindQuestion(viewHolder);
			} else {
				// Slots after the quiz shift down by one and are capped at the last index. With
				// tipCount 5, slot 3 maps to tip 2 and slot 4 to tip 3. An empty tips list gives
				// tipCount 1 and an index of -1, so at least one tip is required.
				this.bindTip(viewHolder,
						tipsItems.get(Math.min(position % tipCount > 2 ? position
								% tipCount - 1 : position % tipCount,
								tipsItems.size() - 1)), position % tipCount);
				viewHolder.answerLayout.setVisibility(View.GONE);
			}
			// Only slots 0 to 2 set dots here; for cycles longer than 3, slots 3 and up keep
			// whatever dots the recycled row had.
			if (position % tipCount == 0) {
				viewHolder.dot1.setBackgroundDrawable(this.activeDot);
				viewHolder.dot2.setBackgroundDrawable(this.inactiveDot);
				viewHolder.dot3.setBackgroundDrawable(this.inactiveDot);
				viewHolder.dot4.setVisibility(View.GONE);
			} else if (position % tipCount == 1) {
				viewHolder.dot1.setBackgroundDrawable(this.inactiveDot);
				viewHolder.dot2.setBackgroundDrawable(this.activeDot);
				viewHolder.dot3.setBackgroundDrawable(this.inactiveDot);
				viewHolder.dot4.setVisibility(View.GONE);
			} else if (position % tipCount == 2) {
				viewHolder.dot1.setBackgroundDrawable(this.inactiveDot);
				viewHolder.dot2.setBackgroundDrawable(this.inactiveDot);
				viewHolder.dot3.setBackgroundDrawable(this.activeDot);
				viewHolder.dot4.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * Turns a row into the quiz card. It hides the meal card parts, shows answerLayout, and
	 * chooses the question text, answer text and button layout according to how many lines the
	 * title is estimated to take and whether askIsMe is "1".
	 */
	private void bindQuestion(final TipsViewHolder viewHolder) {
		
		viewHolder.cardLayout.setVisibility(View.GONE);
		viewHolder.timeText.setVisibility(View.GONE);
		viewHolder.dot1.setBackgroundDrawable(this.inactiveDot);
		viewHolder.dot2.setBackgroundDrawable(this.inactiveDot);
		viewHolder.dot3.setBackgroundDrawable(this.activeDot);
		viewHolder.countButton.setVisibility(View.GONE);
		viewHolder.answerLayout.setVisibility(View.VISIBLE);
		viewHolder.titleText.setText("智能问答");
		// With no question, or an empty title, only the check buttons are made invisible.
		if (questionItem != null && StringUtils.isNotEmpty(questionItem.getTitle())) {
			String prefixIwordName = "";
			String pushName = questionItem.getPushName();
			if (!TextUtils.isEmpty(pushName)) {
				//设置标题前缀
				prefixIwordName = pushName + ":";
			}
			// The pushName prefix, when present, is joined with a colon before the trimmed title.
			viewHolder.questionTitle.setText(prefixIwordName + StringUtil.trimOrEmpty(questionItem.getTitle()));
			
			// 按屏幕宽度估算标题所占行数
			int desityWidth = DensityUtil.getScreenWidth(context);
			float titleLength = viewHolder.questionTitle.getPaint().measureText(prefixIwordName + questionItem.getTitle());
			int measureLine = (int) (titleLength/desityWidth);
			float restTitleLength = desityWidth * measureLine - titleLength;
			
			if(restTitleLength < 0){
				measureLine++;
			}
			
			if(measureLine == 2){
				// 标题占两行，答案在下一行
				if (StringUtil.trimOrEmpty(questionItem.getAskIsMe()).equals(
						"1")) {
					// With a title of two or more lines, the hint is collapsed with GONE and the
					// answer text takes its place; the text reads no only when correct is "0".
					viewHolder.answerHint.setVisibility(View.GONE);
					if (StringUtil.trimOrEmpty(questionItem.getCorrect()).equals("0")) {
						viewHolder.questionDesc.setText("答案：否");
					} else {
						viewHolder.questionDesc.setText("答案：是");
					}
					viewHolder.questionDesc.setVisibility(View.VISIBLE);
					
				}else{
					viewHolder.questionDesc.setVisibility(View.GONE);
				}
			}else if(measureLine == 1){
				// 标题占一行
				if (StringUtil.trimOrEmpty(questionItem.getAskIsMe()).equals(
						"1")) {
					// 已答题，显示答案
					viewHolder.answerHint.setVisibility(View.INVISIBLE);
					// With a one-line title the hint above was made INVISIBLE, keeping its space,
					// whereas the multi-line cases use GONE.
					viewHolder.questionDesc.setVisibility(View.VISIBLE);
					if (StringUtil.trimOrEmpty(questionItem.getCorrect())
							.equals("0")) {
						viewHolder.questionDesc.setText("答案：否");
					} else {
						viewHolder.questionDesc.setText("答案：是");
					}
				} else {
					// 尚未答题
					viewHolder.questionDesc.setVisibility(View.VISIBLE);
					// With a one-line, unanswered question, the description shows a note that a
					// correct answer earns one lottery chance; in the multi-line cases the
					// description is hidden instead.
					viewHolder.questionDesc.setText("正确回答问题可以获得1次抽奖机会哦！！！");
				}
				
			}else{
				// 标题超过两行，答案在下一行
				if (StringUtil.trimOrEmpty(questionItem.getAskIsMe()).equals(
						"1")) {
					// Three or more lines follow the same path as two.
					viewHolder.answerHint.setVisibility(View.GONE);
					if (StringUtil.trimOrEmpty(questionItem.getCorrect()).equals("0")) {
						viewHolder.questionDesc.setText("答案：否");
					} else {
						viewHolder.questionDesc.setText("答案：是");
					}
					viewHolder.questionDesc.setVisibility(View.VISIBLE);
						
				}else{
					viewHolder.questionDesc.setVisibility(View.GONE);
				}
			}
			
			// Once askIsMe is "1" the yes and no buttons give way to the already-answered layout.
			// Otherwise the hint is cleared and the buttons are shown.
			if (questionItem != null && StringUtil.trimOrEmpty(questionItem.getAskIsMe()).equals("1")) {
				viewHolder.checkLayout.setVisibility(View.GONE);
				viewHolder.alreadyLayout.setVisibility(View.VISIBLE);
			} else {
				viewHolder.answerHint.setText("");
				viewHolder.checkLayout.setVisibility(View.VISIBLE);
				viewHolder.alreadyLayout.setVisibility(View.GONE);
			}
		} else {
			// INVISIBLE, not GONE, so the buttons' space is kept in the layout.
			viewHolder.checkLayout.setVisibility(View.INVISIBLE);
		}
		// Fresh listeners are created on each bind and capture this holder, so a tap toggles the
		// layouts of the row it was bound to.
		viewHolder.trueButton.setOnClickListener(new TrueAnswerListener(this,viewHolder));
		viewHolder.falseButton.setOnClickListener(new FalseAnswerListener(this,viewHolder));
		
		// Both listeners receive the adapter itself, so they can read its fields at click time.
		viewHolder.moreTestButton.setOnClickListener(new MealModeThreeListener(this));
		viewHolder.analysisButton.setOnClickListener(new MealModeTwoListener(this));

	}

	/**
	 * Fills a tip row from a TipsItemInfo keyed by its showorder string. Six meal codes show a
	 * heat count, the plan's best time and a card opening MealAfterEntryListener. "33" shows a
	 * bedtime card opening MealAfterEntryAltListener. Both paths also set mealCode.
	 */
	private void bindTip(TipsViewHolder viewHolder, TipsItemInfo item,
			int position) {
		viewHolder.titleText.setText(CommonUtil.getMealTimeShort(item.getShoworder())
				+ CommonUtil.getMealTimeLong(item.getShoworder()));
		item.getDoubleType();

		// The non-short-circuit | evaluates every equals call, and showorder must be non-null.
		// Only the six meal codes skip this block. Inside it, only "33" draws anything, and any
		// other value returns with the recycled row unchanged.
		if (!(item.getShoworder().equals("11") | item.getShoworder().equals(
				"12")
				| item.getShoworder().equals("21")
				| item.getShoworder().equals("22")
				| item.getShoworder().equals("31") | item.getShoworder()
				.equals("32"))) {
			if (item.getShoworder().equals("33")) {
				// Bedtime card: mealCode 11, a fixed 21:00-23:00 window and the atbedtime count
				// from hotList.
				mealCode = 11;
				viewHolder.cardLayout.setVisibility(View.VISIBLE);
				viewHolder.countButton.setVisibility(View.VISIBLE);
				viewHolder.timeText.setVisibility(View.VISIBLE);
				viewHolder.tipText.setVisibility(View.VISIBLE);
				viewHolder.tipText.setText("建议入睡时间");
				viewHolder.timeText.setText("21:00-23:00");
				viewHolder.countButton.setText(hotList.getAtbedtime() + "℃");
				AsynImageLoader.getInsatnce(context).showImageAsyn(
						viewHolder.cardImage,
						StringUtil.trimOrEmpty(item.getShowpic()),
						R.drawable.default_image);
				viewHolder.cardText.setText(item.getContent());
				viewHolder.cardLayout
						.setOnClickListener(new MealAfterEntryAltListener(this));
			}

			// Returning here keeps the meal-card code below from overwriting the bedtime card.
			return;
		}
		// showorder selects the matching hotList count and mealCode: 11 gives 5, 12 gives 6, 21
		// gives 7, 22 gives 8, 31 gives 9 and 32 gives 10.
		if (item.getShoworder().equals("21")) {
			mealCode = 7;
			viewHolder.countButton.setText(hotList.getBflunch() + "℃");
		} else if (item.getShoworder().equals("22")) {
			viewHolder.countButton.setText(hotList.getAflunch() + "℃");
			mealCode = 8;
		} else if (item.getShoworder().equals("31")) {
			viewHolder.countButton.setText(hotList.getBfdinner() + "℃");
			mealCode = 9;
		} else if (item.getShoworder().equals("32")) {
			viewHolder.countButton.setText(hotList.getAfdinner() + "℃");
			mealCode = 10;
		} else if (item.getShoworder().equals("11")) {
			viewHolder.countButton.setText(hotList.getBfbreakfast() + "℃");
			mealCode = 5;
		} else if (item.getShoworder().equals("12")) {
			mealCode = 6;
			viewHolder.countButton.setText(hotList.getAfbreakfast() + "℃");
		}
		viewHolder.cardLayout.setVisibility(View.VISIBLE);
		viewHolder.countButton.setVisibility(View.VISIBLE);
		viewHolder.timeText.setVisibility(View.VISIBLE);

		viewHolder.tipText.setVisibility(View.VISIBLE);
		// The label is built from planName, which is filled by setPlanName.
		viewHolder.tipText.setText("最佳" + planName + "餐时间");
		// planMap must be set by now, since it is dereferenced here.
		viewHolder.timeText.setText(planMap.getBestTime());

		AsynImageLoader.getInsatnce(context).showImageAsyn(viewHolder.cardImage,
				StringUtil.trimOrEmpty(item.getShowpic()),
				R.drawable.default_image);

		viewHolder.cardText.setText(item.getContent());

		viewHolder.cardLayout
				.setOnClickListener(new MealAfterEntryListener(this));
	}

	public List<TipsItemInfo> getTipsItems() {
		return tipsItems;
	}

	/**
	 * Makes the cycle the number of tips plus one quiz slot: three tips give tipCount 4, which
	 * takes the four-dot branch, and two tips give 3. The list must be non-null. This method does
	 * not refresh the view.
	 */
	public void setTipsItems(List<TipsItemInfo> tipsItems) {
		this.tipsItems = tipsItems;
		this.tipCount = tipsItems.size() + 1;
	}

	public PlanMapInfo getPlanMap() {
		return planMap;
	}

	public void setPlanMap(PlanMapInfo planMap) {
		this.planMap = planMap;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}
}
