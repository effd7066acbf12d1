/*
 * Account tab. It shows the signed-in user's name and a circular avatar, or a sign-in prompt with
 * a default icon, and opens the matching activity (or dials a phone number) for each entry.
 * loadData builds the header from loginManager and runs again on every LoginStateEvent, which the
 * fragment receives only between onViewCreated and onDestroyView. Clicks reach onClick through the
 * binding class, which attaches a listener to each clickable view.
 */
package com.jh.frame.mvp.views.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.base.BaseFragment;
import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.model.bean.UserInfo;
import com.jh.frame.mvp.model.event.LoginStateEvent;
import com.jh.frame.mvp.views.activity.AccountAty;
import com.jh.frame.mvp.views.activity.HotPackageAty;
import com.jh.frame.mvp.views.activity.LoginAty;
import com.jh.frame.mvp.views.activity.MyCollectionsAty;
import com.jh.frame.mvp.views.activity.OrderListAty;
import com.jh.frame.mvp.views.activity.ServiceCenterAty;
import com.jh.frame.mvp.views.activity.SettingAty;
import com.jh.frame.mvp.views.activity.WalletAty;
import com.jh.utils.UriUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountFragment extends BaseFragment {
    @BindView(R.id.viewMyWallet)
    protected View viewMyWallet;
    @BindView(R.id.viewRedPacket)
    protected View viewRedPacket;
    @BindView(R.id.viewMyOrder)
    protected View viewMyOrder;

    @BindView(R.id.viewMyCollect)
    protected View viewMyCollect;
    @BindView(R.id.viewVipTell)
    protected View viewVipTell;
    @BindView(R.id.viewServiceCenter)
    protected View viewServiceCenter;

    @BindView(R.id.icHeader)
    protected ImageView icHeader;
    @BindView(R.id.tvName)
    protected TextView tvName;

    /**
     * Dereferenced in loadData without a null check, so it must be set before loadData first runs.
     */
    public LoginManager loginManager;

    @Override
    public int getLayoutId() {
        return R.layout.frg_account;
    }

    @Override
    public void initListeners() {
        component.inject(this);
    }

    @Override
    public void initParams() {

    }

    @Override
    public void loadData() {
        // info stays null when logged out, and also when the login record carries no user info;
        // both cases show the sign-in placeholder.
        UserInfo info = null;
        if (loginManager.isLoggedIn()) {
            info = loginManager.getLoginInfo().getUserInfo();
        }

        if (info != null) {
            // A non-empty real name wins. Otherwise the username is shown, even if that is empty.
            if (!TextUtils.isEmpty(info.getRealname())) {
                tvName.setText(info.getRealname());
            } else {
                tvName.setText(info.getUsername());
            }

            // Caching is off both in memory and on disk, so each loadData fetches the avatar
            // again. setResource replaces Glide's default assignment with a circular drawable cut
            // from the center-cropped bitmap.
            Glide.with(getContext()).load(info.getHeadImg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().dontAnimate().into(new BitmapImageViewTarget(icHeader) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable bitmapDrawable = RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                    bitmapDrawable.setCircular(true);
                    icHeader.setImageDrawable(bitmapDrawable);
                }
            });
        } else {
            // Logged-out state: the placeholder text and the bundled header icon.
            tvName.setText("去登录");
            icHeader.setImageResource(R.mipmap.ic_header);
        }
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // The settings icon opens SettingAty whatever the login state.
        navigationBar.setRightIconWithListener(getResources().getDrawable(R.mipmap.ic_setting), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SettingAty.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Delivered on the main thread, so loadData can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handLoginStatusChanged(LoginStateEvent event) {
        loadData();
    }

    /**
     * One handler serves all seven entries, chosen by view id.
     */
    @OnClick({R.id.icHeader, R.id.viewMyWallet, R.id.viewRedPacket, R.id.viewMyOrder, R.id.viewMyCollect, R.id.viewVipTell, R.id.viewServiceCenter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icHeader:
                // The login check here goes through the activity's user center, not through
                // loginManager.
                BaseActivity activity = (BaseActivity) component.getActivityContext();
                if (activity.component.getUserCenter().isLoggedIn()) {
                    startActivity(new Intent(getContext(), AccountAty.class));
                } else {
                    startActivity(new Intent(getContext(), LoginAty.class));
                }
                break;
            case R.id.viewMyWallet:
                // These entries open their screens without a login check here.
                startActivity(new Intent(getContext(), WalletAty.class));
                break;
            case R.id.viewRedPacket:
                startActivity(new Intent(getContext(), HotPackageAty.class));
                break;
            case R.id.viewMyOrder:
                startActivity(new Intent(getContext(), OrderListAty.class));
                break;
            case R.id.viewMyCollect:
                startActivity(new Intent(getContext(), MyCollectionsAty.class));
                break;
            case R.id.viewVipTell:
                try {
                    UriUtils.dial(getContext(), "055512345678");
                } catch (UriUtils.ActivityNotStartedException e) {
                    // no activity could take the call; ignore
                }
                break;
            case R.id.viewServiceCenter:
                startActivity(new Intent(getContext(), ServiceCenterAty.class));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with unregister in onDestroyView: the tab host detaches this
        // fragment and its views on a tab switch, and loadData needs the views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
