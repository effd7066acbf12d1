/*
 * Shows update-download progress in a dialog that cannot be closed until its button is pressed;
 * the button then moves progress into a system notification. onDownloadEvent is the entry point.
 * While downloading is false, it updates the dialog bar on state 1 and dismisses on states 2 and
 * 3. Once the button press sets downloading to true, events go to updateState instead. updateState
 * only stores the latest percentage and starts a Handler loop that refreshes the notification
 * every 200 ms, so rapid events don't each post a notification. States 2 and 3 end the loop and
 * remove the notification.
 */
package com.jh.frame.mvp.views.dialog;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jh.frame.R;

public class UpdateDownloadDialog extends Dialog {
    private TextView progressText;
    private ProgressBar progressBar;
    private Button actionButton;

    /**
     * Latest percentage, written by updateState and read by the handler loop on each tick.
     */
    private int progress;
    private boolean downloading = false;
    /**
     * True when no refresh loop is running. State 1 clears it when it starts the loop; states 2
     * and 3 set it again, which also makes handleMessage stop reposting.
     */
    private boolean handlerIdle = true;
    private Handler progressHandler;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;

    public UpdateDownloadDialog(Context context) {
        super(context);
    }

    /**
     * Expects 0 to 100, matching the bar maximum set in onCreate; for example, 42 puts the bar at
     * 42 and the text at 42%.
     */
    public void updateProgress(int value) {
        progressBar.setProgress(value);
        progressText.setText(value + "%");
    }

    /**
     * Only reached once downloading is true, so progressHandler and the notification builder
     * already exist. The idle flag makes a burst of state-1 calls start just one loop: the first
     * call posts a message, and later calls only overwrite progress.
     */
    public void updateState(int value, int state) {
        switch (state) {
            case 1:
                progress = value;
                if (handlerIdle) {
                    handlerIdle = false;
                    progressHandler.sendEmptyMessage(101);
                }
                break;
            case 2:
            case 3:
                downloading = false;
                handlerIdle = true;
                // Removing queued messages as well as setting handlerIdle stops the loop whether
                // or not a tick is already pending.
                progressHandler.removeMessages(101);
                notificationManager.cancel(101);
                break;
        }
    }

    public void onDownloadEvent(int progress, int state) {
        switch (state) {
            case 1:
                if (downloading == true) {
                    updateState(progress, 1);
                } else {
                    updateProgress(progress);
                }
                break;
            case 2:
                if (downloading == true) {
                    updateState(progress, 2);
                } else {
                    dismiss();
                }
                break;
            case 3:
                if (downloading == true) {
                    updateState(progress, 3);
                } else {
                    dismiss();
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        Window dialogWindow = getWindow();
        // Must come before setContentView, because Android rejects feature requests once content
        // has been added.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_update_download, null);
        setContentView(view);

        dialogWindow.setGravity(Gravity.CENTER);
        //获取屏幕宽度
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Stretches the dialog to the full display width.
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);


        progressText = (TextView) view.findViewById(R.id.tv_progress);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_progress);
        progressBar.setMax(100);
        actionButton = (Button) findViewById(R.id.btn_progress);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the download to the background: the dialog closes, and the notification
                // starts with an indeterminate bar until the first progress tick.
                dismiss();

                notificationBuilder = new NotificationCompat.Builder(getContext());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                }
                notificationBuilder.setWhen(System.currentTimeMillis())
                        .setOngoing(false)
                        .setSmallIcon(R.mipmap.ic_logo);

                notificationBuilder.setContentTitle("下载更新")
                        .setContentText("进度:")
                        .setTicker("下载中...");

                notificationBuilder.setProgress(0, 0, true);

                notificationManager.notify(101, notificationBuilder.build());

                downloading = true;

                // Created inside the click handler, so it is bound to the main looper and every
                // tick runs there. onDownloadEvent relies on this handler existing whenever
                // downloading is true.
                progressHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 101) {
                            if (handlerIdle == false) {
                                // A progress of 42, for example, gives a determinate bar at 42 of
                                // 100 and the text with 42%.
                                notificationBuilder.setProgress(100, progress, false);
                                notificationBuilder.setContentText("进度：" + progress + "%");

                                notificationManager.notify(101, notificationBuilder.build());

                                // Reposting keeps the refresh going every 200 ms until state 2 or
                                // 3 sets handlerIdle.
                                progressHandler.sendEmptyMessageDelayed(101, 200);
                            }
                        }
                    }
                };
            }
        });
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // consume every key so the dialog cannot be closed with back
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }
}
