/*
 * Offers two choices, album and camera, in a dialog with its own theme and window animation, sized
 * to the screen width like the other custom dialogs here. The constructor inflates the layout and
 * adds it at a computed width, caching the screen size in Constant the first time. The caller then
 * attaches a listener to each choice. No listener is installed by default, and tapping a choice
 * does not dismiss the dialog unless the caller's listener does.
 */
package com.h5.diet.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.common.Constant;

public class UserIconDefineDialog extends Dialog {
    private TextView albumPic;
    private TextView cameraPic;
    private Context context;

    public UserIconDefineDialog(Context context) {
        // Unlike DefineDialog this dialog stays cancelable, so the back key closes it.
        super(context, R.style.noDimDialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater_dialog = LayoutInflater.from(context);
        View dialogView_login = inflater_dialog.inflate(
                R.layout.dialog_usericon, null);

        albumPic = (TextView) dialogView_login.findViewById(R.id.dialog_usericon_album_pic);
        cameraPic = (TextView) dialogView_login.findViewById(R.id.dialog_usericon_camera_pic);

        try {
            // A failure to set the window animation is printed and ignored, so the dialog still
            // builds.
            getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An Activity context is needed only for the first measurement; later dialogs reuse the
        // cached size.
        if (Constant.screenWidth <= 0) {
            DisplayMetrics metric = new DisplayMetrics();
            ((Activity) this.context).getWindowManager().getDefaultDisplay()
                    .getMetrics(metric);
            Constant.screenWidth = metric.widthPixels;
            Constant.screenHeight = metric.heightPixels;
        }

        int LayoutParamswidth = Constant.screenWidth;
        // Example: a 720 px screen gives 620 and a 600 px screen gives 570.
        if (Constant.screenWidth < 720 && Constant.screenWidth >= 320)
            LayoutParamswidth = Constant.screenWidth - 30;
        else
            LayoutParamswidth = Constant.screenWidth - 100;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParamswidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Screens of 100 px or less fall back to filling the parent.
        if (layoutParams.width <= 0) {
            layoutParams.width = LinearLayout.LayoutParams.FILL_PARENT;
        }
        addContentView(dialogView_login, layoutParams);
    }

    /**
     * 设置相册按钮的点击事件
     *
     * @param listener
     */
    public void setAlbumButton(final View.OnClickListener listener) {
        // Replaces any earlier listener on the album choice; the camera setter below works the
        // same way.
        albumPic.setOnClickListener(listener);
    }

    /**
     * 设置相机按钮的点击事件
     *
     * @param listener
     */
    public void setCameraButton(final View.OnClickListener listener) {
        cameraPic.setOnClickListener(listener);
    }

}
