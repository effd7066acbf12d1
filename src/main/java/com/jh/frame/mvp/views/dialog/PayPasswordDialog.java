/*
 * Bottom-anchored payment-password dialog. showPayDialog stores a PayListener and shows the
 * dialog, onCreate inflates the layout, styles the window and wires the views, and the confirm
 * button hands the entered password to the listener. The button is enabled only while the grid
 * holds exactly six characters. The dialog does not dismiss itself on confirm, so the listener
 * receives the dialog in order to close it.
 */
package com.jh.frame.mvp.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.jh.frame.R;
import com.jh.views.gridpasswordview.GridPasswordView;

public class PayPasswordDialog extends Dialog {
    private GridPasswordView passwordView;
    private Button rechargeButton;

    private PayListener listener = null;

    public PayPasswordDialog(Context context) {
        super(context, R.style.custom_dlg);
    }

    private void initViews() {
        passwordView = (GridPasswordView) findViewById(R.id.payPassword);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String password) {
                // Recomputed on every change: five digits keep the button disabled, and deleting
                // one digit from six disables it again.
                rechargeButton.setEnabled(!TextUtils.isEmpty(passwordView.getPassWord()) && passwordView.getPassWord().length() == 6);
            }

            @Override
            public void onInputFinish(String psw) {

            }
        });

        rechargeButton = (Button) findViewById(R.id.btnRecharge);
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordView.getPassWord();
                // With no listener set, the click does nothing. The listener is read at click
                // time, so a later showPayDialog call replaces it.
                if (listener != null) {
                    listener.onConfirm(PayPasswordDialog.this, password);
                }
            }
        });
    }

    public void showPayDialog(PayListener listener) {
        this.listener = listener;
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window fills the screen width, sizes to its content and sits at the bottom with the
        // content behind it dimmed.
        Window window = getWindow();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dlg_wallet_pay, null);
        setContentView(view);

        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.popupAnimation3;

        getWindow().setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Runs after setContentView because it looks up views in the inflated layout.
        initViews();
    }

    public interface PayListener {
        void onConfirm(PayPasswordDialog dialog, String password);
    }
}
