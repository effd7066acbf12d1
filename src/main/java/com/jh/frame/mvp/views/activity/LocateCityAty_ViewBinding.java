/*
 * Connects LocateCityAty's fields to views in the root layout and forwards text changes in the
 * search box to afterSearchTextChanged. The search box view and its TextWatcher are kept in fields
 * so that unbind can remove exactly that watcher. unbind calls the base unbind, clears the
 * activity's fields, then detaches the watcher and drops both references.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;
import com.jh.frame.views.SideLetterBar;

public class LocateCityAty_ViewBinding<T extends LocateCityAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the bound search box so unbind can detach the watcher without reading the activity's
   * field, which unbind has already cleared.
   */
  private View searchBoxView;
  private TextWatcher searchTextWatcher;

  @UiThread
  public LocateCityAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_all_city, "field 'mListView'", ListView.class);
    target.mResultListView = Utils.findRequiredViewAsType(source, R.id.listview_search_result, "field 'mResultListView'", ListView.class);
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'mLetterBar'", SideLetterBar.class);
    View view;
    // The view is looked up once and used both for the searchBox field and for the text listener.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'searchBox' and method 'afterSearchTextChanged'");
    target.searchBox = Utils.castView(view, R.id.et_search, "field 'searchBox'", EditText.class);
    searchBoxView = view;
    searchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterSearchTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mListView = null;
    target.mResultListView = null;
    target.mLetterBar = null;
    target.searchBox = null;
    target.emptyView = null;

    ((TextView) searchBoxView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchBoxView = null;
  }
}
