/*
 * TextView tab whose text colour follows its selected state. The title content and the two colours
 * come from an immutable TabTitle made through its Builder. The Builder starts from the app's
 * mainColor and textColor resources, which setTextColor may replace.
 */
package com.jh.views.tablayout.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

import com.jh.frame.R;

/**
 * One tab of a VerticalTabLayout: its title, coloured by the selected state.
 */
public class TabView extends TextView {
    private TabTitle title;

    public TabView(Context context) {
        super(context);
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
    }

    public TabView setTitle(TabTitle title) {
        this.title = title;
        setText(title.content);
        // Applies the colour for the current state at once, so a title set on an already selected
        // tab shows the selected colour.
        setTextColor(isSelected() ? title.colorSelected : title.colorNormal);
        return this;
    }

    @Override
    public void setSelected(boolean selected) {
        // Reads title, so setTitle must run before any selection change; VerticalTabLayout sets it
        // right after construction.
        super.setSelected(selected);
        setTextColor(selected ? title.colorSelected : title.colorNormal);
    }

    public static class TabIcon {
    }

    public static class TabTitle {
        private final String content;
        private final int colorSelected;
        private final int colorNormal;

        private TabTitle(Builder builder) {
            // Copies the builder's values, so later builder changes do not affect titles already
            // built.
            content = builder.content;
            colorSelected = builder.colorSelected;
            colorNormal = builder.colorNormal;
        }

        public static class Builder {
            private String content;
            private int colorSelected;
            private int colorNormal;

            public Builder(Context context) {
                colorSelected = ContextCompat.getColor(context, R.color.mainColor);
                colorNormal = ContextCompat.getColor(context, R.color.textColor);
            }

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
