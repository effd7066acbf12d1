/*
 * A ListView that measures to its full content height, never intercepts its children's touches and
 * leaves move events unconsumed.
 */
package com.jh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MaxListView extends ListView {

	public MaxListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaxListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the size within MeasureSpec's 30 size bits; AT_MOST with this bound lets
		// every row be measured.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Only moves skip the ListView's own handling; down and up still reach it, so item clicks
		// work.
		if (action == MotionEvent.ACTION_MOVE) {
			return false;
		}
		return super.onTouchEvent(event);
	}
}
