/*
 * Shows one home menu item per HomeMenu constant, in declaration order, each with an icon and a
 * title. A tap does not navigate by itself. It posts a ClassActionEvent on the default EventBus
 * carrying the menu's target class and whether login is needed, and a subscriber acts on it.
 */
package com.jh.frame.mvp.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.HomeMenu;
import com.jh.frame.mvp.model.event.ClassActionEvent;

public class MenuAdapter extends RecyclerView.Adapter {
    /**
     * Enum values() returns a non-null array, so the null check in getItemCount never fires and
     * the count equals the number of constants.
     */
    private final HomeMenu[] menus = HomeMenu.values();
    private Context context;

    public MenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMenuViewHolder(parent, viewType);
    }

    /**
     * 绑定菜单
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMenuItem((MenuViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return menus == null ? 0 : menus.length;
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected ImageView icon;

        public MenuViewHolder(View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(R.id.tvTitle);
            icon = (ImageView)itemView.findViewById(R.id.ivIcon);
        }
    }

    public MenuViewHolder createMenuViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item view is built without the parent's layout params.
        MenuViewHolder holder = new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.frg_home_menu_item,null));
        return holder;
    }

    public void bindMenuItem(MenuViewHolder holder, int position) {
        final HomeMenu menu = menus[position];
        // The icon is loaded through Glide from the menu's icon value, and the title is set from
        // its name value.
        Glide.with(context).load(menu.getResIcon()).into(holder.icon);
        holder.title.setText(menu.getResName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // menu is final, so the listener captures the item bound at this position even
                // after the holder is recycled and rebound.
                org.greenrobot.eventbus.EventBus.getDefault().post(new ClassActionEvent(menu.getClz(),menu.isNeedLogin()));
            }
        });
    }
}
