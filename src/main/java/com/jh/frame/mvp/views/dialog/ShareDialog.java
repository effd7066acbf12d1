/*
 * A bottom sheet for sharing a URL to QQ, Qzone, WeChat chat or WeChat moments. onCreate checks
 * for the QQ package and finds the views. show() then creates and registers the WeChat API object
 * and hides each target that cannot be used, closing with a toast when none can. A button click
 * builds a matching Share, stamps it with the stored share type and, for the URL type, shares the
 * UrlBean given to showWithUrl before dismissing.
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
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.bean.UrlBean;
import com.jh.frame.mvp.model.bean.share.QQShare;
import com.jh.frame.mvp.model.bean.share.Share;
import com.jh.frame.mvp.model.bean.share.WxShare;
import com.jh.frame.mvp.model.event.ShareRespEvent;
import com.jh.utils.ActivityUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Created in checkShareAvailability, so it is set only after the dialog has been shown, and
     * both WeChat buttons reuse it.
     */
    private IWXAPI wxApi;
    private Tencent tencentApi;

    private UrlBean urlBean;

    private View qqView, qzoneView, wxView, groupView;
    private Button qqButton, qzoneButton, wxButton, groupButton;

    private boolean qqInstalled;
    /**
     * onClick acts only on SHARE_TYPE_URL; for any other type it builds a Share but sends nothing.
     */
    private int shareType = Share.SHARE_TYPE_URL;

    public ShareDialog(Context context) {
        super(context, R.style.custom_dlg);
    }

    private void initViews() {
        qqView = findViewById(R.id.viewShareToQQ);
        qzoneView = findViewById(R.id.viewShareToQzone);
        wxView = findViewById(R.id.viewShareToWx);
        groupView = findViewById(R.id.viewShareToGroup);
        qqButton = (Button) findViewById(R.id.btnShareToQQ);
        qqButton.setOnClickListener(this);
        qzoneButton = (Button) findViewById(R.id.btnShareToQzone);
        qzoneButton.setOnClickListener(this);
        wxButton = (Button) findViewById(R.id.btnShareToWx);
        wxButton.setOnClickListener(this);
        groupButton = (Button) findViewById(R.id.btnShareToGroup);
        groupButton.setOnClickListener(this);
    }

    private void checkShareAvailability() {
        wxApi = WXAPIFactory.createWXAPI(this.getContext().getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        boolean wxInstalled = wxApi.isWXAppInstalled();
        // WeChat counts as usable only when it is installed and the installed app supports the
        // API.
        wxInstalled = wxInstalled && wxApi.isWXAppSupportAPI();
        // WeChat API level required for sharing to moments
        boolean wxCircle = wxApi.getWXAppSupportAPI() >= 553779201;
        if (!qqInstalled) {
            qqView.setVisibility(View.GONE);
            qzoneView.setVisibility(View.GONE);
        }
        if (!wxInstalled) {
            wxView.setVisibility(View.GONE);
        }
        if (!wxCircle) {
            groupView.setVisibility(View.GONE);
        }
        // The owner activity must be a BaseActivity, because the toast is shown through it.
        if (!qqInstalled && !wxInstalled && !wxCircle) {
            ((BaseActivity) getOwnerActivity()).showToast("您的系统中未安装微信和QQ");
            dismiss();
        }

    }

    /**
     * show() runs first, so the views exist and availability is checked. The bean and type are
     * stored afterwards and are only read when a target button is clicked.
     */
    public void showWithUrl(UrlBean bean) {
        show();
        urlBean = bean;
        shareType = Share.SHARE_TYPE_URL;
    }

    @Override
    public void onClick(View v) {
        Share share = null;
        switch (v.getId()) {
            case R.id.btnShareToQQ:
                // QQ and Qzone each get a new Tencent instance on click, and the platform value
                // decides where QQShare posts.
                tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this.getContext().getApplicationContext());
                share = new QQShare(getOwnerActivity(), tencentApi, ShareRespEvent.SharePlatform.qq);
                break;
            case R.id.btnShareToQzone:
                tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this.getContext().getApplicationContext());
                share = new QQShare(getOwnerActivity(), tencentApi, ShareRespEvent.SharePlatform.qzone);
                break;
            case R.id.btnShareToWx:
                // The platform value is what separates a WeChat chat share from a moments share on
                // the same wxApi.
                share = new WxShare(getOwnerActivity(), wxApi, ShareRespEvent.SharePlatform.weixin);
                break;
            case R.id.btnShareToGroup:
                share = new WxShare(getOwnerActivity(), wxApi, ShareRespEvent.SharePlatform.moments);
                break;
            default:
                break;
        }
        // mark the share type
        share.shareType = shareType;
        switch (share.shareType) {
            case Share.SHARE_TYPE_URL: // share a URL
                share.share(urlBean);
                break;
            default:
                break;
        }
        // Closes the dialog after any click, whether or not something was shared.
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dlg_sharing, null);
        setContentView(layout);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.windowAnimations = R.style.popupAnimation3;
        this.getWindow().setAttributes(wlp);
        this.setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Computed before initViews on each onCreate, and read by checkShareAvailability on every
        // show.
        qqInstalled = ActivityUtils.isPackageInstalled(getContext(), "com.tencent.mobileqq");
        initViews();
    }

    @Override
    public void show() {
        super.show();
        checkShareAvailability();
    }
}
