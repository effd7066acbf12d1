/*
 * Summarises stored messages by type: for each MessageType it finds the newest message and that
 * type's unread count, and it can also count unread messages across all types. The per-type
 * summary is built on an AsyncTask background thread and delivered on the main thread as a
 * MessageTypeEvent. countAllUnread instead queries on the caller's thread.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.jh.frame.base.BaseView;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.model.bean.MessageBean;
import com.jh.frame.mvp.model.bean.MessageType;
import com.jh.frame.mvp.model.bean.MessageTypeMessage;
import com.jh.frame.mvp.model.event.MessageTypeEvent;
import com.jh.frame.mvp.model.greendao.DaoSession;
import com.jh.frame.mvp.model.greendao.MessageBeanDao;
import com.jh.frame.mvp.presenter.MessageTypeContract;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class MessageUnreadPresenter implements MessageTypeContract {

    private final Context context;
    private final DaoSession daoSession;
    private BaseView view;

    public MessageUnreadPresenter(@ContextLife("Activity") Context context,
                                  DaoSession daoSession) {
        this.context = context;
        this.daoSession = daoSession;
    }

    @Override
    public void onStart() {

    }

    public void setView(@NonNull BaseView view) {
        this.view = view;
    }

    /**
     * Returns the newest message of one type by receive time. limit(1) keeps unique() to at most
     * one row, so it returns that row, or null when the type has none.
     */
    private MessageBean queryLatestMessage(MessageType type) {
        return daoSession.getMessageBeanDao()
                .queryBuilder()
                .where(MessageBeanDao.Properties.MsgType.eq(type.getValue()))
                .orderDesc(MessageBeanDao.Properties.ReceiverTime)
                .limit(1)
                .build()
                .unique();
    }

    /**
     * Counts the rows of this type whose read flag is false, without loading the rows themselves.
     */
    private long countUnread(MessageType type) {
        return daoSession.getMessageBeanDao()
                .queryBuilder()
                .where(MessageBeanDao.Properties.MsgType.eq(type.getValue()),
                        MessageBeanDao.Properties.IsRead.eq(false))
                .buildCount()
                .count();
    }

    public void loadUnreadMessages() {
        new AsyncTask<Void, Void, Map<MessageType, MessageTypeMessage>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Map<MessageType, MessageTypeMessage> doInBackground(Void... params) {
                Map<MessageType, MessageTypeMessage> messageTypeMessages = new HashMap<>();
                // Types with no stored message are left out of the map instead of getting a zero
                // count, so a missing key means the type has no messages. If only two types have
                // messages, the map holds two entries even though every type was queried.
                for (MessageType messageType : MessageType.values()) {
                    MessageBean latestMessage = queryLatestMessage(messageType);
                    if (latestMessage != null) {
                        long unreadCount = countUnread(messageType);
                        MessageTypeMessage typeMessage = new MessageTypeMessage();
                        typeMessage.messageBean = latestMessage;
                        typeMessage.unReadCount = unreadCount;
                        messageTypeMessages.put(messageType, typeMessage);
                    }
                }
                return messageTypeMessages;
            }

            @Override
            protected void onPostExecute(Map<MessageType, MessageTypeMessage> messageTypeMessages) {
                super.onPostExecute(messageTypeMessages);
                EventBus.getDefault().post(new MessageTypeEvent(messageTypeMessages));
            }
        }.execute();

    }

    /**
     * Runs on the calling thread, so calling it from the main thread blocks that thread until the
     * count query finishes.
     */
    public long countAllUnread(){
        return daoSession.getMessageBeanDao()
                .queryBuilder()
                .where(MessageBeanDao.Properties.IsRead.eq(false))
                .buildCount()
                .count();
    }
}
