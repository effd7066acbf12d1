/*
 * Shows the about-us screen. loadData renders a QR code for the app's download page into a file
 * and displays it. Only when that succeeds does it add a toolbar share icon that shares the same
 * page, with the QR file as the image. The version label is filled in either way, and setupParams
 * sets the toolbar title.
 */
package com.jh.frame.mvp.views.activity;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jh.frame.AppConstants;
import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.common.QrCodeUtils;
import com.jh.frame.mvp.model.bean.UrlBean;
import com.jh.frame.mvp.views.dialog.ShareDialog;
import com.jh.utils.AppUtils;

import java.io.File;

public class AboutUsAty extends BaseActivity {

    @BindView(R.id.tvVersion)
    protected TextView tvVersion;

    @BindView(R.id.ivLogo)
    protected ImageView ivLogo;

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_about_us);
    }

    @Override
    public void setupListeners() {

    }

    @Override
    protected void loadData() {
        // The parent directory is created first because the image is written to this exact file
        // path, and that directory may not exist yet on a first run.
        File qrFile = new File(AppConstants.CityConfig.QR_CODE_PATH);
        if (!qrFile.getParentFile().exists()) {
            qrFile.getParentFile().mkdirs();
        }
        // Builds a 100 by 100 QR image of the download page, passing along the decoded app logo
        // bitmap, and saves it at the same path that is read back below.
        boolean success = QrCodeUtils.saveQrImage(
                "https://www.market.example:9999/supermarketClientTest/common/download/html/down.html",
                100,
                100,
                BitmapFactory.decodeResource(getResources(), R.mipmap.logo),
                AppConstants.CityConfig.QR_CODE_PATH);
        // On failure neither the image nor the share icon is set, so sharing is offered only after
        // saveQrImage has returned true.
        if (success) {
            Glide.with(this).load(qrFile).crossFade().into(ivLogo);
            toolBar.setRightIconResWithListener(R.mipmap.share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlBean bean = new UrlBean();
                    bean.title = getString(R.string.app_name);
                    bean.summary = getString(R.string.app_desc);
                    bean.url = "https://www.market.example:9999/supermarketClientTest/common/download/html/down.html";
                    // imageUrl here holds a local file path, the QR image written above, rather
                    // than a web address.
                    bean.imageUrl = AppConstants.CityConfig.QR_CODE_PATH;
                    ShareDialog shareDialog = new ShareDialog(AboutUsAty.this);
                    shareDialog.setOwnerActivity(AboutUsAty.this);
                    shareDialog.showWithUrl(bean);
                }
            });
        }
        // Concatenating with "" makes the argument a String, so the CharSequence overload of
        // setText is used whatever type getVersion returns.
        tvVersion.setText("" + AppUtils.getVersion(this));
    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public void setupStatus() {

    }

    @Override
    public void setupParams() {
        toolBar.setTitle(R.string.about_us);
    }
}
