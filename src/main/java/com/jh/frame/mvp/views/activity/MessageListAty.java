/*
 * Shows a pageable, pull-to-refresh list of messages of one type, taken from the launching intent,
 * and lets the user delete rows by swiping or by selecting several in an edit mode. Loading,
 * deleting and marking as read are handed to the injected presenter. Results come back as EventBus
 * events delivered on the main thread; these replace or extend the adapter's rows, trigger a
 * reload or a redraw, or open a message's linked screen. The adapter holds both the rows and the
 * selection state, and updateOperatorView keeps the bottom select-all, select-read and delete
 * panel in step with it after every change.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jh.frame.R;
import com.jh.frame.common.IntentResolver;
import com.jh.frame.mvp.model.bean.MessageBean;
import com.jh.frame.mvp.model.bean.MessageType;
import com.jh.frame.mvp.model.event.MessageListEvent;
import com.jh.frame.mvp.model.event.MessageUpdateEvent;
import com.jh.frame.mvp.model.event.UpdateMessageListEvent;
import com.jh.frame.mvp.model.event.UpdateMessageOperatorEvent;
import com.jh.frame.mvp.model.event.UpdateSelectedStatusEvent;
import com.jh.frame.mvp.presenter.MessageListPresenter;
import com.jh.frame.mvp.views.adapter.MessageAdapter;
import com.jh.views.recycler.swipe.OnSwipeMenuItemClickListener;
import com.jh.views.recycler.swipe.SwipeMenu;
import com.jh.views.recycler.swipe.SwipeMenuBridge;
import com.jh.views.recycler.swipe.SwipeMenuCreator;
import com.jh.views.recycler.swipe.SwipeMenuItem;
import com.jh.views.recycler.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 消息列表
 *
 */
public class MessageListAty extends BaseRefreshActivity {

