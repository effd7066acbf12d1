/*
 * A placeholder holder whose bind takes a String item and changes no view.
 */
package com.jh.frame.mvp.views.adapter.holder;

import android.view.View;

public class EmptyHolder extends BindableHolder {

    public EmptyHolder(View itemView) {
        super(itemView);
    }

    public void bindEmpty(String s) {
    }

    @Override
    public void bind(Object object) {
        bindEmpty((String) object);
    }
}
