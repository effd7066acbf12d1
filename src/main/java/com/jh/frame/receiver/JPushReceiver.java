/*
 * Handles JPush broadcasts. Registration, connection and rich push callbacks are only logged,
 * custom messages are ignored, and notification broadcasts are turned into a MessageBean. A
 * received notification is posted on the default EventBus as a MessageBeanEvent. An opened
 * notification also starts an activity: the screen resolved from the message's action if there is
 * one, otherwise the message list when logged in or the login screen when not.
 */
package com.jh.frame.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.jh.frame.common.IntentResolver;
import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.model.bean.MessageBean;
import com.jh.frame.mvp.model.event.MessageBeanEvent;
import com.jh.frame.mvp.views.activity.LoginAty;
import com.jh.frame.mvp.views.activity.MessageListAty;

import org.greenrobot.eventbus.EventBus;

import java.util.Iterator;

public class JPushReceiver extends BroadcastReceiver {

    /**
     * Builds the bean from the JSON in EXTRA_EXTRA when that key is present, or else starts from
     * an empty bean. It then overwrites id, content and title from the standard notification keys,
     * and returns null when the JSON could not be turned into a bean.
     */
    private static MessageBean parseMessageBean(Bundle bundle) {
        MessageBean bean = null;
        if (bundle.containsKey(JPushInterface.EXTRA_EXTRA)) {
            String strExtra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                bean = new Gson().fromJson(strExtra, MessageBean.class);
            } catch (Exception e) {
            }
            // The key is removed from the passed bundle, so the caller's bundle no longer holds
            // the raw JSON afterwards.
            bundle.remove(JPushInterface.EXTRA_EXTRA);
        } else {
            bean = new MessageBean();
        }
        // 附加数据无法解析
        if (bean == null) {
            return null;
        }

        Iterator<String> iterator = bundle.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                // The notification id is an int in the bundle and is stored as its decimal string,
                // so 7 becomes "7".
                bean.setId(String.valueOf(bundle.getInt(key)));
            } else if (key.equals(JPushInterface.EXTRA_ALERT)) {
                bean.setContent(bundle.getString(JPushInterface.EXTRA_ALERT));
            } else if (key.equals(JPushInterface.EXTRA_NOTIFICATION_TITLE)) {
                bean.setTitle(bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
            }
        }
        return bean;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        MessageBean message = null;
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // 自定义消息不做处理
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            message = parseMessageBean(bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            message = parseMessageBean(bundle);
            if (message == null) {
                return;
            }

            if (!TextUtils.isEmpty(message.getAction())) {
                // If the resolver returns null, no activity starts and control falls through to
                // the event post at the end.
                Intent openIntent = IntentResolver.resolveIntent(context, message.getAction());
                if (openIntent != null) {
                    // The receiver's context is not an activity, so NEW_TASK is needed to start
                    // one from it. CLEAR_TOP closes any activities above an existing instance of
                    // the target.
                    openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    openIntent.putExtra("MESSAGE_ID", message.getId());
                    context.startActivity(openIntent);
                    // Returning here skips the EventBus post, so an opened notification whose
                    // action resolved to a screen is never posted as an event.
                    return;
                }
            } else {
                if (LoginManager.getInstance(context).isLoggedIn()) { // 打开消息中心
                    Intent openIntent = new Intent(context, MessageListAty.class);
                    if (!TextUtils.isEmpty(message.getMsgType())) {
                        // msgType must be numeric: Integer.parseInt throws NumberFormatException
                        // otherwise, and nothing here catches it.
                        openIntent.putExtra(MessageListAty.class.getSimpleName(), Integer.parseInt(message.getMsgType()));
                    }
                    openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(openIntent);
                } else { // 打开登陆页
                    Intent openIntent = new Intent(context, LoginAty.class);
                    openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(openIntent);
                }
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }

        // A bean reaches this point for received notifications and for opened ones that did not
        // start a resolved screen. The receive time is stamped just before posting.
        if (null != message) {
            message.setReceiverTime(System.currentTimeMillis());
            EventBus.getDefault().post(new MessageBeanEvent(message));
        }
    }
}
