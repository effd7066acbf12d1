/*
 * Shows a menu of service-center entries, all routed through one onClick that switches on the
 * tapped view's id. The service-agreement and after-sales rows open fixed HTML pages in
 * WebBrowserAty through the "url" extra. About-us opens AboutUsAty, and share opens ShareDialog
 * with a fixed title, summary, image and download link.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.bean.UrlBean;
import com.jh.frame.mvp.views.activity.browser.WebBrowserAty;
import com.jh.frame.mvp.views.dialog.ShareDialog;
import com.jh.frame.views.CustomTableCell;

/**
 * 服务中心Activity
 */
public class ServiceCenterAty extends BaseActivity {
    @BindView(R.id.viewServiceItem)
    protected CustomTableCell viewServiceItem;
    @BindView(R.id.viewSellRule)
    protected CustomTableCell viewSellRule;
    @BindView(R.id.viewExpressRule)
    protected CustomTableCell viewExpressRule;
    @BindView(R.id.viewAboutUs)
    protected CustomTableCell viewAboutUs;

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_service_center);
    }

    @Override
    public void setupListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public void setupStatus() {

    }

    @Override
    public void setupParams() {
        // Sets the toolbar title from a string resource.
        toolBar.setTitle(R.string.my_service_center);
    }

    /**
     * One handler serves five views; the id decides the action and is checked in the switch below.
     */
    @OnClick({R.id.viewServiceItem, R.id.viewSellRule, R.id.viewExpressRule, R.id.viewAboutUs, R.id.viewShare})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewServiceItem:
                // WebBrowserAty receives the page address under the "url" extra key.
                Intent intent=new Intent(this, WebBrowserAty.class);
                intent.putExtra("url","https://www.shop.example:9999/supermarketClientTest/common/html/fuwuxieyi.html");
                startActivity(intent);
                break;
            case R.id.viewSellRule:
                Intent sellRuleIntent=new Intent(this, WebBrowserAty.class);
                sellRuleIntent.putExtra("url","https://www.shop.example:9999/supermarketClientTest/common/html/shouhoutuihuan.html");
                startActivity(sellRuleIntent);
                break;
            case R.id.viewAboutUs:
                startActivity(new Intent(this, AboutUsAty.class));
                break;
            case R.id.viewShare:
                ShareDialog shareDialog = new ShareDialog(this);
                // Sets this activity as the dialog's owner before it is shown.
                shareDialog.setOwnerActivity(this);
                // UrlBean bundles the image, summary, title and link that the dialog shares.
                UrlBean urlBean=new UrlBean();
                urlBean.imageUrl="https://www.shop.example:9999/supermarketClientTest/upload/logo/logo.png";
                urlBean.summary="示例商城是一家大型的O2O网上商城";
                urlBean.title="示例批发市场";
                urlBean.url="https://www.shop.example:9999/supermarketClientTest/common/download/html/down.html";
                shareDialog.showWithUrl(urlBean);
                break;
        }
    }
}
