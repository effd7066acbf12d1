/*
 * Connects MessageListAty's annotated fields to views found under the given layout root and routes
 * clicks on the three panel buttons to its handleClick; unbind undoes both. Each required lookup
 * fails with the quoted field description if its id is missing from the layout, so a layout change
 * that drops one of these ids breaks at bind time rather than later.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.views.recycler.swipe.SwipeMenuRecyclerView;

public class MessageListAty_ViewBinding<T extends MessageListAty> extends BaseRefreshActivity_ViewBinding<T> {
  /**
   * The clicked views are kept here, apart from the activity fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View selectAllView;

  private View selectReadView;

  private View deleteView;

  @UiThread
  public MessageListAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", SwipeMenuRecyclerView.class);
    target.viewOperator = Utils.findRequiredView(source, R.id.viewOperator, "field 'viewOperator'");
    View view;
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'handleClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    selectAllView = view;
    // ButterKnife's debouncing listener drops a click that follows too soon after another, so a
    // quick double tap on a panel button acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectRead, "field 'tvSelectRead' and method 'handleClick'");
    target.tvSelectRead = Utils.castView(view, R.id.tvSelectRead, "field 'tvSelectRead'", TextView.class);
    selectReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'handleClick'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind so the fields below are cleared on the same
    // activity.
    T target = this.target;
    super.unbind();

    target.swipe_target = null;
    target.viewOperator = null;
    target.tvSelectAll = null;
    target.tvSelectRead = null;
    target.tvDelete = null;

    // Removing the listeners stops a late click from calling handleClick on an unbound activity.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    selectReadView.setOnClickListener(null);
    selectReadView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
