/*
 * Hosts the app's main screen, a bottom tab bar with one fragment per HomeTab value, and reacts to
 * app-wide EventBus events while it lives. setupListeners fetches the support FragmentManager and
 * then builds the tabs; each tab's tag is its HomeTab index as a string, and currentFragment and
 * onNewIntent look tabs up by that tag. onCreate registers for events, checks for an update and
 * asks the server for a first-order activity dialog. The cart badge is kept in step with
 * CartItemCountEvent. Incoming messages are saved to the database on a background thread.
 * ClassActionEvent navigation goes through a login check first.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.MyFragmentTabHost;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.common.CoordBuffer;
import com.jh.frame.common.LoginManager;
import com.jh.frame.common.UpdateManager;
import com.jh.frame.mvp.model.bean.HomeTab;
import com.jh.frame.mvp.model.event.CartItemCountEvent;
import com.jh.frame.mvp.model.event.ClassActionEvent;
import com.jh.frame.mvp.model.event.MessageBeanEvent;
import com.jh.frame.mvp.model.event.MessageUpdateEvent;
import com.jh.frame.mvp.model.greendao.DaoSession;
import com.jh.frame.mvp.model.response.ActivityInfoResponse;
import com.jh.frame.mvp.views.base.SubmitView;
import com.jh.frame.mvp.views.dialog.ActivityInfoDialog;
import com.jh.frame.service.DownloadSplashImageService;
import com.jh.net.NetRequest;
import com.jh.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeAty extends BaseActivity implements TabHost.OnTabChangeListener {
    @BindView(android.R.id.tabhost) protected MyFragmentTabHost mTabHost;
    private FragmentManager fragmentManager;
    private TextView cartBadge;
    @Inject protected LoginManager loginManager;
    @Inject protected UpdateManager updateManager;
    @Inject protected DaoSession daoSession;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means none yet.
     */
    private long lastBackPressTime = 0;

    /**
     * Finds the fragment for the selected tab by its tag, which initTabs set to the HomeTab index,
     * so fragmentManager must already be assigned.
     */
    private Fragment currentFragment() {
        return fragmentManager.findFragmentByTag(mTabHost.getCurrentTabTag());
    }

    /**
     * The tabs appear in HomeTab declaration order, and setCurrentTab(0) selects the first of
     * them.
     */
    public void initTabs() {
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.setOnTabChangedListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mTabHost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
        }
        for (HomeTab homeTab : HomeTab.values()) {
            // The tag String.valueOf(idx) is the key used later by onNewIntent, handleMenuEvent
            // and currentFragment.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(String.valueOf(homeTab.getIdx()));
            View view = View.inflate(this, homeTab.getReslayout(), null);
            tabSpec.setIndicator(view);
            // The indicator layout must contain ivImage, but tvTitle is optional, which is why
            // only the text view is null-checked.
            final ImageView imageView = (ImageView) view.findViewById(R.id.ivImage);
            final TextView textView = (TextView) view.findViewById(R.id.tvTitle);
            imageView.setImageResource(homeTab.getResIcon());
            if (null != textView) {
                textView.setText(homeTab.getResName());
            }
            tabSpec.setIndicator(view);
            // Only the GAME tab's indicator supplies the badge view, so cartBadge stays null if
            // that tab's layout has no tabMsg view.
            if (String.valueOf(HomeTab.GAME.getIdx()).equals(tabSpec.getTag())) {
                cartBadge = (TextView) view.findViewById(R.id.tabMsg);
            }
            mTabHost.addTab(tabSpec, homeTab.getClz(), null);
        }
        mTabHost.postTabs();
        mTabHost.setCurrentTab(0);
        // Reference point just above the bottom tab bar, shared through CoordBuffer
        final int[] spotLightTarget = new int[2];
        final WindowManager wm = getWindowManager();
        // The width is divided by 5 as an int before the multiplication, so a 1080-pixel display
        // gives 1080 / 5 = 216, then 216 * 3.5 = 756.
        spotLightTarget[0] = (int) (wm.getDefaultDisplay().getWidth() / 5 * 3.5);
        spotLightTarget[1] = wm.getDefaultDisplay().getHeight() - mTabHost.getHeight();
        CoordBuffer.values = spotLightTarget;
    }

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_home);
    }

    @Override
    public void setupListeners() {
        // The manager must be assigned before initTabs runs, because tab changes and
        // currentFragment read it.
        fragmentManager = getSupportFragmentManager();
        initTabs();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void setupToolbar() {
        // The @Inject fields loginManager, updateManager and daoSession are filled here, so they
        // are null until this method has run.
        component.inject(this);
    }

    @Override
    public void setupStatus() {
    }

    @Override
    public void setupParams() {
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration makes the @Subscribe methods below receive events until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        updateManager.checkUpdate(null);
        checkFirstOrder();
    }

    // Shows the first-order activity dialog when the server returns one
    public void checkFirstOrder() {
        String url = "https://www.shop.example:9999/supermarketClientTest/activity/checkForFirstOrder.do";
        // Failures are ignored, so no dialog and no message are shown when the request fails.
        NetRequest.request("post", url, buildRequestParams(), new ResultCallback<ActivityInfoResponse>() {
            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onSuccess(ActivityInfoResponse response) {
                // The dialog opens only when the server reports success and also sends an activity
                // object.
                if (response.isSuccess() && response.retObj != null) {
                    new ActivityInfoDialog(HomeAty.this).showActivityInfo(response.retObj);
                }
            }
        }, ActivityInfoResponse.class);
    }

    /**
     * Exits on a second back press within two seconds. At t=10000 with last=0 the gap is over
     * 2000, so it toasts and stores 10000; a press at 11500 has a gap of 1500 and finishes.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2 * 1000) {
            lastBackPressTime = currentTime;
            showToast(getString(R.string.exit));
        } else {
            finish();
        }
    }

    /**
     * Runs on the main thread because it changes views; a count of 0 or less hides the badge but
     * still sets its text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartItemCount(CartItemCountEvent event) {
        cartBadge.setText(String.valueOf(event.count));
        if (event.count > 0) {
            cartBadge.setVisibility(View.VISIBLE);
        } else {
            cartBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Runs off the main thread so the database write does not block the UI.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleMessageBean(MessageBeanEvent event) {
        try {
            // insertOrReplace overwrites a stored message that has the same key, so a message that
            // arrives twice is kept once.
            daoSession.getMessageBeanDao().insertOrReplace(event.messageBean);
            // Tells other subscribers that the stored messages changed; this is reached only when
            // the write succeeded.
            EventBus.getDefault().post(new MessageUpdateEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the screen named in the event, sending the user to LoginAty instead when the event
     * needs a login and none is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMenuEvent(ClassActionEvent event) {
        if (event.needLogin && !loginManager.isLoggedIn()) {
            startActivity(new Intent(this, LoginAty.class));
        } else {
            Intent intent = new Intent(HomeAty.this, event.cls);
            // When the target is this activity, the PLAY tab's tag travels as an extra, and
            // onNewIntent uses it to switch tabs.
            if (event.cls == HomeAty.class) {
                intent.putExtra("to_tab_flag", String.valueOf(HomeTab.PLAY.getIdx()));
            }
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the rest of the teardown stops events reaching this activity while
        // it is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        component.getLocationHelper().stop();
        component.getLocationHelper().destroy();
    }

    /**
     * Switches to the tab named by the to_tab_flag extra when an intent is delivered to this
     * existing instance.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("to_tab_flag")) {
            String toTag = intent.getStringExtra("to_tab_flag");
            // An empty tag, or the tab that is already showing, leaves the selection as it is.
            if (!TextUtils.isEmpty(toTag) && !mTabHost.getCurrentTabTag().equals(toTag)) {
                mTabHost.setCurrentTabByTag(toTag);
            }
        }
    }

    /**
     * When the visible tab's fragment implements SubmitView, it is asked to submit again each time
     * the activity comes back from being stopped.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        Fragment fragment = currentFragment();
        if (null != fragment && fragment instanceof SubmitView) {
            ((SubmitView) fragment).submit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An automatic login is attempted and the splash image download is started on every
        // resume, not just the first.
        loginManager.autoLogin();
        DownloadSplashImageService.start(this);
    }

    /**
     * Marks only the current tab's indicator as selected, so indicator layouts can style the
     * active tab through the selected state.
     */
    @Override
    public void onTabChanged(final String s) {
        int tabCount = mTabHost.getTabWidget().getTabCount();
        for (int i = 0; i < tabCount; i++) {
            View view = mTabHost.getTabWidget().getChildAt(i);
            if (i == mTabHost.getCurrentTab()) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

}
