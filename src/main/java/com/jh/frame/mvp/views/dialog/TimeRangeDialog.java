/*
 * Lets the user pick a start and end time of day from fixed half-hour slots and returns them as
 * strings. show() fills the slot list and gives the start wheel every slot except the last. Each
 * start selection rebuilds the end wheel from the later slots and records the start, and each end
 * selection records the end. Complete passes the last recorded pair to the listener, and every
 * click dismisses.
 */
package com.jh.frame.mvp.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.views.WheelView;

import java.util.ArrayList;

public class TimeRangeDialog extends Dialog implements View.OnClickListener {

    private WheelView fromWheel, toWheel;
    private TextView cancelButton, completeButton;

    private ArrayList<String> times = new ArrayList<>();
    /**
     * These hold the wheel item text as shown, such as 08:30. Each is set only by its own wheel's
     * selection callback.
     */
    private String fromTime, toTime;

    private TimeSelectListener listener;

    public TimeRangeDialog(Context context, TimeSelectListener listener) {
        super(context, R.style.custom_dlg);
        this.listener = listener;
    }

    private void initViews() {
        cancelButton = (TextView) findViewById(R.id.tvCancle);
        cancelButton.setOnClickListener(this);
        completeButton = (TextView) findViewById(R.id.tvComplete);
        completeButton.setOnClickListener(this);
        fromWheel = (WheelView) findViewById(R.id.wvFrom);
        fromWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int index, String item) {
                ArrayList<String> toTimes = new ArrayList<String>();
                // End options begin one slot after the start and run to the last slot. From 07:00
                // (index 0) they run 07:30 to 12:00; the start list leaves out 12:00, so at least
                // one end slot always remains.
                for (int i = index + 1; i < times.size(); i++) {
                    toTimes.add(times.get(i));
                }
                toWheel.setData(toTimes);
                toWheel.setDefault(0);
                // Only the start is recorded here. toTime keeps its previous value until the end
                // wheel reports a selection.
                fromTime = item;
            }

            @Override
            public void onSelecting(int index, String item) {

            }
        });
        toWheel = (WheelView) findViewById(R.id.wvTo);
        toWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int index, String item) {
                toTime = item;
            }

            @Override
            public void onSelecting(int index, String item) {

            }
        });
        // Runs while the wheel has no data yet; show() sets the data and the default again after
        // onCreate.
        fromWheel.setDefault(0);
    }

    private void fillTimes() {
        // The list is cleared because show() calls this on every display. Without the clear, the
        // eleven slots would be appended again each time.
        times.clear();
        times.add("07:00");
        times.add("07:30");
        times.add("08:00");
        times.add("08:30");
        times.add("09:00");
        times.add("09:30");
        times.add("10:00");
        times.add("10:30");
        times.add("11:00");
        times.add("11:30");
        times.add("12:00");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancle:
                break;
            case R.id.tvComplete:
                if (listener != null)
                    listener.onTimeSelected(fromTime, toTime);
                break;
            default:
                break;
        }
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View dlgLayout = LayoutInflater.from(getContext()).inflate(R.layout.dlg_delivery_select, null);
        this.setContentView(dlgLayout);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.windowAnimations = R.style.popupAnimation3;
        this.getWindow().setAttributes(wlp);
        this.setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    @Override
    public void show() {
        // On the first display super.show() runs onCreate, so fromWheel exists before it is filled
        // here.
        super.show();

        fillTimes();
        // Leaving out the last slot, 12:00, gives start options of 07:00 through 11:30.
        fromWheel.setData(new ArrayList<String>(times.subList(0, times.size() - 1)));
        fromWheel.setDefault(0);
    }

    public interface TimeSelectListener {
        void onTimeSelected(String from, String to);
    }
}
