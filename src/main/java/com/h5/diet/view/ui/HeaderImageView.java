/*
 * Shows an image above or beside a title by inflating R.layout.header_image_view into this frame
 * and keeping its ImageView and TextView, which the public setters update. Both constructors call
 * init, so those references are set before any setter can run.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.util.StringUtil;

/**
 * @描述: 标题与图片
 */
public class HeaderImageView extends FrameLayout {

    private View root;
    private ImageView mImageView;
    private TextView mTextView;
    private Context mContext;

    public HeaderImageView(Context context) {
        super(context);
        mContext = context;
        init(mContext);
    }

    public HeaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(mContext);
    }

    /**
     * 初始化方法
     * 
     * @方法： @param context
     * @返回类型： void
     */
    private void init(Context context) {
        //获得root
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout params come from addView: full width,
        // height wrapping its content.
        root = inflater.inflate(R.layout.header_image_view, null, false);
        addView(root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        //获得控件
        mImageView = (ImageView) root.findViewById(R.id.header_image_view_iv);
        mTextView = (TextView) root.findViewById(R.id.header_image_view_tv);
    }

    /**
     * 设置标题
     * 
     * @方法： @param title
     * @返回类型： void
     */
    public void setTitle(String title) {
        mTextView.setText(title);
    }

    /**
     * 设置图片
     * 
     * @方法： @param url
     * @返回类型： void
     */
    public void setImage(String url) {
        // The URL goes through StringUtil.trimOrEmpty, then the loader instance for this context
        // receives it together with the image view and R.drawable.default_image.
        AsynImageLoader.getInsatnce(mContext).showImageAsyn(mImageView, StringUtil.trimOrEmpty(url),
                R.drawable.default_image);
    }

    /**
     * 设置scaleType属性
     * 
     * @方法： @param scaleType
     * @返回类型： void
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        mImageView.setScaleType(scaleType);
    }
}
