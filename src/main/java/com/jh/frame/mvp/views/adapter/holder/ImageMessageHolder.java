package com.jh.frame.mvp.views.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.g_2;
import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.MessageBean;

public class ImageMessageHolder extends MessageHolder {

    private ImageView cover;

    public ImageMessageHolder(View itemView) {
        super(itemView);
        cover = (ImageView) itemView.findViewById(R.id.ivCover);
    }

    @Override
    public void bindMessage(MessageBean message) {
        // Base binding first for text, time and click handling. The picture then loads into
        // ivCover, which only the image layout has.
        super.bindMessage(message);
        g_2.b(itemView.getContext()).a(message.getPictureUrl()).a().a(cover);
    }

    @Override
    public void bind(Object object) {
        bindMessage((MessageBean) object);
    }
}
