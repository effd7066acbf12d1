/*
 * Draws one message row: the title with a read marker, the content, the formatted receive time,
 * and a selection icon that is visible only in select mode. Taps are not handled here but posted
 * on the default EventBus, as UpdateMessageOperatorEvent outside select mode and
 * UpdateSelectedStatusEvent inside it.
 */
package com.jh.frame.mvp.views.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.MessageBean;
import com.jh.frame.mvp.model.event.UpdateMessageOperatorEvent;
import com.jh.frame.mvp.model.event.UpdateSelectedStatusEvent;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MessageHolder extends BindableHolder {

    private TextView titleView, contentView, timeView;
    protected boolean selectMode = false;
    private ImageView selectIcon;

    public MessageHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        contentView = (TextView) itemView.findViewById(R.id.tvContent);
        timeView = (TextView) itemView.findViewById(R.id.tvTime);
        selectIcon = (ImageView) itemView.findViewById(R.id.ivSelect);
    }

    public void bindMessage(final MessageBean message) {
        titleView.setText(message.getTitle());
        contentView.setText(message.getContent());
        // The receive time is in epoch milliseconds and is shown in the default time zone, with
        // two spaces between date and time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Calendar receiveTime = Calendar.getInstance();
        receiveTime.setTimeInMillis(message.getReceiverTime());
        timeView.setText(dateFormat.format(receiveTime.getTime()));
        // Both branches set the drawables, so a recycled row never keeps the read marker of an
        // earlier message.
        if (message.isRead()) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(itemView.getResources().getDrawable(R.mipmap.read_status), null, null, null);
        } else
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectMode is read when the tap happens, not when the row was bound, so a
                // setSelectMode call after binding changes which event is posted.
                if (!selectMode)
                    EventBus.getDefault().post(new UpdateMessageOperatorEvent(message));
                else
                    EventBus.getDefault().post(new UpdateSelectedStatusEvent(message));
            }
        });
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // GONE rather than INVISIBLE, so the icon takes no space outside select mode.
        if (selectMode)
            selectIcon.setVisibility(View.VISIBLE);
        else
            selectIcon.setVisibility(View.GONE);
    }

    @Override
    public void bind(Object object) {
        bindMessage((MessageBean) object);
    }

    public void setChecked(boolean isSelect) {
        if (isSelect)
            selectIcon.setImageResource(R.mipmap.rb_select);
        else
            selectIcon.setImageResource(R.mipmap.rb_not_select);
    }
}
