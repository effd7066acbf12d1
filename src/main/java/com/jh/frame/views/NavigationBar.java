/*
 * A title bar with left, middle and right slots, each holding at most one view since every slot
 * setter empties its container before adding. The containers are looked up in onFinishInflate,
 * which also applies the background chosen by an attribute and puts a back icon in the left slot
 * that finishes the hosting Activity. Icon, text and title helpers create their view once, cache
 * it in a field and change it in place on later calls.
 */
package com.jh.frame.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.utils.AppUtils;

/**
 * 导航栏控件
 * <p/>
 * <br/><br/>
 * <li/>导航为三段式，分为左中右。eg.
 * <br/>左侧：返回按钮或”关闭“按钮等 <div/>中间：标题，图标或者自定义 <div/>右侧：选填
 */

public class NavigationBar extends RelativeLayout {
    /**
     * Slot containers, null until onFinishInflate runs.
     */
    protected ViewGroup leftContainer, middleContainer, rightContainer;
    /**
     * Views created by the helper methods below, cached so each is inflated at most once and then
     * updated in place.
     */
    private ImageView leftIconView;
    private TextView titleView;
    private TextView rightTextView;
    private ImageView rightIconView, titleIconView;
    /**
     * 标题颜色
     */
    private int titleColor = 0;

