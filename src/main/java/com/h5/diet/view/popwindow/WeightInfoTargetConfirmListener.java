/*
 * Confirm handler for the current-weight step. It saves currentWeight, works out the normal weight
 * range from a height with BmiUtil, puts that range in the title, and shows only the target-weight
 * step.
 */
package com.h5.diet.view.popwindow;

import android.view.View;

import com.h5.diet.util.BmiUtil;
import com.h5.diet.util.StringUtil;

class WeightInfoTargetConfirmListener implements View.OnClickListener {
    final WeightInfoSetPopWindow window;
    private final int presetHeight;

    WeightInfoTargetConfirmListener(WeightInfoSetPopWindow window, int presetHeight) {
        this.window = window;
        this.presetHeight = presetHeight;
    }

    @Override
    public void onClick(View v) {
        this.window.currentWeight = this.window.currentWheel.getValue() + "";
        this.window.addHeightLayout.setVisibility(View.GONE);
        // The height is parsed from currentHeight, the string that the height steps wrote.
        int height = StringUtil.parseIntClampZero(this.window.currentHeight);
        // A positive presetHeight from the constructor takes priority over the entered height. A
        // value of zero or less falls back to the parsed currentHeight.
        if (presetHeight > 0) {
            this.window.max = BmiUtil.maxNormalWeight(presetHeight);
            this.window.mins = BmiUtil.minNormalWeight(presetHeight);
        } else {
            this.window.max = BmiUtil.maxNormalWeight(height);
            this.window.mins = BmiUtil.minNormalWeight(height);
        }
        // The title text comes from gerHealthWeight using the mins and max just computed.
        this.window.titleView.setText(this.window.gerHealthWeight(this.window.mins, this.window.max));
        this.window.addHeightLayout.setVisibility(View.GONE);
        this.window.addCurrentWeightLayout.setVisibility(View.GONE);
        this.window.addTargetWeightLayout.setVisibility(View.VISIBLE);
    }
}
