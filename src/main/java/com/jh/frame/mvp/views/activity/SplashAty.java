/*
 * Launch screen that shows either a paged guide or a splash with an optional cached launch ad
 * before handing over to the home screen. presenter.shouldShowGuide decides both the layout in
 * setupViews and the content in setupListeners. In splash mode, a Countdown runnable ticks once
 * per second on a main-thread Handler and calls presenter.onCountdownFinished when it runs out.
 * enterHome, from SplashView, starts HomeAty with any deep-link data and then finishes. onStop and
 * onRestart pause and resume the pending tick.
 */
package com.jh.frame.mvp.views.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.common.IntentResolver;
import com.jh.frame.common.MarketConfig;
import com.jh.frame.common.PermissionUtils;
import com.jh.frame.mvp.model.bean.LaunchAds;
import com.jh.frame.mvp.presenter.GuideView;
import com.jh.frame.mvp.views.adapter.GuidePagerAdapter;
import com.jh.frame.mvp.views.iview.SplashView;
import com.jh.frame.service.DownloadSplashImageService;

import java.io.File;
import java.util.ArrayList;

public class SplashAty extends BaseActivity implements SplashView {

    private static final String TAG = SplashAty.class.getSimpleName();
    @BindView(R.id.img)
    @Nullable
    protected ImageView img;
    @BindView(R.id.tvTimes)
    @Nullable
    protected TextView tvTimes;
    @BindView(R.id.viewPager)
    @Nullable
    protected ViewPager viewPager;

    protected GuideView presenter;
    protected MarketConfig launchAdsStore;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler();
    private Countdown countdown = null;

    /**
     * Each run uses up one second before checking the remainder. With seconds 3 posted after 1000
     * ms, the label goes 3, 2, 1, and onCountdownFinished runs about 3 seconds after the countdown
     * was created.
     */
    class Countdown implements Runnable {

        private TextView timerView;
        private int secondsLeft;

        public Countdown(int seconds, TextView tv) {

            this.secondsLeft = seconds;
            this.timerView = tv;
        }

        /**
         * Setting the count to zero and posting at once makes the next run drop it to -1 and
         * finish immediately. Removing the pending callback first stops the old tick from also
         * running.
         */
        public void skip() {

            this.secondsLeft = 0;
            handler.removeCallbacks(this);
            handler.post(this);
        }

        @Override
        public void run() {

            --secondsLeft;
            if (secondsLeft > 0) {
                timerView.setText(getString(R.string.splash_time, secondsLeft));
                handler.postDelayed(this, 1000);
            } else {
                presenter.onCountdownFinished();
            }
        }
    }

    private void showLaunchAds(final LaunchAds ads) {

        // With no ad, or an expired one, the splash moves on after a two-second countdown. An
        // expired ad is also cleared from launchAdsStore.
        if (ads == null || ads.isExpired()) {
            if (ads != null) {
                ads.clearLoaclAds(launchAdsStore);
            }
            countdown = new Countdown(2, tvTimes);
            handler.postDelayed(countdown, 1000);
            presenter.setTimerView(null);
            return;
        }

        final File adsInLocal = new File(ads.adsInLocalFullPath);
        // The ad is shown only if its image file already exists locally. A missing file clears the
        // stored ad and falls back to the two-second countdown.
        if (adsInLocal != null && adsInLocal.exists() && adsInLocal.isFile()) {
            Glide.with(this)
                .load(adsInLocal)
                .centerCrop()
                .crossFade()
                .into(new GlideDrawableImageViewTarget(img) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                        super.onResourceReady(resource, glideAnimation);
                        img.setVisibility(View.VISIBLE);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                try {
                                    Intent intent = IntentResolver.resolveIntent(SplashAty.this, ads.actionUrl);
                                    startActivity(intent);
                                } catch (Exception ex) {
                                    // an ad whose action cannot be opened is ignored
                                }
                            }
                        });

