/*
 * Binds the four required CustomTableCell fields of UpdateStoreOtherInfoAty and routes clicks on
 * each to its onClick, which tells them apart by view id. The views are also kept in private
 * fields so unbind can detach their listeners after clearing the activity's fields.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;
import com.jh.frame.views.CustomTableCell;

public class UpdateStoreOtherInfoAty_ViewBinding<T extends UpdateStoreOtherInfoAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View viewAccetUserView;

  private View viewAccetTimeView;

  private View viewAccetFloorView;

  private View viewAccetDtView;

  @UiThread
  public UpdateStoreOtherInfoAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws with this description if the id is missing; castView then checks
    // that the found view is a CustomTableCell.
    view = Utils.findRequiredView(source, R.id.viewAccetUser, "field 'viewAccetUser' and method 'onClick'");
    target.viewAccetUser = Utils.castView(view, R.id.viewAccetUser, "field 'viewAccetUser'", CustomTableCell.class);
    viewAccetUserView = view;
    // The debouncing listener ignores clicks that come in right after a handled one, so a double
    // tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewAccetTime, "field 'viewAccetTime' and method 'onClick'");
    target.viewAccetTime = Utils.castView(view, R.id.viewAccetTime, "field 'viewAccetTime'", CustomTableCell.class);
    viewAccetTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewAccetFloor, "field 'viewAccetFloor' and method 'onClick'");
    target.viewAccetFloor = Utils.castView(view, R.id.viewAccetFloor, "field 'viewAccetFloor'", CustomTableCell.class);
    viewAccetFloorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewAccetDt, "field 'viewAccetDt' and method 'onClick'");
    target.viewAccetDt = Utils.castView(view, R.id.viewAccetDt, "field 'viewAccetDt'", CustomTableCell.class);
    viewAccetDtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // The base unbind runs first; the target was copied to a local so its fields can still be
    // cleared afterwards.
    super.unbind();

    target.viewAccetUser = null;
    target.viewAccetTime = null;
    target.viewAccetFloor = null;
    target.viewAccetDt = null;

    // Removing the listeners drops the references to the activity that the views held through
    // them.
    viewAccetUserView.setOnClickListener(null);
    viewAccetUserView = null;
    viewAccetTimeView.setOnClickListener(null);
    viewAccetTimeView = null;
    viewAccetFloorView.setOnClickListener(null);
    viewAccetFloorView = null;
    viewAccetDtView.setOnClickListener(null);
    viewAccetDtView = null;
  }
}
