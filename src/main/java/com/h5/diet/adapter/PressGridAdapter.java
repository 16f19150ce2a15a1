/*
 * Grid adapter for PressItem entries whose rows switch among display modes chosen by setMode. Mode
 * 1 shows the loaded picture, modes 2 and 4 show a placeholder image, and mode 3 shows the picture
 * with its title. getView applies the matching visibility on every bind and starts the matching
 * AnimationHelper transition. playAnimators walks a view tree, gathers the ObjectAnimator of every
 * AnimImageView and AnimTextView it finds, and starts them together. Until setItems supplies a
 * list, getCount reports zero.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.PressItem;
import com.h5.diet.util.AnimationHelper;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.AnimImageView;
import com.h5.diet.view.ui.AnimTextView;
import com.h5.diet.view.ui.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

public class PressGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<PressItem> items;
	/**
	 * Only values 1 to 4 change visibility or start a transition; any other value leaves recycled
	 * views as they were.
	 */
	private int mode;
	/**
	 * Shared buffer filled by collectAnimators; both getView and resetAnimators clear it first.
	 */
	private ArrayList<android.animation.Animator> animators = new ArrayList<android.animation.Animator>();

	public PressGridAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public List<PressItem> getItems() {
		return items;
	}

	public void setItems(List<PressItem> items) {
		this.items = items;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the PressItem.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		PressGridViewHolder holder = null;
		if (convertView == null) {
			holder = new PressGridViewHolder();
			convertView = inflater.inflate(
					R.layout.adapter_press_gridview_item, null);
			holder.imageView = (RoundCornerImageView) convertView
					.findViewById(R.id.adapter_press_gridview_item_img_iv);
			holder.defaultImage = (AnimImageView) convertView
					.findViewById(R.id.adapter_press_gridview_item_default_img_iv);
			holder.titleText = (AnimTextView) convertView
					.findViewById(R.id.adapter_press_gridview_title_tv);
			convertView.setTag(holder);
		} else {
			holder = (PressGridViewHolder) convertView.getTag();
		}
		
		animators.clear();
		PressItem item = items.get(position);
		// A null item leaves the recycled row's old picture and title in place, while the mode
		// below still applies.
		if (item != null) {

			AsynImageLoader.getInsatnce(context).showImageAsyn(holder.imageView,
					StringUtil.trimOrEmpty(item.getPicUrl()), false);

			holder.titleText.setText(StringUtil.trimOrEmpty(item.getName()));
		}

		switch (mode) {
		case 1:
			holder.imageView.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the title's space in the layout, so the cell's size
			// does not jump when mode 3 shows it.
			holder.titleText.setVisibility(View.INVISIBLE);
			holder.defaultImage.setVisibility(View.GONE);
			break;
		case 2:
			holder.imageView.setVisibility(View.GONE);
			holder.titleText.setVisibility(View.INVISIBLE);
			holder.defaultImage.setVisibility(View.VISIBLE);
			break;
		case 3:
			holder.imageView.setVisibility(View.VISIBLE);
			holder.titleText.setVisibility(View.VISIBLE);
			holder.defaultImage.setVisibility(View.GONE);
			break;
		case 4:
			holder.imageView.setVisibility(View.GONE);
			holder.titleText.setVisibility(View.INVISIBLE);
			holder.defaultImage.setVisibility(View.VISIBLE);
			break;
		}

		// Runs after the visibility switch for the same mode; modes 2 and 4 play the same
		// transition toward the placeholder.
		switch (mode) {
		case 1:
			AnimationHelper.animateToImage(holder.imageView, holder.defaultImage, holder.titleText);
			break;
		case 2:
			AnimationHelper.animateToDefault(holder.defaultImage,holder.imageView, holder.titleText);
			break;
		case 3:
			AnimationHelper.animateToImageWithTitle(holder.imageView, holder.defaultImage, holder.titleText);
			break;
		case 4:
			AnimationHelper.animateToDefault(holder.defaultImage,holder.imageView, holder.titleText);
			break;
		}

		return convertView;
	}
	
	/**
	 * Clearing before collecting ensures playAnimators starts only animators found in this target,
	 * not ones from an earlier call.
	 */
	private void resetAnimators(ViewGroup target) {
		animators.clear();

		collectAnimators(target);
	}

	/**
	 * Depth-first walk. An animated view's own children are not searched, and a view whose
	 * getAnimator returns null adds nothing. Any other child is tried as a ViewGroup and skipped
	 * when the cast fails.
	 */
	private void collectAnimators(ViewGroup target) {
		if (target == null) {
			return;
		}
		if (target.getChildCount() == 0) {
			return;
		}
		for (int i = 0; i < target.getChildCount(); i++) {
			if (target.getChildAt(i) instanceof AnimImageView) {
				android.animation.ObjectAnimator animator = ((AnimImageView) target.getChildAt(i))
						.getAnimator();
				if (animator != null) {
					animators.add(animator);
				}
			} else if (target.getChildAt(i) instanceof AnimTextView) {
				android.animation.ObjectAnimator animator = ((AnimTextView) target.getChildAt(i))
						.getAnimator();
				if (animator != null) {
					animators.add(animator);
				}
			} else {
				try {
					collectAnimators((ViewGroup) target.getChildAt(i));
				} catch (ClassCastException e) {
					/*
					 * The child view is neither an animated view nor a ViewGroup.
					 */
				}
			}

		}
	}

	/**
	 * Starts nothing when the tree holds no animator; otherwise all collected animators start at
	 * once in one AnimatorSet.
	 */
	public void playAnimators(ViewGroup target) {
		resetAnimators(target);
		if (animators != null && animators.size() > 0) {
			android.animation.AnimatorSet set = new android.animation.AnimatorSet();
			set.playTogether(animators);
			set.start();
		}

	}

	public class PressGridViewHolder {
		private RoundCornerImageView imageView;
		private AnimImageView defaultImage;
		private AnimTextView titleText;
	}

}
