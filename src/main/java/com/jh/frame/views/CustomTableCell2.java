/*
 * A variant of the settings row whose description can be an editable field. It inflates
 * view_custom_table_cell2 and reads the CustomTableCell styleable, including an extra edit-mode
 * flag. That flag decides whether the EditText or the TextView shows the description, and getDesc
 * and setDesc then read and write whichever one it selected.
 */
package com.jh.frame.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.frame.R;

public class CustomTableCell2 extends RelativeLayout {

    private TextView titleView; // 标题
    private TextView descView; // 右侧的描述
    private EditText descEditText; // 描述编辑模式
    private ImageView imageView; // 右侧的圆角图标
    private ImageView arrowView; // 右侧的箭头, 有的话

    /**
     * Fixed from the attribute during initViews; nothing here changes it afterwards.
     */
    private boolean editMode = false;

    public CustomTableCell2(Context context) {
        super(context);
        initViews(null);
    }

    public CustomTableCell2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public CustomTableCell2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomTableCell2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_custom_table_cell2, this);
        setBackgroundResource(R.drawable.cell_bg_white_no_round_selector);
        titleView = (TextView) findViewById(R.id.tvTitle);
        descView = (TextView) findViewById(R.id.tvDesc);
        imageView = (ImageView) findViewById(R.id.ivImage);
        arrowView = (ImageView) findViewById(R.id.ivArrow);
        descEditText = (EditText) findViewById(R.id.etDesc);

        // 获取自定义属性
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTableCell);
        String title = array.getString(1);
        String desc = array.getString(2);
        Drawable image = array.getDrawable(3);
        boolean showLine = array.getBoolean(4, true);
        boolean showArrow = array.getBoolean(5, true);
        editMode = array.getBoolean(6, false);
        if (editMode) {
            descEditText.setVisibility(VISIBLE);
            descView.setVisibility(GONE);
            // In edit mode the description is written here and again by setDesc below, with the
            // same text.
            descEditText.setText(desc);
        } else {
            descEditText.setVisibility(GONE);
            descView.setVisibility(VISIBLE);
        }
        array.recycle();
        // 设置自定义属性
        setTitle(title);
        // Unlike CustomTableCell, setDesc writes even null or empty text, so it can clear the
        // description.
        setDesc(desc);
        setImage(image);

        findViewById(R.id.viewId).setVisibility(showLine ? VISIBLE : GONE);
        arrowView.setVisibility(showArrow ? VISIBLE : GONE);
    }

    public String getDesc() {
        // Reads the same view that setDesc writes, as chosen by editMode.
        return editMode ? descEditText.getText().toString() : descView.getText().toString();
    }

    public void setDesc(String desc) {
        if (editMode) {
            descEditText.setText(desc);
        } else {
            descView.setVisibility(VISIBLE);
            descView.setText(desc);
        }
    }

    public void setImage(@DrawableRes int resId) {
        setImage(getResources().getDrawable(resId));
    }

    /**
     * A null drawable leaves the image view as it was, including its visibility from the layout.
     */
    public void setImage(Drawable drawable) {
        if (null != drawable) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * An empty title is ignored, keeping the current text.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
    }
}