    /**
     * Attribute index 0; false gives a transparent background instead of the main color.
     */
    private boolean useDefaultBackground = true;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationBar);
        useDefaultBackground = a.getBoolean(0, true);
        a.recycle();
        // The containers are looked up only in onFinishInflate, which runs when this bar is
        // inflated from XML. The slot setters and getters need it to have run, so a bar created
        // in code (no attributes) runs it here.
        initLayout(context, attrs);
        if (attrs == null) onFinishInflate();
    }

    private Drawable loadDrawable(int drawableRes) {
        // Resource id 0 gives null, which the icon setters treat as no new image.
        if (drawableRes == 0) return null;

        // Context.getDrawable exists from API 21; older versions fall back to the deprecated
        // Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getContext().getDrawable(drawableRes);
        } else {
            return getResources().getDrawable(drawableRes);
        }
    }

    /**
     * Unwraps ContextThemeWrapper layers until it reaches an Activity; any other context ends the
     * search with nothing finished. An Activity already finishing is skipped, so repeated taps
     * don't call AppUtils.onActivityFinish and finish again.
     */
    private void finishActivity(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                AppUtils.onActivityFinish(activity);
                activity.finish();
            }
        } else if (context instanceof ContextThemeWrapper) {
            finishActivity(((ContextThemeWrapper) context).getBaseContext());
        }
    }

    /**
     * 初始化布局
     */
    private void initLayout(Context context, AttributeSet attrs) {
        inflate(context, R.layout.navigation_bar, this);
    }

    /**
     * 创建 ImageView 并设置onClick监听
     */
    protected ImageView setupImageView(ImageView imageView, Drawable drawable, OnClickListener listener) {
        // A null drawable returns the given view untouched, possibly null, which is why callers
        // check for null.
        if (drawable != null) {
            if (imageView == null)
                imageView = (ImageView) inflate(getContext(), R.layout.navigation_bar_image, null);
            if (imageView != null) {
                imageView.setImageDrawable(drawable);
                // A null listener keeps whatever listener the reused view already had.
                if (listener != null)
                    imageView.setOnClickListener(listener);
            }
        }
        return imageView;
    }

    /**
     * 设置返回按钮
     */
    protected void setupBackButton() {
        // Runs from onFinishInflate, so every bar starts with this back icon until the left slot
        // is replaced.
        setLeftIconRes(R.mipmap.ic_back, new OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = getContext();
                finishActivity(context);
            }
        });
    }

    /**
     * 设置左侧图标View
     */
    public void setLeftIconRes(int leftDrawableRes, OnClickListener listener) {
        Drawable drawable = loadDrawable(leftDrawableRes);
        setLeftIcon(drawable, listener);
    }

    /**
     * 设置左侧图标View
     */
    public void setLeftIcon(Drawable drawable, OnClickListener listener) {
        leftIconView = setupImageView(leftIconView, drawable, listener);
        // Whenever present, the left icon carries the backIcon id, whatever drawable it shows.
        if (leftIconView != null) leftIconView.setId(R.id.backIcon);
        // Added only when detached: on the first call, or after setLeftView put another view in
        // the slot; otherwise the view already in place just shows the new image.
        if (leftIconView != null && leftIconView.getParent() == null) setLeftView(leftIconView);
    }

    /**
     * 设置右侧文字按钮
     */
    public void setRightText(CharSequence text, OnClickListener listener) {
        // Empty or null text does nothing, leaving any earlier text.
        if (!TextUtils.isEmpty(text)) {
            // The text view is put in the right slot only when first created, replacing whatever
            // icon was there.
            if (rightTextView == null) {
                rightTextView = (TextView) inflate(getContext(), R.layout.navigation_bar_text, null);
                if (rightTextView != null) setRightView(rightTextView);
            }
            if (rightTextView != null) {
                rightTextView.setText(text);
                if (listener != null)
                    rightTextView.setOnClickListener(listener);
            }
        }
    }

    /**
     * 设置为透明背景
     */
    public void setTransparentBackground() {
        this.setBackgroundResource(android.R.color.transparent);
    }

    /**
     * 设置右侧按钮
     */
    public void setRightIconResWithListener(int drawableRes, OnClickListener listener) {
        Drawable drawable = loadDrawable(drawableRes);
        setRightIconWithListener(drawable, listener);
    }

    /**
     * 设置右侧按钮
     */
    public void setRightIconWithListener(Drawable drawable, OnClickListener listener) {
        rightIconView = setupImageView(rightIconView, drawable, listener);
        // Same attach rule as the left icon: re-added only if it has no parent, e.g. after
        // setRightText or setRightView took the slot.
        if (rightIconView != null && rightIconView.getParent() == null) setRightView(rightIconView);
    }

    /**
     * 获取左侧View
     */
    public View getLeftView() {
        // Returns the slot's single child, or null when the slot is empty.
        return this.leftContainer.getChildCount() > 0 ? this.leftContainer.getChildAt(0) : null;
    }

    /**
     * 获取中间View
     */
    public View getMiddleView() {
        return this.middleContainer.getChildCount() > 0 ? this.middleContainer.getChildAt(0) : null;
    }

    /**
     * 获取右侧View
     */
    public View getRightView() {
        return this.rightContainer.getChildCount() > 0 ? this.rightContainer.getChildAt(0) : null;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        if (useDefaultBackground) {
            this.setBackgroundResource(R.color.mainColor);
        } else {
            this.setTransparentBackground();
        }

        leftContainer = (ViewGroup) findViewById(R.id.fl_navi_left);
        middleContainer = (ViewGroup) findViewById(R.id.fl_navi_mid);
        rightContainer = (ViewGroup) findViewById(R.id.fl_navi_right);

        setupBackButton();

    }

    /**
     * 设置背景色
     *
     * @param bgRes resource id
     */
    public void setBackground(@DrawableRes int bgRes) {
        // An int overload beside View.setBackground(Drawable); it just sets a background resource.
        setBackgroundResource(bgRes);
    }

    /**
     * 设置左侧View
     */
    public void setLeftView(View leftView) {
        // Emptying first keeps one view per slot; passing null leaves the slot empty.
        leftContainer.removeAllViews();
        if (leftView != null) {
            leftContainer.addView(leftView);
        }
    }

    /**
     * 设置左侧可见性
     */
    public void setLeftVisibility(int visibility) {
        leftContainer.setVisibility(visibility);
    }

    /**
     * 设置中间View
     */
    public void setMiddleView(View middleView) {
        middleContainer.removeAllViews();
        if (middleView != null) {
            middleContainer.addView(middleView);
        }
    }

    /**
     * 设置中间可见性
     */
    public void setMiddleVisibility(int visibility) {
        middleContainer.setVisibility(visibility);
    }

    /**
     * 设置右侧按钮
     */
    public void setRightIcon(int drawableRes) {
        Drawable drawable = loadDrawable(drawableRes);
        setRightIcon(drawable);
    }

    /**
     * 设置右侧按钮
     */
    public void setRightIcon(Drawable drawable) {
        // Passing no listener keeps the one set earlier on this icon, if any.
        rightIconView = setupImageView(rightIconView, drawable, null);
        if (rightIconView != null && rightIconView.getParent() == null) setRightView(rightIconView);
    }

    /**
     * 设置右侧图标View背景
     */
    @SuppressWarnings("deprecation")
    public void setRightIconBackground(Drawable drawable) {
        // No-op until a right icon has been created; View.setBackground exists from API 16.
        if (rightIconView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rightIconView.setBackground(drawable);
            } else {
                rightIconView.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * 设置右侧View
     */
    public void setRightView(View rightView) {
        rightContainer.removeAllViews();
        if (rightView != null) {
            rightContainer.addView(rightView);
        }
    }

    /**
     * 设置右侧可见性
     */
    public void setRightVisibility(int visibility) {
        rightContainer.setVisibility(visibility);
    }

    /**
     * 设置标题
     */
    public void setTitle(int stringRes) {
        // Goes through the text overload, so a resource with empty text is ignored.
        setTitle(getContext().getText(stringRes));
    }

    /**
     * 设置标题（导航栏中间）
     */
    public void setTitle(Drawable drawable) {
        // Null is ignored; the image view enters the middle slot only when first created,
        // replacing any text title there.
        if (drawable != null) {
            if (titleIconView == null) {
                titleIconView = (ImageView) inflate(getContext(), R.layout.navigation_bar_image, null);
                if (titleIconView != null) setMiddleView(titleIconView);
            }
            if (titleIconView != null) {
                titleIconView.setImageDrawable(drawable);
            }
        }
    }

    /**
     * 设置标题（导航栏中间）
     */
    public void setTitle(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            if (titleView == null) {
                // A stored title color is applied to the new view before it is shown; 0 counts as
                // no color set.
                titleView = (TextView) inflate(getContext(), R.layout.navigation_bar_title, null);
                if (titleColor != 0) {
                    setTitleTextColor(titleColor);
                }
                if (titleView != null) setMiddleView(titleView);
            }
            if (titleView != null) titleView.setText(text);
        }
    }

    /**
     * 设置标题文本颜色
     */
    public void setTitleTextColor(int color) {
        // Stored so a title view created later gets the same color.
        this.titleColor = color;
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

}
