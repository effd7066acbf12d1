/*
 * A confirmation dialog for an app update. It shows the version name, package size and a change
 * list from a VersionUpdateResponse, and reports the pressed button to a ButtonClickListener.
 * setVersion may be called before or after the dialog is created. It stores the response and binds
 * whatever views exist, and onCreate binds the stored response again once the views are found. An
 * update type of 3 turns the dialog into a forced prompt that cannot be cancelled.
 */
package com.jh.frame.mvp.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.mvp.model.response.VersionUpdateResponse;
import com.jh.frame.mvp.views.adapter.VersionContentAdapter;

import java.util.ArrayList;

public class VersionUpdateDialog extends Dialog {

    private ButtonClickListener listener;
    private Button negativeButton, positiveButton;
    /**
     * Kept so that onCreate can bind a response that arrived before the views existed.
     */
    VersionUpdateResponse versionInfo;
    private TextView apkSizeView, versionNameView, contentView;
    private ListView contentList;

    public VersionUpdateDialog(Context context) {
        super(context);
    }

    /**
     * Hides the negative button and its parent container, turns off both cancel paths and installs
     * a key listener. The dialog then closes only through the positive button.
     */
    private void lockDialog() {
        if (negativeButton != null) {
            View parent = (View) negativeButton.getParent();
            if (parent != null) {
                parent.setVisibility(View.GONE);
            }
            negativeButton.setVisibility(View.GONE);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true marks every key event as handled, which stops the default
                // back-key dismissal.
                return true;
            }
        });
    }

    /**
     * The null checks on the views let this run before onCreate. In that case only the lock can
     * apply, and onCreate calls this again to fill the views.
     */
    private void bindVersion(VersionUpdateResponse versionUpdateResponse) {
        if (versionUpdateResponse != null) {
            if (apkSizeView != null) {
                apkSizeView.setText(getContext()
                        .getString(R.string._ver_update_apk_size, versionUpdateResponse.retObj.apk_size));
            }
            if (versionNameView != null) {
                versionNameView.setText(getContext()
                        .getString(R.string._ver_update_version_name, versionUpdateResponse.retObj.version_name));
            }
            if (contentList != null) {
                if (!TextUtils.isEmpty(versionUpdateResponse.retObj.discription)) {
                    contentView.setVisibility(View.VISIBLE);
                    contentList.setVisibility(View.VISIBLE);
                    VersionContentAdapter contentAdapter = new VersionContentAdapter(getContext());
                    // Each newline-separated line becomes one list row, so "Fix crash\nFaster
                    // start" gives two rows.
                    String[] splits = versionUpdateResponse.retObj.discription.split("\n");
                    ArrayList<String> contents = new ArrayList<>();
                    for (String s :
                            splits) {
                        contents.add(s);
                    }
                    contentAdapter.setItems(contents);
                    contentList.setAdapter(contentAdapter);
                } else {
                    contentView.setVisibility(View.GONE);
                    contentList.setVisibility(View.GONE);
                }
            }
            // update type 3 locks the dialog: no cancel button, no back key
            if (versionUpdateResponse.retObj.updateType == 3) {
                lockDialog();
            }
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public VersionUpdateDialog setListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void setVersion(VersionUpdateResponse info) {
        versionInfo = info;
        bindVersion(info);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window win = getWindow();
        // requestFeature has to come before setContentView, or the window rejects it.
        win.requestFeature(Window.FEATURE_NO_TITLE);
        View confirmDlg = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update_confirm, null);
        setContentView(confirmDlg);
        win.setGravity(Gravity.CENTER);
        Display d = win.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = win.getAttributes();
        // Setting the width to the full display width makes the dialog span the screen.
        p.width = d.getWidth();
        win.setAttributes(p);
        versionNameView = (TextView) confirmDlg.findViewById(R.id.tv_version_name);
        apkSizeView = (TextView) confirmDlg.findViewById(R.id.tv_apk_size);
        contentView = (TextView) confirmDlg.findViewById(R.id.tv_version_content);
        contentList = (ListView) confirmDlg.findViewById(R.id.ll_version_content);
        negativeButton = (Button) confirmDlg.findViewById(R.id.btnMGCNoticeDlgNegative);
        negativeButton.setFocusable(false);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss before notifying the listener. It receives -1 for the
                // negative button and 1 for the positive one.
                dismiss();
                if (listener != null) {
                    listener.onButtonClick(VersionUpdateDialog.this, -1);
                }
            }
        });
        positiveButton = (Button) confirmDlg.findViewById(R.id.btnMGCNoticeDlgPositive);
        positiveButton.setFocusable(true);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onButtonClick(VersionUpdateDialog.this, 1);
                }
            }
        });
        // Binds a response given through setVersion before the dialog was created; bindVersion
        // skips a null response.
        bindVersion(versionInfo);
    }

    public static interface ButtonClickListener {
        public void onButtonClick(VersionUpdateDialog dialog, int buttonId);
    }
}
