/*
 * A GridView that measures to the full height of its content, never intercepts its children's
 * touches and leaves move events unconsumed.
 */
package com.jh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MaxGridView extends GridView {

	public MaxGridView(Context context) {
		super(context);
	}

	public MaxGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaxGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to
		// fit; AT_MOST with that bound lets the grid report its full content height.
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
		// Only moves skip the GridView's own handling; down and up still reach it, so taps work.
		if (action == MotionEvent.ACTION_MOVE) {
			return false;
		}
		return super.onTouchEvent(event);
	}
}