                        tvTimes.setVisibility(View.VISIBLE);
                        int seconds;
                        // A duration of 0 falls back to 3 seconds; any other value is used as the
                        // number of seconds.
                        if (ads.duration == 0) {
                            seconds = 3;
                        } else {
                            seconds = ads.duration;
                        }
                        tvTimes.setText(getString(R.string.splash_time, seconds));
                        tvTimes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Tapping the timer skips the rest of the wait through
                                // Countdown.skip.
                                if (countdown != null) {
                                    countdown.skip();
                                }
                            }
                        });
                        // The countdown starts only after the image has loaded, so slow loading
                        // does not shorten the time the ad stays visible.
                        countdown = new Countdown(seconds, tvTimes);
                        handler.postDelayed(countdown, 1000);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {

                        super.onLoadFailed(e, errorDrawable);
                        // A failed image load still ends the splash, after the shorter two-second
                        // countdown.
                        countdown = new Countdown(2, tvTimes);
                        handler.postDelayed(countdown, 1000);
                    }
                });
        } else {
            ads.clearLoaclAds(launchAdsStore);
            countdown = new Countdown(2, tvTimes);
            handler.postDelayed(countdown, 1000);
        }
    }

    @DrawableRes
    private int splashImageRes = R.mipmap.splash;

    @DrawableRes
    private int[] guideImageRes = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};

    private String launchAction = "";

    @Override
    public void enterHome() {

        Intent intent = getIntent();
        Uri uri = null;
        if (intent != null) {
            // Deep-link data is read only when the intent has an action and the scheme "jh". Other
            // launches reach the home screen without scheme extras.
            if (intent.getAction() != null && intent.getScheme() != null && intent.getScheme().equals("jh")) {
                uri = intent.getData();
            }
        }

        Intent homeIntent = new Intent(this, HomeAty.class);
        if (uri != null) {

            String authorityId = uri.getAuthority();
            if (!TextUtils.isEmpty(authorityId)) {
                homeIntent.putExtra("scheme_id", authorityId);
            }

            ArrayList<String> pathSegments = new ArrayList<>();
            pathSegments.addAll(uri.getPathSegments());
            if (pathSegments != null) {
                homeIntent.putExtra("scheme_path", pathSegments);
            }
        }

        if (!TextUtils.isEmpty(launchAction)) {
            homeIntent.putExtra("launch_action", launchAction);
        }

        startActivity(homeIntent);
        // Finishing removes the splash from the back stack, so Back from the home screen does not
        // return here.
        finish();
    }

    @Override
    public void setupViews() {

        component.inject(this);
        if (presenter.shouldShowGuide()) {
            setContentView(R.layout.aty_splash_guide);
        } else {
            setContentView(R.layout.aty_splash);
        }
    }

    @Override
    public void setupListeners() {

        if (!presenter.shouldShowGuide()) {
            showLaunchAds(LaunchAds.getLaunchAds(launchAdsStore));
        } else {
            viewPager.setAdapter(new GuidePagerAdapter(this, presenter, guideImageRes));
        }
    }

    @Override
    protected void loadData() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

          // On API 23 and above, camera and storage permissions are requested with codes 102 and
          // 101. These codes are matched in onRequestPermissionsResult.
          if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
              requestPermissions(new String[]{Manifest.permission.CAMERA}, 102);
          }

            if (!PermissionUtils.hasPermissions(this, PermissionUtils.STORAGE_PERMISSIONS)) {
                PermissionUtils.requestWithRationale(this,
                        PermissionUtils.STORAGE_PERMISSIONS,
                        101,
                        getString(R.string._permission_sdcard_tip_default));
            }

        }
    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public void setupStatus() {

        presenter.attachView(this);
    }

    @Override
    public void setupParams() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The service is started every time the activity is created, whether or not an ad is shown
        // this time.
        DownloadSplashImageService.start(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101: {
                // Only a full grant of the storage request shows a confirmation toast; a denial
                // shows nothing.
                if (PermissionUtils.allGranted(grantResults)) {
                    showToast(getString(R.string._permission_sdcard_granted));
                }
            }
            break;
            case 102: {
                if (PermissionUtils.allGranted(grantResults) && PermissionUtils.checkStoragePermission(this)) {

                }
            }
            break;
        }
    }

    @Override
    public void onRestart() {

        super.onRestart();
        // Removing the callback before posting leaves a single pending tick. The immediate post
        // uses up one second at once, so returning while the label shows 2 continues at 1.
        if (countdown != null && handler != null) {
            handler.removeCallbacks(countdown);
            handler.post(countdown);
        }
    }

    @Override
    protected void onStop() {

        super.onStop();
        // Without removing the pending tick, the countdown would keep running and reach
        // onCountdownFinished while the screen is not visible.
        if (countdown != null && handler != null) {
            handler.removeCallbacks(countdown);
        }
    }
}
