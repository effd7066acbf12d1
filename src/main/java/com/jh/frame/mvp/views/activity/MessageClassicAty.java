/*
 * Shows message categories in a list fed by MessageUnreadPresenter. The activity registers itself
 * with the presenter in setupStatus. It asks the presenter to load unread messages on first load,
 * on every return to the screen, and whenever a MessageUpdateEvent arrives on the default
 * EventBus. The list itself changes only in handleMessageType, which hands the map carried by a
 * MessageTypeEvent to the adapter.
 */
package com.jh.frame.mvp.views.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.event.MessageTypeEvent;
import com.jh.frame.mvp.model.event.MessageUpdateEvent;
import com.jh.frame.mvp.presenter.MessageUnreadPresenter;
import com.jh.frame.mvp.views.adapter.MessageClassicAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageClassicAty extends BaseActivity {
  @BindView(R.id.recyclerView) protected RecyclerView recyclerView;

  private MessageClassicAdapter messageAdapter;
  public MessageUnreadPresenter messagePresenter;

  @Override public void setupViews() {
    setContentView(R.layout.aty_message_classic);
  }

  @Override protected void loadData() {
    messagePresenter.loadUnreadMessages();
  }

  @Override public void setupToolbar() {
    component.inject(this);
  }

  @Override public void setupListeners() {
    messageAdapter = new MessageClassicAdapter();
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setAdapter(messageAdapter);
    recyclerView.setLayoutManager(layoutManager);
  }

  @Override public void setupStatus() {
    messagePresenter.setView(this);
  }

  @Override public void setupParams() {
    toolBar.setTitle("消息中心");
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override protected void onRestart() {
    super.onRestart();
    // Every return to the screen asks the presenter again; the list is refreshed only when a
    // MessageTypeEvent follows.
    messagePresenter.loadUnreadMessages();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void handleMessageType(MessageTypeEvent event) {
    // ThreadMode.MAIN delivers this on the main thread, since the adapter change reaches the
    // RecyclerView.
    messageAdapter.setTypeMessages(event.map);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void handleUpdateMessage(
      MessageUpdateEvent event) {
    messagePresenter.loadUnreadMessages();
  }
}
