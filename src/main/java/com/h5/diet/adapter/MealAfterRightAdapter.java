/*
 * Shows one row per NewMealAfter: a question with yes and no radio buttons, an optional rush-buy
 * list, and the solutions for the chosen answer. getView splits the solutions by sumId into a yes
 * list for posid and a no list for negid, and restores the saved choice. It renders the matching
 * list into mainLayout through renderSolutions and createSolutionView, then attaches a
 * checked-change listener. Solution rows wire their praise, share, weixin and sina buttons to
 * listener objects that get this adapter, and onPraise and onUnpraise update the model and the
 * heart icon.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.info.NewMealAfter;
import com.h5.diet.model.info.SolutionEntity;
import com.h5.diet.view.ui.SlipButton;

import java.util.ArrayList;
import java.util.List;

public class MealAfterRightAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    Context context;

    private List<NewMealAfter> mealAfters = new ArrayList<NewMealAfter>();

    /**
     * Passed to each row's RushBuyAdapter through setLimitPerDay when the row is bound.
     */
    private boolean loggedIn;

    private boolean selectable;

    MealAfterActionListener actionListener;

    public MealAfterRightAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mealAfters.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, and getItemId returns the position as the id.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        RightViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new RightViewHolder();
            view = inflater.inflate(R.layout.adapter_mealafter_right_list_item, null);
            viewHolder.rushBuyList = (ListView) view.findViewById(R.id.mealafter_rush_buy_lv);
            viewHolder.mainLayout = (LinearLayout) view.findViewById(R.id.mealafter_main_layout);
            viewHolder.questionText = (TextView) view.findViewById(R.id.mealafter_que_txt);
            viewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.meal_after_main_item_layout);

            viewHolder.questionGroup = (RadioGroup) view.findViewById(R.id.mealafter_question_tb);
            viewHolder.yesButton = (RadioButton) view.findViewById(R.id.mealafter_answer_yes);
            viewHolder.noButton = (RadioButton) view.findViewById(R.id.mealafter_answer_no);

            viewHolder.dataText = (TextView) view.findViewById(R.id.mealafter_data_txt);
            view.setTag(viewHolder);
        } else {
            viewHolder = (RightViewHolder) view.getTag();
        }

        NewMealAfter mealAfter = mealAfters.get(position);

        if (mealAfter != null) {
            // The listener is removed before clearCheck, so clearing a recycled row's radio state
            // does not fire the listener bound for the previous question.
            viewHolder.questionGroup.setOnCheckedChangeListener(null);
            viewHolder.questionGroup.clearCheck();

            viewHolder.questionText.setText(mealAfter.getTopic());
            // A new RushBuyAdapter is built from getEcInfo on every bind, and the nested list is
            // hidden when there is no rush-buy info.
            if (mealAfter.getEcInfo() != null) {
                RushBuyAdapter rushBuyAdapter = new RushBuyAdapter(context, mealAfter.getEcInfo());
                rushBuyAdapter.setLimitPerDay(loggedIn);
                viewHolder.rushBuyList.setAdapter(rushBuyAdapter);
                viewHolder.rushBuyList.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rushBuyList.setVisibility(View.GONE);
            }
            if(mealAfter.getSolution().size() > 0) {
                List<SolutionEntity> entitys = mealAfter.getSolution();
                int itemCount = mealAfter.getSolution().size();
                List<SolutionEntity> entityListForY = new ArrayList<SolutionEntity>();
                List<SolutionEntity> entityListForN = new ArrayList<SolutionEntity>();
                // A solution joins the yes list when its sumId equals posid and the no list when
                // it equals negid. One matching both joins both lists, and one matching neither is
                // left out.
                for (int i = 0; i < itemCount; i++) {
                    SolutionEntity entity = entitys.get(i);

                    if (entity.getSumId() == mealAfter.getPosid()) {
                        entityListForY.add(entity);
                    }

                    if (entity.getSumId() == mealAfter.getNegid()) {
                        entityListForN.add(entity);
                    }

                }


                // For example, with posid 5, negid 6 and chose 6, checked becomes false and the no
                // button is ticked, so the sumId 6 solutions are shown. A chose that matches
                // neither leaves checked as it was and no button ticked, because clearCheck ran
                // above.
                if (mealAfter.getChose() == mealAfter.getPosid()) {
                    mealAfter.setChecked(true);
                    viewHolder.yesButton.setChecked(true);
                } else if (mealAfter.getChose() == mealAfter.getNegid()) {
                    mealAfter.setChecked(false);
                    viewHolder.noButton.setChecked(true);
                }

                if (mealAfter.getChecked()) {
                    renderSolutions(viewHolder.mainLayout, entityListForY, position);
                } else{
                    renderSolutions(viewHolder.mainLayout, entityListForN, position);
                }
                viewHolder.mainLayout.setVisibility(View.VISIBLE);
                // Attached only after the saved choice is restored, so the setChecked calls above
                // do not trigger it.
                viewHolder.questionGroup.setOnCheckedChangeListener(new MealAfterCheckedListener(this, viewHolder, mealAfter, entityListForY, position, entityListForN));
            }else{
                viewHolder.mainLayout.setVisibility(View.GONE);
                // Without solutions the solution area is hidden. A simpler listener is attached
                // that gets only this adapter, the holder and the question.
                viewHolder.questionGroup.setOnCheckedChangeListener(new MealAfterSimpleCheckedListener(this, viewHolder, mealAfter));
            }


            viewHolder.itemLayout.setVisibility(View.VISIBLE);
        }else{
            // A null entry keeps its row but hides the whole item layout.
            viewHolder.itemLayout.setVisibility(View.GONE);
        }


        return view;
    }

    /**
     * Clears the layout, then adds one view per solution in list order, and an empty list leaves
     * the layout empty and GONE. The loop index goes to createSolutionView as position, and the
     * adapter row goes as childPosition.
     */
    void renderSolutions(LinearLayout layout, List<SolutionEntity> entityList, int position) {
        layout.removeAllViews();

        if (entityList.size() > 0) {
            for (int i = 0; i < entityList.size(); i++) {
                layout.addView(createSolutionView(entityList.get(i), i, position));
            }
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates a new solution row on every call, fills its title and content, and attaches its
     * click listeners. For a null entity the row is returned unfilled and without listeners.
     */
    private View createSolutionView(final SolutionEntity entity, final int position, final int childPosition) {
        View itemView = null;

        SolutionViewHolder holder = null;

        if (itemView == null) {
            holder = new SolutionViewHolder();

            itemView = inflater.inflate(R.layout.adapter_mealafter_solution_list_item, null);
            holder.shareView = (ImageView) itemView.findViewById(R.id.mealafter_share);
            holder.praiseButton = (Button) itemView.findViewById(R.id.mealafter_praise);
            holder.praiseCountText = (TextView) itemView.findViewById(R.id.mealafter_praise_count);
            holder.upDownButton = (Button) itemView.findViewById(R.id.mealafter_upordown);
            holder.titleText = (TextView) itemView.findViewById(R.id.mealafter_title_tv);
            holder.contentText = (TextView) itemView.findViewById(R.id.mealafter_tv_all);
            holder.weixinButton = (Button) itemView.findViewById(R.id.mealafter_weixin_btn);
            holder.sinaButton = (Button) itemView.findViewById(R.id.mealafter_sina_btn);

            itemView.setTag(holder);
        } else {
            holder = (SolutionViewHolder) itemView.getTag();
        }

        if (entity != null) {
            holder.titleText.setText(entity.getTitle());
            holder.contentText.setText(entity.getContent());

            // Any nonzero upIsMe shows the hart drawable, and zero shows hart_gray.
            if (entity.getUpIsMe() != 0) {
                holder.praiseButton.setBackgroundResource(R.drawable.hart);
            } else {
                holder.praiseButton.setBackgroundResource(R.drawable.hart_gray);
            }

            // The praise button carries the holder as its tag, so onPraise and onUnpraise can
            // reach the row's views from the clicked button.
            holder.praiseButton.setTag(holder);
            // Each button gets its own listener object holding this adapter and the entity, and
            // the praise listener also gets position and childPosition.
            holder.praiseButton.setOnClickListener(new SolutionItemClickListener(this, entity, position, childPosition));
            holder.shareView.setOnClickListener(new SolutionDetailClickListener(this, entity));
            holder.weixinButton.setOnClickListener(new SolutionRemoveClickListener(this, entity));
            holder.sinaButton.setOnClickListener(new SolutionSelectClickListener(this, entity));

        }

        return itemView;
    }

    /**
     * Marks the solution at index childPosition of question position as praised and switches that
     * row's icon to hart at once, without rebinding the list. The view must carry a
     * SolutionViewHolder tag, as the praise button does.
     */
    public void onPraise(int position, int childPosition, View view) {
        SolutionViewHolder holder = (SolutionViewHolder) view.getTag();

        mealAfters.get(position).getSolution().get(childPosition)
                .setUpIsMe(1);
        holder.praiseButton.setBackgroundResource(R.drawable.hart);
    }

    /**
     * The reverse of onPraise: it sets upIsMe to 0 and shows hart_gray, and the same tag rule
     * applies to view.
     */
    public void onUnpraise(int position, int childPosition, View view) {
        SolutionViewHolder holder = (SolutionViewHolder) view.getTag();
        mealAfters.get(position).getSolution().get(childPosition)
                .setUpIsMe(0);
        holder.praiseButton.setBackgroundResource(R.drawable.hart_gray);
    }


    class RightViewHolder {

        private RadioGroup questionGroup;

        LinearLayout mainLayout;
        private ListView rushBuyList;
        private TextView questionText;
        private SlipButton toggle;
        RadioButton yesButton;
        RadioButton noButton;
        private TextView dataText;
        private LinearLayout itemLayout;
    }

    class SolutionViewHolder {
        private ImageView shareView;
        private Button praiseButton;
        private TextView praiseCountText;
        private Button upDownButton;
        private TextView titleText;
        private TextView contentText;
        private Button weixinButton;
        private Button sinaButton;
    }

    /**
     * Stores the caller's list itself. Nothing here calls notifyDataSetChanged, so the caller must
     * call it after replacing or changing the list.
     */
    public void setMealAfters(List<NewMealAfter> list) {
        this.mealAfters = list;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean getSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setActionListener(MealAfterActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Callbacks for answer choice and for share, weixin, sina and praise clicks. onPraiseClick
     * takes the same position, childPosition and view parameters as onPraise and onUnpraise, plus
     * a solution id.
     */
    public interface MealAfterActionListener {

        void onAnswerChosen(String preId, String chose, String id);

        void onShareClick(SolutionEntity entity);

        void onWeixinClick(SolutionEntity entity);

        void onSinaClick(SolutionEntity entity);

        void onPraiseClick(int position, int childPosition, View view, int solutionId);

    }
}
