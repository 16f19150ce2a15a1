/*
 * Turns the PK result response into the text and images of PKResultActivity. A PK_RESULT task
 * whose state is OK or timed out, and whose result carries a non-null pkResult, is stored on the
 * activity. Each view is then filled from it, and drawRateBars draws the rate row. Numeric fields
 * go through parseDecimal, so a missing or malformed value shows as empty text. Every non-null
 * task is also passed on to the base handler's succeed.
 */
package com.h5.diet.activity.compare;

import android.content.Context;
import android.text.Html;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.info.PKResultEntity;
import com.h5.diet.util.StringUtil;

import java.math.BigDecimal;

class PKResultHandler extends HttpHandler {
	final PKResultActivity activity;

	PKResultHandler(PKResultActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object object) {
		activity.command = (RequestTask) object;
		if (activity.command != null) {
			if (activity.command.commandType == CommandType.PK_RESULT) {
				if (activity.command.state == RequestTask.STATE_OK
						|| activity.command.state == RequestTask.STATE_TIMEOUT) {
					Object o = activity.command.result;
					// The instanceof test also rejects a null result, and a missing pkResult
					// leaves every view as the layout set it.
					if (o instanceof PKResultEntity
							&& ((PKResultEntity) o).getPkResult() != null) {
						activity.result = (PKResultEntity) o;
						AsynImageLoader.getInsatnce(activity.context)
								.showImageAsyn(
										activity.perfectIv,
										StringUtil.trimOrEmpty(activity.result
												.getPkResult()
												.getPerfectPic()),
										R.drawable.com_def_bg);
						AsynImageLoader.getInsatnce(activity.context)
								.showImageAsyn(
										activity.myIv,
										StringUtil.trimOrEmpty(activity.result
												.getPkResult().getMyPic()),
										R.drawable.com_def_bg);
						activity.qinTv.setText("亲，您属于"
								+ activity.result.getPkResult().getDesc_cn()
								+ "身材");
						activity.summaryTv.setText(StringUtil
								.trimOrEmpty(activity.result.getPkResult()
										.getSummary()));
						// Surface is shown to two decimals, rounded half up, so "1.6549" becomes
						// "1.65" and "1.655" becomes "1.66".
						BigDecimal surface = parseDecimal(activity.result
								.getPkResult().getSurface());
						activity.surfaceTv.setText("人体表面积:"
								+ (surface == null ? "" : surface.setScale(2,
										BigDecimal.ROUND_HALF_UP).toString())
								+ "m²");
						activity.bmiTv.setText("BMI:"
								+ activity.result.getPkResult().getBmi());
						activity.rateTv.setText(Html
								.fromHtml("亲，您的身材超过了全国<font color='#fd8133'>"
										+ activity.result.getPkResult()
												.getRate() + "%</font>的人"));
						activity.drawRateBars();
						activity.cnNameTv.setText("离"
								+ activity.result.getPkResult().getFname()
								+ "."
								+ activity.result.getPkResult().getCnName()
								+ "完美身材");
						// intValue truncates toward zero, so a days value of "12.9" is shown as
						// 12.
						BigDecimal days = parseDecimal(activity.result
								.getPkResult().getDays());
						activity.daysTv
								.setText(Html
										.fromHtml("还有<font color='#fd8133'>"
												+ (days == null ? "" : String
														.valueOf(days.intValue()))
												+ "</font>天距离"));
						activity.nextButton.setText("我要成为"
								+ activity.result.getPkResult().getFname()
								+ "."
								+ activity.result.getPkResult().getCnName());
					}
				}
			}
			// Runs for every non-null task, whatever its type or state, after this class's own
			// handling.
			super.succeed(object);
		}
	}

	/**
	 * Returns null instead of throwing for null or non-numeric text, so the callers print an empty
	 * value.
	 */
	private static BigDecimal parseDecimal(String value) {
		if (value == null) {
			return null;
		}
		try {
			return new BigDecimal(value);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
