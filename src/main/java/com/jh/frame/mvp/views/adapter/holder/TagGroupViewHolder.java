/*
 * Header row of the tag list. bind casts its item to TagClassify and shows that classification's
 * name in tvGroup.
 */
package com.jh.frame.mvp.views.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.TagClassify;

public class TagGroupViewHolder extends BindableHolder {

    private TextView groupText;

    public TagGroupViewHolder(View itemView) {
        super(itemView);
        groupText = (TextView) itemView.findViewById(R.id.tvGroup);
    }

    @Override
    public void bind(Object data) {
        bindClassify((TagClassify)data);
    }

    public void bindClassify(TagClassify data) {
        groupText.setText(data.getName());
    }
}
