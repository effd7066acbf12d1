/*
 * A bottom sheet with three buttons whose texts and click handlers come from showWithButtons.
 * onCreate runs on the first super.show(); it inflates the layout and gives each button a handler
 * that only dismisses. showWithButtons then replaces all three handlers with the caller's, so a
 * button closes the dialog only if its given listener calls dismiss.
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
import android.widget.Button;

import com.jh.frame.R;

public class ThreeButtonDialog extends Dialog {
    private Button firstButton, secondButton, thirdButton;

    public ThreeButtonDialog(Context context) {
        super(context, R.style.custom_dlg);
    }

    /**
     * These default handlers only dismiss, and they stay in place until showWithButtons swaps them
     * out.
     */
    private void initViews() {
        firstButton = (Button) findViewById(R.id.btn_dialog_no_1);
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        secondButton = (Button) findViewById(R.id.btn_dialog_no_2);
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        thirdButton = (Button) findViewById(R.id.btn_dialog_no_3);
        thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * super.show() must come first. On the first display it runs onCreate, which finds the buttons
     * that the following lines set; before that the button fields are still unset.
     */
    public void showWithButtons(String firstText, View.OnClickListener firstListener,
                                String secondText, View.OnClickListener secondListener, String thirdText, View.OnClickListener thirdListener) {
        super.show();
        firstButton.setText(firstText);
        secondButton.setText(secondText);
        thirdButton.setText(thirdText);
        firstButton.setOnClickListener(firstListener);
        secondButton.setOnClickListener(secondListener);
        thirdButton.setOnClickListener(thirdListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dlg_item_select, null));
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.windowAnimations = R.style.popupAnimation3;
        window.setAttributes(wlp);
        this.setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViews();
    }
}