    /**
     * Filled only by component.inject in setupToolbar; nothing else in this class assigns it, so
     * every presenter call here depends on that injection having run.
     */
    protected MessageListPresenter presenter;
    @BindView(R.id.swipe_target)
    protected SwipeMenuRecyclerView swipe_target;
    @BindView(R.id.viewOperator)
    protected View viewOperator;
    @BindView(R.id.tvSelectAll)
    protected TextView tvSelectAll;
    @BindView(R.id.tvSelectRead)
    protected TextView tvSelectRead;
    @BindView(R.id.tvDelete)
    protected TextView tvDelete;
    private MessageAdapter messageAdapter;
    /**
     * Message type sent with every page request; it stays the system type when the intent carries
     * no type extra.
     */
    private int messageType = MessageType.MSG_TYPE_SYS.getValue();
    /**
     * Gives every row one right-side delete button, red with white text, a fixed width from the
     * dp60 dimension and the full row height.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp60);
            SwipeMenuItem item = new SwipeMenuItem(MessageListAty.this)
                    .setBackgroundColor(Color.RED)
                    .setText("删除")
                    .setTextSize(17)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(item);
        }
    };

    /**
     * Handles taps on the swipe delete button; adapterPosition is the swiped row, so only that one
     * message is deleted.
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge bridge, int adapterPosition, int menuPosition, int direction) {
            // Closing first leaves no open menu on a row that the delete may remove or shift.
            bridge.closeMenu();//关闭菜单
            presenter.deleteMessages(messageAdapter.getItem(adapterPosition));
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The type extra is keyed by this class's simple name, so a caller must use that same key
        // to choose the list.
        if (intent.hasExtra(MessageListAty.class.getSimpleName())) {
            messageType = intent.getIntExtra(MessageListAty.class.getSimpleName(), MessageType.MSG_TYPE_SYS.getValue());
        }
        // The type is read before super.onCreate, so it is already set whenever later setup or
        // loading code reads messageType.
        super.onCreate(savedInstanceState);
        // Registration lets the @Subscribe handlers below receive events; the matching unregister
        // in onDestroy stops events reaching a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_message_list);

    }

    @Override
    public void setupListeners() {
        // This activity is both refresh and load-more listener: a pull-down reloads the first page
        // and a pull-up asks for the next one.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        messageAdapter = new MessageAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        swipe_target.setLayoutManager(layoutManager);
        swipe_target.setItemAnimator(new DefaultItemAnimator());
        swipe_target.setSwipeMenuCreator(swipeMenuCreator);
        swipe_target.setSwipeMenuItemClickListener(menuItemClickListener);
        // The adapter starts empty; rows arrive later through handleResult.
        swipe_target.setAdapter(messageAdapter);
    }

    @Override
    protected void loadData() {
        presenter.loadPage(true, messageType);
    }

    @Override
    public void setupToolbar() {
        // Injection happens here, so presenter is usable in setupStatus, loadData and the event
        // handlers only after this runs.
        component.inject(this);
    }

    @Override
    public void setupStatus() {
        presenter.setView(this);
    }

    @Override
    public void setupParams() {
        toolBar.setTitle("消息中心");
        // The edit button toggles select mode and the operator panel together, so the two never
        // disagree; with no rows it only shows a toast.
        toolBar.setRightText("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageAdapter.getItemCount() == 0) {
                    showToast("没有数据哦〜");
                } else {
                    if (viewOperator.getVisibility() == View.VISIBLE) {
                        viewOperator.setVisibility(View.GONE);
                        messageAdapter.setSelectMode(false);
                    } else {
                        viewOperator.setVisibility(View.VISIBLE);
                        messageAdapter.setSelectMode(true);
                        // Entering select mode redraws the panel icons so they match any selection
                        // the adapter already holds.
                        updateOperatorView();
                    }
                }
            }
        });
    }

    @OnClick({R.id.tvSelectAll, R.id.tvSelectRead, R.id.tvDelete})
    public void handleClick(View view) {
        // Each panel button toggles or acts on the adapter's selection, and the panel icons are
        // redrawn afterwards.
        switch (view.getId()) {
            case R.id.tvSelectAll://全选
                // Select all works as a toggle: when everything is already selected it clears the
                // whole selection instead.
                if (messageAdapter.isAllSelected()) {
                    messageAdapter.clearSelection();
                } else {
                    messageAdapter.selectAll();
                }

                break;
            case R.id.tvSelectRead://选择已读
                // With no read messages there is nothing to select, so it returns early and skips
                // the panel redraw.
                if (messageAdapter.countRead() == 0) {
                    showToast("没有已读消息");
                    return;
                }
                // Select read is also a toggle: if every read message is already selected, they
                // are deselected and unread selections are left alone.
                if (messageAdapter.isAllReadSelected()) {
                    messageAdapter.removeReadSelected();
                } else {
                    messageAdapter.selectRead();
                }
                break;
            case R.id.tvDelete://删除
                // Sends the current selection to the presenter; this method itself removes no rows
                // from the adapter.
                presenter.deleteMessages(messageAdapter.getSelectedMessages());
                break;
        }
        updateOperatorView();
    }

    //消息列表变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageUpdate(UpdateMessageListEvent event) {
        // A delete reloads the first page through the presenter, while an in-place update only
        // redraws the existing rows.
        switch (event.operatorType) {
            case UpdateMessageListEvent.OPERATOR_DELETE://刷新消息列表
                onRefresh();
                break;
            case UpdateMessageListEvent.OPERATOR_UPDATE://更新消息列表
                messageAdapter.notifyDataSetChanged();
                break;
        }
        // Redraws the panel after either case; after a reload, handleResult redraws it again once
        // the new rows arrive.
        updateOperatorView();
    }

    //消息列表获取成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(MessageListEvent event) {
        // Every page result ends the refresh or load-more spinner first; isRefresh then decides
        // whether the rows replace the list or are appended to it.
        stopRefreshing();
        if (event.isRefresh) {
            messageAdapter.setMessages(event.msgs);
        } else {
            messageAdapter.appendMessages(event.msgs);
        }
        // If a refresh returns no rows while select mode is on, this leaves select mode and hides
        // the panel.
        updateOperatorView();
    }

    //默认点击事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handMessageUpdateOperator(UpdateMessageOperatorEvent event) {
        // A tapped message is marked as read first, and then its linked screen is opened if it
        // carries an action.
        presenter.markAsRead(event.msg);
        // With no action, or an action the resolver cannot turn into an intent, the message is
        // only marked read and nothing opens.
        if (event.msg != null && !TextUtils.isEmpty(event.msg.getAction())) {
            Intent intent = IntentResolver.resolveIntent(this, event.msg.getAction());
            if (intent != null) {
                // NEW_TASK with CLEAR_TOP starts the target in a task and closes any activities
                // above an existing instance of it there.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The opened screen receives the message id under the MESSAGE_ID extra.
                intent.putExtra("MESSAGE_ID", event.msg.getId());
                startActivity(intent);
            }
        }
    }

    //选择状态更改
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSelectedStatus(UpdateSelectedStatusEvent event) {
        // One row's selection changed; it is wrapped in a one-item list because toggleSelection
        // takes a list.
        ArrayList<MessageBean> messageBeen = new ArrayList<>();
        messageBeen.add(event.msg);
        messageAdapter.toggleSelection(messageBeen);
        updateOperatorView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdateMessage(MessageUpdateEvent event) {
        // Any message update reloads the first page of the current type, replacing all rows.
        presenter.loadPage(true, messageType);
    }

    @Override
    public void onRefresh() {
        presenter.loadPage(true, messageType);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page; handleResult appends its rows because isRefresh is false.
        presenter.loadPage(false, messageType);
    }

    private void updateOperatorView() {
        // Outside select mode the panel is hidden, so nothing is redrawn.
        if (messageAdapter.isSelectMode()) {
            // If the list has emptied, select mode is left and the panel hidden, so the edit mode
            // is never shown with no rows.
            if (messageAdapter.getItemCount() == 0) {
                viewOperator.setVisibility(View.GONE);
                messageAdapter.setSelectMode(false);
            } else {
                //设置全选
                if (messageAdapter.isAllSelected()) {
                    tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.rb_select),
                            null, null, null);
                } else {
                    tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.rb_not_select),
                            null, null, null);
                }

                //设置选择已读
                if (messageAdapter.countRead() == 0) {
                    tvSelectRead.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.rb_not_select),
                            null, null, null);
                } else {
                    // The select-read icon is checked only when every read message is selected and
                    // not every message is. For example, with three messages, two of them read and
                    // only those two selected, select read shows checked and select all unchecked.
                    // Once the unread one is also selected, select all shows checked and select
                    // read goes back to unchecked.
                    if (!messageAdapter.isAllReadSelected() || messageAdapter.isAllSelected()) {
                        tvSelectRead.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.rb_not_select),
                                null, null, null);
                    } else {
                        tvSelectRead.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.rb_select),
                                null, null, null);
                    }
                }
            }
        }
    }
}
