/*
 * Reads, marks and deletes locally stored messages through the greenDAO MessageBean DAO and
 * reports the results over EventBus. Pages are read on an AsyncTask, and the page counter is
 * shared state that loadPage moves before each read. Marking and deleting each write in one
 * transaction and then post an UpdateMessageListEvent.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.jh.frame.base.BaseView;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.model.bean.MessageBean;
import com.jh.frame.mvp.model.event.MessageListEvent;
import com.jh.frame.mvp.model.event.UpdateMessageListEvent;
import com.jh.frame.mvp.model.greendao.DaoSession;
import com.jh.frame.mvp.model.greendao.MessageBeanDao;
import com.jh.frame.mvp.presenter.MessageListContract;
import com.jh.net.HttpClient;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MessageListPresenter implements MessageListContract {
    private final Context context;
    private final MessageBeanDao messageDao;
    private final HttpClient client;
    private BaseView view;
    /**
     * One-based number of the last requested page, moved by loadPage before each read.
     */
    private int page = 1;

    public MessageListPresenter(@ContextLife("Activity") Context context,
                                DaoSession daoSession) {
        this.context = context;
        this.client = HttpClient.getInstance();
        this.messageDao = daoSession.getMessageBeanDao();
    }

    @Override
    public void onStart() {

    }

    public void setView(@NonNull BaseView view) {
        this.view = view;
    }

    public void markAsRead(ArrayList<MessageBean> messageBeans) {
        if (messageBeans != null && messageBeans.size() > 0) {
            for (MessageBean messageBean : messageBeans) {
                messageBean.setIsRead(true);
            }
            // The flags are set first, then written in one transaction, followed by a single
            // event.
            messageDao.updateInTx(messageBeans);
            EventBus.getDefault().post(new UpdateMessageListEvent(2));
        }
    }

    /**
     * 从本地数据库加载消息列表
     */
    public void loadPage(boolean isRefresh, final int messageType) {
        // A refresh sets the counter to 1, and each load-more adds one, so the second load-more
        // after a refresh reads page 3.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        fetchPage(isRefresh, page, messageType);
    }

    private void fetchPage(final boolean isRefresh, final int pageToFetch, final int messageType) {

        // The page is passed as a final copy, so a later loadPage call cannot change which rows an
        // in-flight query reads.
        AsyncTask<Void, Void, List<MessageBean>> pageFetcher = new AsyncTask<Void, Void, List<MessageBean>>() {
            @Override
            protected List<MessageBean> doInBackground(Void... params) {
                // Twelve rows per page: page 3 skips (3 - 1) * 12 = 24 rows and returns rows 25 to
                // 36, unread messages before read ones, newest first within each group.
                return messageDao.queryBuilder()
                        .where(MessageBeanDao.Properties.MsgType.eq(messageType))
                        .orderAsc(MessageBeanDao.Properties.IsRead)
                        .orderDesc(MessageBeanDao.Properties.ReceiverTime)
                        .offset((pageToFetch - 1) * 12)
                        .limit(12)
                        .list();
            }

            @Override
            protected void onPostExecute(List<MessageBean> list) {
                // onPostExecute runs on the main thread, so subscribers receive the list there
                // along with the isRefresh flag.
                EventBus.getDefault().post(new MessageListEvent(isRefresh, list));
            }
        };
        pageFetcher.execute();

    }

    /**
     * A null or empty argument becomes an empty list, which the list overload ignores without
     * posting anything.
     */
    public void markAsRead(MessageBean... messageBeans) {
        ArrayList<MessageBean> marks = new ArrayList<>();
        if (messageBeans != null && messageBeans.length > 0) {
            for (MessageBean mark : messageBeans) {
                marks.add(mark);
            }
        }
        markAsRead(marks);
    }

    public void deleteMessages(ArrayList<MessageBean> messageBeans) {
        if (messageBeans != null && messageBeans.size() > 0) {
            messageDao.deleteInTx(messageBeans);
            EventBus.getDefault().post(new UpdateMessageListEvent(1));
        }
    }

    /**
     * This uses the same copying as the varargs markAsRead, so a null or empty argument deletes
     * nothing and posts no event.
     */
    public void deleteMessages(MessageBean... messageBeans) {
        ArrayList<MessageBean> toDelete = new ArrayList<>();
        if (messageBeans != null && messageBeans.length > 0) {
            for (MessageBean messageBean : messageBeans) {
                toDelete.add(messageBean);
            }
        }
        deleteMessages(toDelete);
    }
}
