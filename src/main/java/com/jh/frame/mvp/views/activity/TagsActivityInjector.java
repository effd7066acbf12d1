/*
 * Sets the presenter field of a TagsActivity from a TagPresenter Provider kept since construction.
 * create only forwards to the constructor. injectMembers throws NullPointerException for a null
 * activity and otherwise calls get() once per injection.
 */
package com.jh.frame.mvp.views.activity;

import com.jh.frame.mvp.presenter.TagPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TagsActivityInjector implements MembersInjector<TagsActivity> {
  private final Provider<TagPresenter> presenterProvider;

  public TagsActivityInjector(Provider<TagPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TagsActivity> create(
      Provider<TagPresenter> presenterProvider) {
    return new TagsActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TagsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
