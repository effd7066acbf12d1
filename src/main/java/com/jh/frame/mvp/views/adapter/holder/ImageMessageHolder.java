/*
 * Message row with a picture: it binds the text parts as MessageHolder does, then loads the
 * message's picture URL into the cover view, center-cropped, with Glide.
 */
package com.jh.frame.mvp.views.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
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
        super.bindMessage(message);
        Glide.with(itemView.getContext()).load(message.getPictureUrl()).centerCrop().into(cover);
    }

    @Override
    public void bind(Object object) {
        bindMessage((MessageBean) object);
    }
}
