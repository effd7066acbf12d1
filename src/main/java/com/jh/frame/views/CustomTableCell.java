/*
 * A settings row built from view_custom_table_cell: a title with an optional left icon, and on the
 * right an optional description, image and arrow, plus a divider line. Every constructor inflates
 * the layout and reads the CustomTableCell styleable attributes, then passes them through the same
 * public setters that callers use later. loadImage fetches a remote image with Glide and shows it
 * cropped to a circle in the right image view.
 */
package com.jh.frame.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.jh.frame.R;

/**
 * Description 设置单元格
 */
public class CustomTableCell extends RelativeLayout {
    private TextView titleView; // 标题
    private ImageView iconView; // 标题左边图标
    private ImageView imageView; // 右侧的圆角图标
    private TextView descView; // 右侧的描述
    private ImageView arrowView; // 右侧的箭头, 有的话

    public CustomTableCell(Context context) {
        super(context);
        initViews(null);
    }

    public CustomTableCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }


    public CustomTableCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomTableCell(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's views to this cell, so the
        // findViewById calls below can find them.
        inflate(getContext(), R.layout.view_custom_table_cell, this);
        setBackgroundResource(R.drawable.cell_bg_white_no_round_selector);
        titleView = (TextView) findViewById(R.id.tvTitle);
        descView = (TextView) findViewById(R.id.tvDesc);
        imageView = (ImageView) findViewById(R.id.ivImage);
        iconView = (ImageView) findViewById(R.id.ivIcon);
        arrowView = (ImageView) findViewById(R.id.ivArrow);

        // 获取自定义属性
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTableCell);
        String title = array.getString(1);
        String desc = array.getString(2);
        Drawable image = array.getDrawable(3);
        Drawable icon = array.getDrawable(0);
        // The divider and the arrow are shown by default when their attributes are absent.
        boolean showLine = array.getBoolean(4, true);
        boolean showArrow = array.getBoolean(5, true);
        // Recycled once every value has been read; the array must not be used after this.
        array.recycle();
        // 设置自定义属性
        setTitle(title);
        setDesc(desc);
        setImage(image);
        setIcon(icon);

        findViewById(R.id.viewId).setVisibility(showLine ? VISIBLE : GONE);
        arrowView.setVisibility(showArrow ? VISIBLE : GONE);
    }

    public void loadImage(int defaultResId, String url) {
        // Both the disk and memory caches are skipped, so every call downloads the image again.
        Glide.with(getContext())
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .dontAnimate()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The bitmap is wrapped as a circular drawable, and the image view is made
                        // visible only once loading succeeds.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(CustomTableCell.this.getContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setVisibility(VISIBLE);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    public String getDesc() {
        return descView.getText().toString();
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    /**
     * Null or empty text is ignored, so the previous description and visibility stay; this setter
     * cannot clear the field.
     */
    public void setDesc(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            descView.setVisibility(VISIBLE);
            descView.setText(desc);
        }
    }

    /**
     * Unlike the text setters, a null icon hides the view.
     */
    public void setIcon(Drawable icon) {
        if (null != icon) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(icon);
        } else {
            iconView.setVisibility(GONE);
        }
    }

    /**
     * Resolves the resource id and defers to the Drawable overload, which hides the view for null.
     */
    public void setImage(@DrawableRes int resId) {
        setImage(getResources().getDrawable(resId));
    }

    public void setImage(Drawable drawable) {
        if (null != drawable) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    /**
     * Follows the same rule as setDesc: an empty title leaves the current text in place.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
    }
}
