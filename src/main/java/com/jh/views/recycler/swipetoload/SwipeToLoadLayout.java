/*
 * ViewGroup that slides its target child by a vertical offset, with a header tip above it and a
 * footer tip below it moving along. Interception takes over a vertical pull only while idle and
 * only when the target can scroll no further that way. During the pull, the offset follows half
 * the finger distance and the tip texts update. On release, the layout starts refreshing or
 * loading, or springs back to zero. Positive offsets show the header and negative ones the footer.
 */
package com.jh.views.recycler.swipetoload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.frame.R;

/**
 * Hosts the child with id swipe_target. Pulling it down past the header refreshes, pulling it up
 * past the footer loads more; each works only while its listener is set. The header and footer are
 * text tips made here.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    private View targetView;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private int offset;
    private float downY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = createTipView(context);
        // The tips are added in the constructor, before inflation adds the XML children, so they
        // come first in child order.
        footerView = createTipView(context);
    }

    private TextView createTipView(Context context) {
        TextView view = new TextView(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A child with id swipe_target is required, since measure and layout use it without a null
        // check.
        targetView = findViewById(R.id.swipe_target);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        // The flag is set before moveTo, so the header shows the refreshing text. Callers end a
        // refresh with setRefreshing(false); passing true needs a refresh listener, which is
        // called without a null check.
        this.refreshing = refreshing;
        moveTo(refreshing ? headerView.getMeasuredHeight() : 0);
        if (refreshing) onRefreshListener.onRefresh();
    }

    public void setLoadingMore(boolean loadingMore) {
        // Mirrors setRefreshing with a negative offset; passing true needs a load-more listener.
        this.loadingMore = loadingMore;
        moveTo(loadingMore ? -footerView.getMeasuredHeight() : 0);
        if (loadingMore) onLoadMoreListener.onLoadMore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The inherited measuring takes the size the parent offers. The target is then forced to
        // exactly that size, and the tips wrap their text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        targetView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        measureChild(footerView, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Example with a 60 px header and an offset of 30: the target spans 30 to height + 30, and
        // the header sits in the 30 px above it, half visible.
        targetView.layout(0, offset, width, height + offset);
        headerView.layout(0, offset - headerView.getMeasuredHeight(), width, offset);
        footerView.layout(0, height + offset, width, height + offset + footerView.getMeasuredHeight());
    }

    private void moveTo(int offset) {
        this.offset = offset;
        // The header shows the refreshing text first; otherwise it shows the release text once the
        // pull covers the whole header. With a 60 px header, an offset of 40 shows the pull text
        // and 60 shows the release text. The footer follows the same rule with the negated offset.
        headerView.setText(refreshing ? R.string.swipe_refreshing
                : offset >= headerView.getMeasuredHeight() ? R.string.swipe_release_to_refresh : R.string.swipe_pull_to_refresh);
        footerView.setText(loadingMore ? R.string.swipe_loading_more
                : -offset >= footerView.getMeasuredHeight() ? R.string.swipe_release_to_load_more : R.string.swipe_pull_to_load_more);
        // Calls onLayout directly to place the children at once without a new measure pass, then
        // redraws.
        onLayout(false, getLeft(), getTop(), getRight(), getBottom());
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loadingMore) {
            float dy = ev.getY() - downY;
            // Takes a pull down beyond the slop when the target is at its top, or a pull up beyond
            // the slop when it is at its bottom; each direction only with its listener set.
            return dy > touchSlop && onRefreshListener != null && !targetView.canScrollVertically(-1)
                    || dy < -touchSlop && onLoadMoreListener != null && !targetView.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger travel: a 150 px pull down gives an offset of 75.
                int pulled = (int) ((ev.getY() - downY) / 2);
                // A direction without a listener is held at zero.
                if (pulled > 0 && onRefreshListener == null || pulled < 0 && onLoadMoreListener == null) pulled = 0;
                moveTo(pulled);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, an offset covering the header refreshes, one covering the footer
                // loads more, and anything less springs back to zero.
                if (offset > 0 && offset >= headerView.getMeasuredHeight()) setRefreshing(true);
                else if (offset < 0 && -offset >= footerView.getMeasuredHeight()) setLoadingMore(true);
                else moveTo(0);
                break;
        }
        // Once refreshing or loading starts, returning false drops the rest of the gesture; when
        // idle, a DOWN that no child took is accepted, so later moves arrive here.
        return !refreshing && !loadingMore;
    }
}
