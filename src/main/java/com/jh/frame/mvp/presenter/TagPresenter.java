/*
 * Requests every tag and tag group from the server and posts them as an AllTagEvent. When a user
 * is logged in, the login token from LoginManager is sent as "ut"; otherwise the request goes
 * without it. A non-success reply is turned into an exception and handled like a network failure:
 * the view shows the message and an AllTagEvent(false) is posted. attachView must therefore be
 * called before loadAllTags.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jh.frame.base.BaseView;
import com.jh.frame.common.LoginManager;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.model.bean.Tag;
import com.jh.frame.mvp.model.bean.TagClassify;
import com.jh.frame.mvp.model.event.AllTagEvent;
import com.jh.frame.mvp.model.response.BaseResponse;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 加载全部标签及其分组
 */
public class TagPresenter {

    /**
     * Response shape for the tag request: retObj holds the groups and the flat tag list, which are
     * passed unchanged to AllTagEvent.
     */
    public static class TagListResponse extends BaseResponse<TagListResponse.Data> {
        public static class Data {
            public ArrayList<TagClassify> tagClassifies;
            public ArrayList<Tag> tags;
        }
    }

    private BaseView view;
    private final LoginManager userManager;

    public TagPresenter(@ContextLife("Activity") Context context, LoginManager loginManager) {
        userManager = loginManager;
    }

    public void attachView(@NonNull BaseView view) {
        this.view = view;
    }

    public void loadAllTags() {
        RequestParams params = new RequestParams();
        // Guests still get the tag list; the token is added only for a logged-in user.
        if (userManager.isLoggedIn()) {
            params.put("ut", userManager.getLoginInfo().getUt());
        }
        NetRequest.request("post", "https://shop.example:9999/supermarketClientTest/tag/queryAllTags.do", params, new ResultCallback<TagListResponse>() {
            @Override
            public void onSuccess(TagListResponse response) {
                if (response.isSuccess()) {
                    EventBus.getDefault().post(new AllTagEvent(response.retObj.tagClassifies, response.retObj.tags));
                } else {
                    onFailure(new RuntimeException(response.message));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                view.showToast(e.getMessage());
                // Posted for both network errors and server refusals, so each call ends in one
                // AllTagEvent whether it succeeded or not.
                EventBus.getDefault().post(new AllTagEvent(false));
            }
        }, TagListResponse.class);
    }
}
