/*
 * Receives the replies to TargetFragment's requests and writes them into the fragment's fields and
 * views. A PK_RESULT reply replaces pkResult, loads the target and own images, fills the days,
 * surface, BMI and sex texts, and then calls showDefaultValues and drawGraph in that order. A
 * PK_GRAPH reply only swaps its graph list into the existing pkResult and redraws. Both kinds are
 * accepted when the state is OK or TIMEOUT, provided the result is a PKResultEntity.
 */
package com.h5.diet.activity.compare;

import android.content.Context;
import android.text.Html;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.util.StringUtil;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.info.PKResultEntity;

import java.math.BigDecimal;

class TargetResultHandler extends HttpHandler {

	final TargetFragment owner;

	TargetResultHandler(TargetFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void succeed(Object obj) {
		owner.response = (RequestTask) obj;
		if (owner.response != null) {
			// PKResult
			if (owner.response.commandType == CommandType.PK_RESULT) {
				// A timed-out task is handled like a successful one, so long as its result still
				// holds a PKResultEntity.
				if (owner.response.state == RequestTask.STATE_OK
						|| owner.response.state == RequestTask.STATE_TIMEOUT) {
					Object result = owner.response.result;
					if (result != null && result instanceof PKResultEntity) {
						owner.pkResult = (PKResultEntity) result;
						if (owner.pkResult != null
								&& owner.pkResult.getPkResult() != null) {
							AsynImageLoader.getInsatnce(owner.context)
									.showImageAsyn(owner.perfectImage,
											StringUtil.trimOrEmpty(owner.pkResult
													.getPkResult()
													.getPerfectPic()),
											R.drawable.com_def_bg);
							AsynImageLoader.getInsatnce(owner.context)
									.showImageAsyn(
											owner.myImage,
											StringUtil.trimOrEmpty(owner.pkResult
													.getPkResult().getMyPic()),
											R.drawable.com_def_bg);
							// intValue drops any fraction, so "12.7" days is shown as 12.
							BigDecimal daysBigDecimal = new BigDecimal(
									owner.pkResult.getPkResult()
											.getDays());
							owner.daysText.setText(Html.fromHtml("离"
									+ owner.pkResult.getPkResult().getFname()
									+ "."
									+ owner.pkResult.getPkResult().getCnName()
									+ "完美身材还有"
									+ "<font color='#fd8133'>"
									+ daysBigDecimal.intValue() + "</font>"
									+ "天距离"));

							// The surface is rounded half-up to two places, e.g. "1.675" becomes
							// "1.68".
							BigDecimal databigDecimal = new BigDecimal(
									owner.pkResult.getPkResult()
											.getSurface()).setScale(2,
									BigDecimal.ROUND_HALF_UP);
							owner.surfaceText.setText("人体表面积:"
									+ databigDecimal.toString() + "m²");
							owner.bmiText
									.setText("BMI:"
											+ owner.pkResult
													.getPkResult().getBmi());
							// A sex of "0" picks the first text; any other value, null included,
							// picks the second.
							if ("0".equals(owner.pkResult.getPkResult()
									.getSex())) {
								owner.sexDescText.setText("体重加减是接近女神的钥匙，想知道你离女神");
							} else {
								owner.sexDescText.setText("体重加减是接近男神的钥匙，想知道你离男神");
							}
							// showDefaultValues must run here, after pkResult is set, because it
							// reads and writes back that object.
							owner.showDefaultValues();
							owner.drawGraph();
						}
					}
				}
			}

			// PKGraph
			if (owner.response.commandType == CommandType.PK_GRAPH) {
				if (owner.response.state == RequestTask.STATE_OK
						|| owner.response.state == RequestTask.STATE_TIMEOUT) {
					Object result = owner.response.result;
					// A graph reply is ignored until a PK result has arrived to merge it into.
					if (result != null && result instanceof PKResultEntity
							&& owner.pkResult != null) {
						PKResultEntity pkResult = (PKResultEntity) result;
						owner.pkResult.setGraph(pkResult.getGraph());
						owner.drawGraph();
					}
				}
			}
			// The base handling runs only for a non-null task, after this class's own updates.
			super.succeed(obj);
		}
	}
}
