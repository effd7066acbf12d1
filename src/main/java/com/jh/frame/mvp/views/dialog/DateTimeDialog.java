/*
 * Lets the user pick a day and a start and end time, then passes both as Date values to a listener
 * on complete. show() rebuilds the day labels and time slots and fills the day wheel. A day
 * selection refills the start wheel; a start selection refills the end wheel and computes
 * fromDate; an end selection computes toDate. The day index is kept in selectedDayOffset, which
 * both Date computations read, so the day must be chosen before the times for the dates to use it.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateTimeDialog extends Dialog implements View.OnClickListener {

    private WheelView dayWheel, fromWheel, toWheel;
    private TextView cancelButton, completeButton;

    private ArrayList<String> dayLabels = new ArrayList<>();
    private ArrayList<String> times = new ArrayList<>();
    private Date fromDate, toDate;
    /**
     * This is the index on the day wheel, and the chosen day is today + offset + 1. Index 0 is
     * therefore tomorrow, and index 4 is five days ahead.
     */
    private int selectedDayOffset;

    private DateSelectListener listener;

    public DateTimeDialog(Context context, DateSelectListener listener) {
        super(context, R.style.custom_dlg);
        this.listener = listener;
    }

    private void initViews() {
        cancelButton = (TextView) findViewById(R.id.tvCancle);
        cancelButton.setOnClickListener(this);
        completeButton = (TextView) findViewById(R.id.tvComplete);
        completeButton.setOnClickListener(this);

        dayWheel = (WheelView) findViewById(R.id.wvDay);
        dayWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int index, String item) {
                selectedDayOffset = index;
                // Start options are the first size - 2 slots. With the eleven slots from fillData,
                // that is 07:00 through 11:00.
                ArrayList<String> fromTimes = new ArrayList<String>();
                for (int i = 0; i < times.size() - 2; i++) {
                    fromTimes.add(times.get(i));
                }
                fromWheel.setData(fromTimes);
                fromWheel.setDefault(0);
            }

            @Override
            public void onSelecting(int index, String item) {

            }
        });
        fromWheel = (WheelView) findViewById(R.id.wvFrom);
        fromWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int index, String item) {
                ArrayList<String> toTimes = new ArrayList<String>();
                // End options run from the slot after the start up to index size - 2. Start 07:00
                // (index 0) gives 07:30 to 11:30, and start 11:00 (index 8) gives only 11:30, so
                // the end wheel is never empty.
                for (int i = index + 1; i < times.size() - 1; i++) {
                    toTimes.add(times.get(i));
                }
                toWheel.setData(toTimes);
                toWheel.setDefault(0);
                Calendar cal = Calendar.getInstance();
                // Calendar is lenient by default, so a day of the year past the end of the year
                // rolls into the next year instead of failing.
                cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + selectedDayOffset + 1);
                SimpleDateFormat frm = new SimpleDateFormat("yyyy-MM-dd");
                StringBuilder dateBuilder = new StringBuilder();
                dateBuilder.append(frm.format(cal.getTime()));
                dateBuilder.append(" ");
                // The item is an HH:mm slot, so the built string is the target date, a space and a
                // time such as 08:30, which matches the second pattern.
                dateBuilder.append(item);
                frm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    fromDate = frm.parse(dateBuilder.toString());
                } catch (ParseException e) {
                    // If parsing fails, fromDate keeps its previous value.
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelecting(int index, String item) {

            }
        });
        toWheel = (WheelView) findViewById(R.id.wvTo);
        toWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int index, String item) {
                // Uses the same date arithmetic as the start wheel, so toDate falls on the same
                // day as fromDate.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + selectedDayOffset + 1);
                SimpleDateFormat frm = new SimpleDateFormat("yyyy-MM-dd");
                StringBuilder dateBuilder = new StringBuilder();
                dateBuilder.append(frm.format(cal.getTime()));
                dateBuilder.append(" ");
                dateBuilder.append(item);
                frm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    toDate = frm.parse(dateBuilder.toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelecting(int index, String item) {

            }
        });
    }

    private void fillData() {
        dayLabels.clear();
        times.clear();
        Calendar c = Calendar.getInstance();
        // The first two labels are fixed text for offsets 0 and 1. The dates start at today + 3 so
        // that index 2 matches offset 2 + 1 in the listeners, and each later label advances one
        // day.
        c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) + 3);
        dayLabels.add("明天");
        dayLabels.add("后天");
        SimpleDateFormat frm = new SimpleDateFormat("yyyy-MM-dd");
        dayLabels.add(frm.format(c.getTime()));
        c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) + 1);
        dayLabels.add(frm.format(c.getTime()));
        c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) + 1);
        dayLabels.add(frm.format(c.getTime()));
        // These are eleven half-hour slots. The start and end wheels take slices of this list, so
        // changing it shifts what both wheels offer.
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
                    listener.onDateSelected(fromDate, toDate);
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
        View dlgLayout = LayoutInflater.from(getContext()).inflate(R.layout.dlg_time_select, null);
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
        // On the first display super.show() runs onCreate, so the wheels exist before they are
        // filled here. fillData also recomputes the date labels on every show.
        super.show();

        fillData();
        dayWheel.setData(dayLabels);
        dayWheel.setDefault(0);
    }

    public interface DateSelectListener {
        void onDateSelected(Date from, Date to);
    }
}
