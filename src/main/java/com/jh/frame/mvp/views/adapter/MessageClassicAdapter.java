/*
 * Shows one fixed row per MessageType constant, in the enum's declaration order, whether or not
 * any message exists for it. setTypeMessages supplies a map from type to its message and redraws;
 * rows whose type has a map entry show that message, the rest show only the type. There is a
 * single view type, so every row uses the same layout and holder.
 */
package com.jh.frame.mvp.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.MessageType;
import com.jh.frame.mvp.model.bean.MessageTypeMessage;
import com.jh.frame.mvp.views.adapter.holder.MessageTypeViewHolder;

import java.util.Map;

public class MessageClassicAdapter extends RecyclerView.Adapter {

    private Map<MessageType, MessageTypeMessage> typeMessages;
    private final MessageType[] types = MessageType.values();

    public MessageTypeViewHolder createHolder(ViewGroup parent, int viewType) {
        return new MessageTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_classic_item, parent, false));
    }

    public void bindHolder(MessageTypeViewHolder holder, int position) {
        // A null map counts as having no message for any type.
        if (typeMessages == null || !typeMessages.containsKey(types[position])) {
            holder.bindType(types[position]);
        } else {
            holder.bindMessage(typeMessages.get(types[position]), types[position]);
        }
    }

    public void setTypeMessages(Map<MessageType, MessageTypeMessage> typeMessages) {
        this.typeMessages = typeMessages;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return types.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MessageTypeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
