/*
 * Holds a home-menu grid inside the row, backed by a MenuAdapter built from the row's context.
 */
package com.jh.frame.mvp.views.adapter.holder;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.HomeMenu;
import com.jh.frame.mvp.views.adapter.MenuAdapter;
import com.jh.views.recycler.MaxRecyclerView;

import java.util.ArrayList;

public class MenuHolder extends BindableHolder {

    private MaxRecyclerView menuList;
    private MenuAdapter menuAdapter;

    public MenuHolder(View itemView) {
        super(itemView);
        menuList = (MaxRecyclerView) itemView.findViewById(R.id.swipe_target);
        menuAdapter = new MenuAdapter(itemView.getContext());
        // The column count equals the number of HomeMenu constants; for example five constants
        // give five columns.
        menuList.setLayoutManager(new GridLayoutManager(itemView.getContext(), HomeMenu.values().length));
        menuList.setAdapter(menuAdapter);
    }

    public void bindMenus(ArrayList<HomeMenu> menus) {
    }

    @Override
    public void bind(Object object) {
        bindMenus((ArrayList<HomeMenu>) object);
    }
}
