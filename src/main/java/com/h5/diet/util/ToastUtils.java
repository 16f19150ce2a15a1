package com.h5.diet.util;

import android.content.Context;
import android.widget.Toast;

import com.h5.diet.R;

/**
 * Toast helpers. The safe variants do nothing for a null context; the others need a non-null
 * context.
 */
public class ToastUtils {
    public static void showServerError(Context ctx) {
        Toast.makeText(ctx, "服务器连接异常", 500).show();
    }

    /**
     * 显示短时Toast
     */
    public static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, 500).show();
    }

    /**
     * 显示长时Toast
     */
    public static void showLongToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示上传成功Toast
     */
    public static void showUploadSuccess(Context ctx) {
        Toast.makeText(ctx, "上传成功", 500).show();
    }

    /**
     * show secure long time toast
     *
     * @param context context
     * @param text    text
     */
    public static void showSafeLongToast(Context context, CharSequence text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * show secure toast
     *
     * @param context  context
     * @param duration duration
     * @param text     text
     */
    public static void showSafeToast(Context context, int duration, CharSequence text) {
        if (context != null) {
            // The duration is passed straight to Toast.makeText without checking.
            Toast.makeText(context, text, duration).show();
        }
    }

    /**
     * show secure short time toast
     *
     * @param context  context
     * @param text     text
     */
    public static void showSafeShortToast(Context context, CharSequence text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * show secure gravity toast
     *
     * @param context context
     * @param text    text
     * @param gravity gravity
     */
    public static void showGravityToast(Context context, CharSequence text, int gravity) {
        if (context != null) {
            // Uses LENGTH_LONG, the same as showGravityLongToast.
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
            // The dimension resource gives a pixel offset, applied as the y offset from the
            // gravity edge; the x offset stays 0.
            toast.setGravity(gravity, 0, context.getResources().getDimensionPixelOffset(R.dimen.toast_top_height_size));
            toast.show();
        }
    }

    /**
     * show secure gravity long toast
     *
     * @param context context
     * @param text    text
     * @param gravity gravity
     */
    public static void showGravityLongToast(Context context, CharSequence text, int gravity) {
        if (context != null) {
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
            toast.setGravity(gravity, 0, context.getResources().getDimensionPixelOffset(R.dimen.toast_top_height_size));
            toast.show();
        }
    }


}
