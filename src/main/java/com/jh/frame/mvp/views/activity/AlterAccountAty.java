/*
 * One-field editor for a user profile value. The caller passes alter_name (the key given to
 * updateUserInfo), old_value (the prefilled text) and alter_title (the toolbar title) as string
 * extras; any extra that is missing stays an empty string. Save sends alter_name and the edited
 * text through AccountPresenter.updateUserInfo, and any UpdateUserInfoEvent on the default
 * EventBus closes the screen.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.event.UpdateUserInfoEvent;
import com.jh.frame.mvp.presenter.AccountPresenter;
import com.jh.frame.views.MultiEditInputView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlterAccountAty extends BaseActivity {
  /**
   * These fields default to empty, so setupParams and setupListeners don't see null when an extra
   * is absent.
   */
  private String alterName = "";
  private String oldValue = "";
  private String alterTitle = "";
  @BindView(R.id.edit_info) public MultiEditInputView edit_info;
  @Inject public AccountPresenter presenter;

  @Override public void setupViews() {
    setContentView(R.layout.aty_alter_account);
  }

  @Override public void setupListeners() {
    edit_info.setContentText(oldValue);
  }

  @Override protected void loadData() {

  }

  @Override public void setupToolbar() {
    component.inject(this);
  }

  @Override public void setupStatus() {
    presenter.attachView(this);
  }

  @Override public void setupParams() {
    toolBar.setTitle(alterTitle);
    toolBar.setRightText("保存", new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The text is sent as is, even when it is empty or unchanged.
        String value = edit_info.getContentText();
        presenter.updateUserInfo(alterName, value);
      }
    });
  }

  /**
   * Any UpdateUserInfoEvent finishes the screen, whether or not it came from this edit.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onAlterUserInfoResult(
      UpdateUserInfoEvent event) {
    finish();
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    Intent intent = getIntent();
    if (intent.hasExtra("alter_name")) {
      alterName = intent.getStringExtra("alter_name");
    }
    if (intent.hasExtra("old_value")) {
      oldValue = intent.getStringExtra("old_value");
    }
    if (intent.hasExtra("alter_title")) {
      alterTitle = intent.getStringExtra("alter_title");
    }
    super.onCreate(savedInstanceState);
    // The activity registers after super.onCreate and unregisters in onDestroy, so the result
    // event arrives only while the activity exists.
    EventBus.getDefault().register(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
