/*
 * Shows a scrolling marquee of notice texts and opens a notice's action when its line is tapped.
 * bindNotices extracts the texts, starts the marquee and installs a click listener that maps the
 * tapped position back to the notice list.
 */
package com.jh.frame.mvp.views.adapter.holder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.common.IntentResolver;
import com.jh.frame.mvp.model.bean.NotificationBean;
import com.jh.views.MarqueeView;

import java.util.ArrayList;

public class NoticeHolder extends GenericHolder {

    private MarqueeView marquee;

    public NoticeHolder(View itemView) {
        super(itemView);
        marquee = (MarqueeView) itemView.findViewById(R.id.marqueeView);
    }

    public void bindNotices(final ArrayList<NotificationBean> notices) {
        ArrayList<String> noticeTexts = new ArrayList<String>();
        // A null or empty list still starts the marquee, with no texts.
        if (notices != null && notices.size() > 0) {
            for (NotificationBean notice : notices) {
                noticeTexts.add(notice.getNoticeTxt());
            }
        }
        marquee.setNoticesAndStart(noticeTexts);
        marquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Positions outside the list are ignored, and so is an action URL that
                // IntentResolver turns into no intent.
                if (notices != null && position >= 0 && position < notices.size()) {
                    NotificationBean notificationBean = notices.get(position);
                    Intent intent = IntentResolver.resolveIntent(itemView.getContext(), notificationBean.getActionUrl());
                    if (intent != null)
                        itemView.getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void bind(Object object) {
        bindNotices((ArrayList<NotificationBean>) object);
    }
}
