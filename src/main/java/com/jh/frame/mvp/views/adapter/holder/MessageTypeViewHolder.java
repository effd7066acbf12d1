/*
 * Row for one message category. bindType shows the category's icon and title, hides the time, text
 * and badge, and opens the message list for that type on tap. bindMessage calls bindType first to
 * reset the row. When a latest message exists, it then shows the message's content, its receive
 * time as yyyy-MM-dd HH:mm:ss, and an unread badge if the count is positive. The adapter's generic
 * bind only does the type part.
 */
package com.jh.frame.mvp.views.adapter.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.MessageType;
import com.jh.frame.mvp.model.bean.MessageTypeMessage;
import com.jh.frame.mvp.views.activity.MessageListAty;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MessageTypeViewHolder extends BindableHolder {
	public ImageView typeIcon;
	public TextView msgTypeText;
	public TextView timeText;
	public TextView msgText;
	public TextView badgeText;

	public MessageTypeViewHolder(View itemView) {
		super(itemView);

		this.typeIcon = itemView.findViewById(R.id.ivType);
		this.timeText = itemView.findViewById(R.id.tvTime);
		this.msgTypeText = itemView.findViewById(R.id.tvMsgTypeMsc);
		this.msgText = itemView.findViewById(R.id.tvMsg);
		this.badgeText = itemView.findViewById(R.id.tvBadge);
	}

	public void bindType(final MessageType type) {
		// Starting hidden keeps a recycled row from showing the time, text or badge of another
		// category.
		badgeText.setVisibility(View.INVISIBLE);
		timeText.setVisibility(View.INVISIBLE);
		msgText.setVisibility(View.INVISIBLE);
		typeIcon.setImageResource(type.getMsgIcon());
		msgTypeText.setText(type.getMsgTitleRes());
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(itemView.getContext(), MessageListAty.class);
				// The type value is passed under MessageListAty's simple name as the extra key.
				intent.putExtra(MessageListAty.class.getSimpleName(), type.getValue()); /* 消息类型 */
				itemView.getContext().startActivity(intent);
			}
		});
	}

	public void bindMessage(MessageTypeMessage message, MessageType type) {
		bindType(type);
		// A null message leaves the row as bindType set it, with only the icon and title showing.
		if (message != null) {
			timeText.setVisibility(View.VISIBLE);
			msgText.setVisibility(View.VISIBLE);
			// A count of zero or less keeps the badge hidden, as bindType left it.
			if (message.unReadCount > 0) {
				badgeText.setVisibility(View.VISIBLE);
				badgeText.setText(String.valueOf(message.unReadCount));
			}
			msgText.setText(message.messageBean.getContent());
			Calendar calendar = Calendar.getInstance();
			// getReceiverTime is taken as epoch milliseconds. The formatter uses the device's
			// default time zone and locale.
			calendar.setTimeInMillis(message.messageBean.getReceiverTime());
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			timeText.setText(format.format(calendar.getTime()));
		}
	}

	@Override
	public void bind(Object item) {
		bindType((MessageType) item);
	}
}
