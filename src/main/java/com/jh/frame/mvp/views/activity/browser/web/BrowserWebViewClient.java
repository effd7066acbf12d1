/*
 * Hands any URL that UriUtils can open to the app instead of loading it, and reports each finished
 * page load to a listener as success or failure. An error code is carried from onReceivedError to
 * onPageFinished on a view tag. The tag is then reset to 0, so the next load starts without an
 * error.
 */
package com.jh.frame.mvp.views.activity.browser.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jh.frame.R;
import com.jh.utils.AppUtils;
import com.jh.utils.UriUtils;

public class BrowserWebViewClient extends WebViewClient {
    public interface PageStateListener {
        void pageStateChanged(boolean success, int errorCode);
    }

    private PageStateListener listener;
    public void setListener(PageStateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // A true result and a failed activity start both consume the URL; the WebView loads it
            // itself only in the remaining case.
            if (UriUtils.open(view.getContext(), url)) {
                return true;
            }
        } catch (UriUtils.ActivityNotStartedException e) {
            // 无法启动对应的Activity时同样拦截此URL
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.setTag(R.id.web_view_error_code, errorCode); // 将错误码保留下来
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            Object errorCodeSet = view.getTag(R.id.web_view_error_code); // 读取保留下来的错误码
            // No tag yet counts as 0. Example: after onReceivedError stores -2, this load reports
            // (false, -2).
            int errorCode = errorCodeSet == null ? 0: (int)errorCodeSet;
            if (errorCode == 0){
                //通过检测网络连接状态判断页面状态
                if (AppUtils.isNetworkConnected(view.getContext())){
                    listener.pageStateChanged(true, errorCode);
                }
            }else{
                listener.pageStateChanged(false, errorCode);
            }
        }

        view.setTag(R.id.web_view_error_code, 0); // 恢复为0
    }
}
