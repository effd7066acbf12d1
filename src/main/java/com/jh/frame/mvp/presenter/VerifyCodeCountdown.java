/*
 * Runs a countdown on a TextView, showing the remaining seconds once per second, then restoring
 * the _verify text and enabling the view when time runs out. Only one timer is kept per instance:
 * starting a new countdown cancels the previous one.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.common.MarketConfig;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.presenter.VerifyCodeContract;

public class VerifyCodeCountdown implements VerifyCodeContract {

    private final Context context;
    private final MarketConfig dataService;
    private CountDownTimer timer = null;

    public VerifyCodeCountdown(@ContextLife("Activity") Context context, MarketConfig dataService) {
        this.context = context;
        this.dataService = dataService;
    }

    @Override
    public void onStart() {

    }

    public void startDefaultCountdown(TextView textView) {
        // 60000 ms gives a sixty-second countdown that ticks once per second.
        startCountdown(textView, 60000);
    }

    public void startCountdown(final TextView textView, final int time) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onFinish() {
                textView.setText(context.getString(R.string._verify));
                textView.setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (textView != null) {
                    // Integer division drops the fraction, so 59,400 ms remaining shows as 59.
                    textView.setText(context.getString(R.string._verify_param, millisUntilFinished / 1000));
                }
            }
        }.start();
    }

}
