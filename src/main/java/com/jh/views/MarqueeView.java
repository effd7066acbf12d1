/*
 * A ViewFlipper that cycles a list of strings as single-line TextViews. The constructor runs init,
 * which reads styled attributes for interval, animation duration, text size, colour and gravity
 * and sets up the enter and exit animations. setNotices stores the list, and buildViews turns it
 * into child views and starts flipping only for two or more items; setNoticesAndStart does both
 * with ellipsizing on. Each child carries its index as a tag, and getPosition and the click
 * callback report that index.
 */
package com.jh.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jh.R;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    private Context context;
    private List<String> notices;
    /**
     * True only when the layout sets mvAnimDuration; otherwise the animations keep the durations
     * from their resources.
     */
    private boolean hasCustomDuration = false;
    private int interval = 2000;
    private int animDuration = 500;
    private int textSize = 14;
    private int textColor = Color.WHITE;
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    private OnItemClickListener onItemClickListener;
    /**
     * Read by createTextView, so it must be set before buildViews; only setNoticesAndStart turns
     * it on.
     */
    private boolean ellipsize = false; // 设定是否支持...省略号

    public void setNoticesAndStart(List<String> notices) {
        ellipsize = true;
        setNotices(notices);
        buildViews();
    }

    /**
     * 创建循环滚动的textView
     */
    private TextView createTextView(String text, int index) {
        TextView tv = new TextView(context);
        tv.setGravity(gravity);
        tv.setText(text);
        tv.setTextColor(textColor);
        tv.setTextSize(textSize);
        tv.setSingleLine();
        if (ellipsize) {
            tv.setEllipsize(TextUtils.TruncateAt.END);
        }
        // The tag is the item's index in notices, and getPosition reads it back.
        tv.setTag(index);
        return tv;
    }

    public boolean buildViews() {
        boolean success = false;
        // A null or empty list returns false and leaves the current children in place.
        if (notices != null && notices.size() != 0) {
            success = true;
            removeAllViews();
            for (int i = 0; i < notices.size(); i++) {
                final int index = i;
                final TextView textView = createTextView(notices.get(index), index);
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so one set after building still
                        // receives clicks.
                        if (null != onItemClickListener) {
                            onItemClickListener.onItemClick(index, textView);
                        }
                    }
                });
                addView(textView);
            }
            // start the marquee if there are more than one items
            if (notices.size() > 1) {
                startFlipping();
            }
        }
        return success;
    }

    /**
     * 初始化所有参数
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Set first because pxToSp, called later in init, reads it.
        this.context = context;
        if (notices == null) {
            notices = new ArrayList<String>();
        }
        // load styled attributes.
        final TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        interval = attributes.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
        hasCustomDuration = attributes.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        animDuration = attributes.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        if (attributes.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            // The dimension arrives in pixels and is turned back into sp, because setTextSize
            // takes sp: 42 px at a scaled density of 3 gives 14.
            textSize = (int) attributes.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = pxToSp(textSize);
        }
        textColor = attributes.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);
        int gravityVal = attributes.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0);
        // Values 0, 1 and 2 pick left, centre and right alignment; any other value keeps the
        // previous gravity.
        switch (gravityVal) {
            case 0:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.CENTER | Gravity.RIGHT;
                break;
        }
        // Recycled only after every value is read, because the TypedArray must not be used
        // afterwards.
        attributes.recycle();
        this.setFlipInterval(interval);
        // init enter animation
        Animation enter = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_in);
        if (hasCustomDuration) {
            enter.setDuration(animDuration);
        }
        this.setInAnimation(enter);
        // init exit animation
        Animation exit = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_out);
        if (hasCustomDuration) {
            exit.setDuration(animDuration);
        }
        this.setOutAnimation(exit);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public int pxToSp(float pxVal) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds to the nearest sp instead of truncating.
        return (int) (pxVal / scale + 0.5f);
    }

    public List<String> getNotices() {
        return notices;
    }

    public void setNotices(List<String> notices) {
        this.notices = notices;
    }

    public int getPosition() {
        // This needs a current child, so buildViews must have added views first.
        return (Integer) getCurrentView().getTag();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the index of the clicked item and its TextView.
     */
    public static interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

}
