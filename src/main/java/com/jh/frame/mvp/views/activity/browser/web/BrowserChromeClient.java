/*
 * Replaces the WebView's built-in JavaScript alert and confirm boxes with SweetAlert dialogs shown
 * on the given activity, and forwards page progress and title changes to an optional listener.
 * Every way of closing a dialog resolves the page's JsResult: the confirm button calls confirm,
 * while the cancel button, the back key or an outside tap call cancel. The JS callbacks return
 * true, which tells the WebView that this client owns the dialog, so the page's script waits until
 * the result is resolved.
 */
package com.jh.frame.mvp.views.activity.browser.web;

import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jh.frame.base.BaseActivity;

public class BrowserChromeClient extends WebChromeClient {

    /**
     * Receives page progress and title updates; both calls are made only when a listener has been
     * set.
     */
    public interface ChromeListener {
        void titleReceived(WebView webView, String title);

        void progressChanged(WebView webView, int newProgress);
    }

    /**
     * Context used to build every dialog this client shows.
     */
    private BaseActivity activity;
    public BrowserChromeClient(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * May stay null; progress and title events are then dropped.
     */
    protected ChromeListener listener;
    public void setListener(ChromeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // An alert has only a confirm button, so the page's alert() returns once that button is
        // tapped or the dialog is cancelled.
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE)
                .setConfirmText("确定")
                .setTitleText("提示")
                .setContentText(message)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        if (result != null) {
                            result.confirm();
                        }
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
        // Without this, closing the dialog with the back key would leave the JsResult unresolved
        // and the page's script waiting.
        dialog.setOnCancelListener(cancelListener(result));
        dialog.show();
        // True means this client handles the dialog, so the WebView does not show its default one.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        // The page's confirm() gets true from the confirm button, and false from the cancel button
        // or from a cancel by back key or outside tap.
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setTitleText("提示")
                .setContentText(message)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        if (result != null) {
                            result.confirm();
                        }
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        if (result != null) {
                            result.cancel();
                        }
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
        dialog.setOnCancelListener(cancelListener(result));
        dialog.show();
        return true;
    }

    /** The back key or a tap outside the dialog cancels the page's pending result. */
    private DialogInterface.OnCancelListener cancelListener(final JsResult result) {
        return new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (result != null) {
                    result.cancel();
                }
            }
        };
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (listener != null) {
            listener.progressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (listener != null) {
            listener.titleReceived(view, title);
        }
    }
}
