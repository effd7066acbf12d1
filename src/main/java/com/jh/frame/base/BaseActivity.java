/*
 * Base class for screens. onCreate builds a Dagger activity component from the application's
 * component, then runs the subclass hooks in a fixed order: setupViews, ButterKnife binding,
 * toolbar, listeners, status, params and finally loadData. onDestroy releases the binding. The
 * BaseView methods lazily inflate one reusable empty view and one loading view, and move each into
 * whatever container a call names. When no container is given, a non-cancelable progress dialog is
 * used instead. buildRequestParams gives every request the city code, plus the login token when
 * the component's user center reports a login.
 */
package com.jh.frame.base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jh.frame.AppConstants;
import com.jh.frame.AppContext;
import com.jh.frame.R;
import com.jh.frame.di.component.ActivityComponet;
import com.jh.frame.di.component.DaggerActivityComponet;
import com.jh.frame.di.module.ActivityModule;
import com.jh.frame.views.NavigationBar;
import com.jh.net.RequestParams;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Optional binding, so this stays null when the layout has no navigation_bar; it is also null
     * until ButterKnife.bind runs in onCreate.
     */
    @Nullable
    @BindView(R.id.navigation_bar)
    protected NavigationBar toolBar;
    private Unbinder unbinder;
    /**
     * 依赖注入的Component
     */
    public ActivityComponet component;

    /**
     * One instance is shared by every showEmptyView call and is re-parented into each new
     * container.
     */
    private View emptyView = null;
    private SweetAlertDialog loadingDialog;
    private View loadingView;
    private ImageView loadingIcon;

    /**
     * Inflated with no parent so it can later be added to any container; it is created on first
     * use and then reused.
     */
    private View getEmptyView() {
        if(emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        }
        return emptyView;
    }

    /**
     * Moves the icon back and forth every 100 ms without end; hideLoading calls clearAnimation to
     * stop it.
     */
    private void startShakeAnimation(View loadIcon) {
        TranslateAnimation trans = new TranslateAnimation(-5f, -5f, 5f, 0f);
        trans.setInterpolator(new OvershootInterpolator());
        trans.setDuration(100);
        trans.setRepeatCount(Animation.INFINITE);
        trans.setRepeatMode(Animation.REVERSE);
        loadIcon.startAnimation(trans);
    }

    @Override
    public void showEmptyView(View container, @DrawableRes int drawableId, @StringRes int stringId, @StringRes int explainId, View.OnClickListener jumpListener) {
        View emptyView = getEmptyView();
        ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.ivLoading);
        emptyIcon.setImageResource(drawableId);
        Button jumpBtn = (Button) emptyView.findViewById(R.id.btnJump);
        jumpBtn.setText(explainId);
        jumpBtn.setOnClickListener(jumpListener);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.tvLoading);
        emptyText.setText(stringId);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (emptyView.getParent() != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        ((ViewGroup)container).addView(emptyView, params);
    }

    @Override
    public void showLoading(View view, String message) {
        // A null view selects the dialog; a non-null one must be a ViewGroup that will host the
        // inline loading view.
        if (view == null) {
            // The title is set only when the dialog is created, so a second call with another
            // message keeps the first title until hideLoading drops the dialog.
            if (loadingDialog == null) {
                loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                        .setTitleText(message);
            }

            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
                // Not cancelable, so the back key cannot close it; only hideLoading dismisses it.
                loadingDialog.setCancelable(false);
            }
        } else {
            // The loading view is inflated once and then moved between containers, filling each
            // one.
            if (loadingView == null) {
                loadingView = LayoutInflater.from(this).inflate(R.layout.view_loading, null);
            }

            if (loadingView.getParent() != null) {
                ((ViewGroup) loadingView.getParent()).removeView(loadingView);
            }

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup) view).addView(loadingView, params);

            loadingIcon = (ImageView)loadingView.findViewById(R.id.ivLoading);
            startShakeAnimation(loadingIcon);

            TextView loadingText = (TextView) loadingView.findViewById(R.id.tvLoading);
            // A null or empty message falls back to the try_loading string resource.
            loadingText.setText(TextUtils.isEmpty(message) ? getString(R.string.try_loading) : message);
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 在绑定视图之前调用
     */
    public abstract void setupViews();

    public abstract void setupToolbar();

    /**
     * Called last in onCreate, after views are bound and the toolbar, listeners, status and params
     * are set up.
     */
    protected abstract void loadData();

    public abstract void setupParams();

    public abstract void setupListeners();

    public abstract void setupStatus();

    @Override
    public void hideLoading() {
        // The dialog is dismissed if it is showing and always dropped, so the next dialog-mode
        // showLoading builds a new one with its own title.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissWithAnimation();
        }
        loadingDialog = null;

        // The inline loading view is kept for reuse; only its attachment and its icon's animation
        // are undone.
        if (loadingView != null && loadingView.getParent() != null) {
            ((ViewGroup)loadingView.getParent()).removeView(loadingView);
            if (loadingIcon != null) {
                loadingIcon.clearAnimation();
            }
        }
    }

    /**
     * Depends on component, which exists only after onCreate. cityId is always added; ut is added
     * only when the user center reports a login.
     */
    public RequestParams buildRequestParams() {
        RequestParams params = new RequestParams();
        if (component.getUserCenter().isLoggedIn()) {
            params.put("ut", component.getUserCenter().getLoginInfo().getUt());
        }
        params.put("cityId", AppConstants.CityConfig.AREA_CODE);

        return params;
    }

    @Override
    public void hideEmptyView() {
        View emptyView = getEmptyView();
        if(emptyView != null && emptyView.getParent() != null) {
            ((ViewGroup)emptyView.getParent()).removeView(emptyView);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before any hook runs so that the hooks and buildRequestParams can use component.
        component = DaggerActivityComponet.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponet(((AppContext) getApplication()).getComponent())
                .build();

        setupViews();
        // Binding comes after setupViews, so the layout must already be set there, and toolBar is
        // still null inside setupViews.
        unbinder = ButterKnife.bind(this);
        setupToolbar();
        setupListeners();
        setupStatus();
        setupParams();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls toolBar through the generated binding; the binding throws if it is unbound twice.
        unbinder.unbind();
    }
}
