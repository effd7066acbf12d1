/*
 * Supplies one banner page for a banner widget. createView builds a full-stretch ImageView that
 * shows the app logo, and bindView then loads the banner picture into that same view and makes a
 * tap open the banner's action. createView must run before bindView, because bindView draws into
 * the ImageView that the last createView call stored.
 */
package com.jh.frame.mvp.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.common.IntentResolver;
import com.jh.frame.mvp.model.bean.HomeBannerBean;
import com.jh.views.banner.holder.BannerPageHolder;

public class BannerImageHolder implements BannerPageHolder<HomeBannerBean>{

    /**
     * Set by createView and reused by every later bindView on this holder.
     */
    private ImageView imageView;
    private Context context;
    @Override
    public View createView(Context context) {
        this.context = context;
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.mipmap.ic_logo);
        return imageView;
    }

    @Override
    public void bindView(final Context context, int i, final HomeBannerBean homeBannerBean) {

        Glide.with(context).load(homeBannerBean.getImgUrl()).crossFade().into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from resolving the action URL or starting the activity is
                    // caught and dropped, so such a tap does nothing. The cast of the stored
                    // context to BaseActivity sits inside the same try, so a context that is not
                    // an activity also ends silently.
                    Intent it = IntentResolver.resolveIntent(context, homeBannerBean.getActionUrl());
                    ((BaseActivity)BannerImageHolder.this.context).startActivity(it);
                } catch (Exception e) {

                }
            }
        });
    }
}
