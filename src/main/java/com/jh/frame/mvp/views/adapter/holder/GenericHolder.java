/*
 * Generic abstract layer over BindableHolder that adds nothing beyond the constructor.
 */
package com.jh.frame.mvp.views.adapter.holder;

import android.view.View;

public abstract class GenericHolder<T> extends BindableHolder<T> {
    public GenericHolder(View itemView) {
        super(itemView);
    }
}
