/*
 * Binds MyCollectionsAty's four view fields from the layout root and sends taps on the delete
 * button to onDeleteCollection; unbind undoes both. The delete button has no field on the
 * activity, so its view is kept only here, where unbind can remove its listener. A missing id
 * fails the lookup with the quoted description.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;

public class MyCollectionsAty_ViewBinding<T extends MyCollectionsAty> extends BaseActivity_ViewBinding<T> {
  private View deleteView;

  @UiThread
  public MyCollectionsAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
    target.rbSelectAll = Utils.findRequiredViewAsType(source, R.id.rbSelectAll, "field 'rbSelectAll'", CheckBox.class);
    target.viewContainer = Utils.findRequiredView(source, R.id.viewContainer, "field 'viewContainer'");
    View view;
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'onDeleteCollection'");
    deleteView = view;
    // The debouncing listener ignores a click that comes too soon after another, so a quick double
    // tap sends one delete request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteCollection(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken before super.unbind so the fields below are cleared on the same activity.
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
    target.viewBottom = null;
    target.rbSelectAll = null;
    target.viewContainer = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
