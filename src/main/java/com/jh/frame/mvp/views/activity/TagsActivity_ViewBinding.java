/*
 * Binds the required RecyclerView of TagsActivity and clears it on unbind.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;

public class TagsActivity_ViewBinding<T extends TagsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public TagsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // A required lookup throws with the given description if swipe_target is missing from the
    // layout, rather than leaving the field null.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    super.unbind();

    target.swipe_target = null;
  }
}
