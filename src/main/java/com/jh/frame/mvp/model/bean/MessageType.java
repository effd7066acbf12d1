package com.jh.frame.mvp.model.bean;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.jh.frame.R;

/**
 * Enumerates three message categories, each with a numeric value, an icon resource and a title
 * string resource read through getters.
 */
public enum MessageType {
    /**
     * value 0 to 2 matches declaration order; nothing here maps a value back to a constant, so
     * lookups must search values().
     */
    MSG_TYPE_CROWD_FUNDING(0, R.mipmap.system_msg, R.string.system_msg),
    MSG_TYPE_WALLET(1, R.mipmap.yh_msg, R.string.yh_msg),
    MSG_TYPE_SYS(2, R.mipmap.personal_msg, R.string.personal_msg);
    private int value;
    @DrawableRes
    private int msgIcon;
    @StringRes
    private int msgTitleRes;

    MessageType(int value, @DrawableRes int msgIcon, @StringRes int msgTitleRes) {
        this.value = value;
        this.msgIcon = msgIcon;
        this.msgTitleRes = msgTitleRes;
    }

    public int getMsgIcon() {
        return msgIcon;
    }

    public int getMsgTitleRes() {
        return msgTitleRes;
    }

    public int getValue() {
        return value;
    }

}
