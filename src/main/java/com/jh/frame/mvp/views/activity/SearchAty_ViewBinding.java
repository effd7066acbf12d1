/*
 * Binds SearchAty's views by id when the binding is created and wires two clicks: the search
 * button calls onSearchClick and the back icon calls onClick, each through a debouncing listener.
 * findRequiredView fails at bind time if a view is missing from the layout. unbind nulls the
 * target's view fields and detaches both listeners. unbind may run only once, because a second
 * call would dereference the references it has already nulled.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;
import com.jh.views.recycler.MaxRecyclerView;

public class SearchAty_ViewBinding<T extends SearchAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the search button's listener.
   */
  private View searchViewRef;

  /**
   * The back icon has no field on the activity, so this reference exists only to detach its
   * listener.
   */
  private View backButtonView;

  @UiThread
  public SearchAty_ViewBinding(final T target, View view) {
    super(target, view);

    // One lookup serves both the searchView field and the onSearchClick binding; the view is then
    // cast to TextView.
    View searchViewRaw = Utils.findRequiredView(view, R.id.searchView, "field 'searchView' and method 'onSearchClick'");
    target.searchView = Utils.castView(searchViewRaw, R.id.searchView, "field 'searchView'", TextView.class);
    searchViewRef = searchViewRaw;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap does not start two
    // searches.
    searchViewRaw.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.viewBeforeSearch = Utils.findRequiredView(view, R.id.viewBeforeSearch, "field 'viewBeforeSearch'");
    target.viewHot = Utils.findRequiredView(view, R.id.viewHot, "field 'viewHot'");
    target.viewHistory = Utils.findRequiredView(view, R.id.viewHistory, "field 'viewHistory'");
    target.recyclerHot = Utils.findRequiredViewAsType(view, R.id.recyclerHot, "field 'recyclerHot'", MaxRecyclerView.class);
    target.recyclerHistory = Utils.findRequiredViewAsType(view, R.id.recyclerHistory, "field 'recyclerHistory'", MaxRecyclerView.class);
    target.recyclerResult = Utils.findRequiredViewAsType(view, R.id.recyclerResult, "field 'recyclerResult'", RecyclerView.class);

    backButtonView = Utils.findRequiredView(view, R.id.ivBack, "method 'onClick'");
    backButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local before super.unbind, so the fields can still be cleared after the base
    // class releases its reference.
    T target = this.target;
    super.unbind();

    target.searchView = null;
    target.etSearch = null;
    target.viewBeforeSearch = null;
    target.viewHot = null;
    target.viewHistory = null;
    target.recyclerHot = null;
    target.recyclerHistory = null;
    target.recyclerResult = null;

    // Detaching the anonymous listener stops the view from holding a reference to the activity.
    searchViewRef.setOnClickListener(null);
    searchViewRef = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
