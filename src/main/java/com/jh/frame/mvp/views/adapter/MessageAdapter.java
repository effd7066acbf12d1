/*
 * Lists messages in a swipeable list and keeps a multi-select state for them. Rows without a
 * picture URL use the plain message layout as type 0, rows with one use the image layout as type
 * 1; createItemView inflates the layout and createViewHolder wraps it in the matching holder.
 * Selected messages are kept in selectedMessages, which each data or mode change empties; the
 * select helpers refill it and call notifyDataSetChanged, and bindHolder turns it into each row's
 * check icon.
 */
package com.jh.frame.mvp.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.MessageBean;
import com.jh.frame.mvp.views.adapter.holder.ImageMessageHolder;
import com.jh.frame.mvp.views.adapter.holder.MessageHolder;
import com.jh.views.recycler.swipe.SwipeRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends SwipeRecyclerAdapter {

    protected List<MessageBean> messages;
    private boolean selectMode = false;
    /**
     * Compared with MessageBean.equals through contains and remove; getSelectedMessages hands out
     * this same list, so callers see and can change it.
     */
    private final ArrayList<MessageBean> selectedMessages = new ArrayList<MessageBean>();

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        View itemView = null;
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item, parent, false);
                break;
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_with_image_item, parent, false);
                break;
        }
        return itemView;
    }

    public MessageBean getItem(int index) {
        return messages.get(index);
    }

    public MessageHolder createHolderForType(View itemView, int viewType) {
        MessageHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new MessageHolder(itemView);
                break;
            case 1:
                holder = new ImageMessageHolder(itemView);
                break;
        }

        return holder;
    }

    public void selectAll() {
        if (messages == null || messages.size() == 0)
            return;
        selectedMessages.clear();
        selectedMessages.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * The check icon is only updated in select mode; outside it setSelectMode hides the icon.
     */
    public void bindHolder(MessageHolder holder, int position) {
        holder.bindMessage(messages.get(position));
        holder.setSelectMode(selectMode);
        if (selectMode) {
            holder.setChecked(selectedMessages.contains(messages.get(position)));
        }
    }

    /**
     * Flips each given message: selected ones are removed, others are added. A message listed
     * twice in the argument is flipped twice and ends where it began.
     */
    public void toggleSelection(ArrayList<MessageBean> messages) {
        if (messages == null || messages.size() == 0)
            return;
        for (MessageBean bean : messages) {
            if (selectedMessages.contains(bean))
                selectedMessages.remove(bean);
            else
                selectedMessages.add(bean);
        }
        notifyDataSetChanged();
    }

    /**
     * New data drops the whole selection, since the selected beans may not exist in the new list.
     */
    public void setMessages(List<MessageBean> messages) {
        this.messages = messages;
        selectedMessages.clear();
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        selectedMessages.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return createHolderForType(itemView, viewType);
    }

    /**
     * Replaces the selection with exactly the read messages, dropping any unread ones that were
     * selected.
     */
    public void selectRead() {
        if (messages == null || messages.size() == 0)
            return;

        selectedMessages.clear();
        for (MessageBean bean : messages) {
            if (bean.isRead())
                selectedMessages.add(bean);
        }
        notifyDataSetChanged();
    }

    public void appendMessages(List<MessageBean> messages) {
        if (messages == null || messages.size() == 0)
            return;
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    public int countRead() {
        int count = 0;
        for (MessageBean bean : messages) {
            if (bean.isRead())
                count++;
        }
        return count;
    }

    /**
     * True when every read message is selected, so it is also true for an empty list or one with
     * no read messages.
     */
    public boolean isAllReadSelected() {
        if (messages == null || messages.size() == 0)
            return true;
        for (MessageBean bean : messages) {
            if (bean.isRead() && !selectedMessages.contains(bean))
                return false;
        }
        return true;
    }

    public void removeReadSelected() {
        // Read items are gathered first and removed in a second loop, because removing from
        // selectedMessages while iterating it would throw ConcurrentModificationException.
        ArrayList<MessageBean> readMessages = new ArrayList<MessageBean>();
        for (MessageBean bean : selectedMessages) {
            if (bean.isRead())
                readMessages.add(bean);
        }
        for (MessageBean bean : readMessages)
            selectedMessages.remove(bean);
        notifyDataSetChanged();
    }

    /**
     * Compares counts only and is true on a null or empty list; for example 5 messages with 5
     * selected gives true.
     */
    public boolean isAllSelected() {
        if (messages == null || messages.size() == 0)
            return true;
        return messages.size() == selectedMessages.size();
    }

    public void clearSelection() {
        selectedMessages.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty picture URL gives the plain layout, type 0; anything else gives the
        // image layout, type 1.
        if (TextUtils.isEmpty(messages.get(position).getPictureUrl()))
            return 0;
        return 1;
    }

    public ArrayList<MessageBean> getSelectedMessages() {
        return selectedMessages;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MessageHolder) holder, position);
    }
}
