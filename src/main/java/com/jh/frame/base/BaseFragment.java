/*
 * Base fragment implementing BaseView. onCreateView inflates getLayoutId() and binds views;
 * onViewCreated builds the Dagger fragment component and runs the hooks in order (listeners,
 * views, toolbar, params, loadData); onDestroyView unbinds. Loading, toast and request-parameter
 * calls are forwarded to the hosting BaseActivity, and are dropped once the fragment is detached
 * or being removed. The empty view is kept per fragment rather than shared with the activity.
 */
package com.jh.frame.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jh.frame.AppContext;
import com.jh.frame.R;
import com.jh.frame.di.component.DaggerFragmentComponet;
import com.jh.frame.di.component.FragmentComponet;
import com.jh.frame.di.module.FragmentModule;
import com.jh.frame.mvp.base.BaseContract;
import com.jh.frame.views.NavigationBar;
import com.jh.net.RequestParams;

public abstract class BaseFragment extends Fragment implements BaseView {
    @Nullable
    @BindView(R.id.navigation_bar)
    protected NavigationBar navigationBar;
    private Unbinder unbinder;
    /**
     * Filled on the first getBaseActivity call and then kept for the fragment's life.
     */
    private BaseActivity activity;
    private View rootView;
    public FragmentComponet component;
    protected BaseContract presenter;
    private View emptyView = null;

    /**
     * Guards forwarded UI calls that may arrive after the fragment has been detached or is being
     * removed.
     */
    private boolean isViewAlive() {
        return isAdded() && !isRemoving();
    }

    private View getEmptyView() {
        if(emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        }
        return emptyView;
    }

    public abstract int getLayoutId();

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
        if (container != null) {
            ((ViewGroup)container).addView(emptyView, params);
        }
    }

    @Override
    public void showLoading(View view, String msg) {
        // A loading indicator is skipped entirely when the fragment is not alive; otherwise the
        // activity decides between the dialog and the inline view.
        if (!isViewAlive()) {
            return;
        }
        if (getBaseActivity() != null) {
            getBaseActivity().showLoading(view, msg);
        }
    }

    @Override
    public void showToast(String msg) {
        if (!isViewAlive()) {
            return;
        }
        if (getBaseActivity() != null) {
            getBaseActivity().showToast(msg);
        }
    }

    public void initViews() {
    }

    public abstract void initListeners();

    public abstract void loadData();

    /**
     * By default this hides the bar's left element; subclasses override it to change the bar.
     */
    public void setupToolbar() {
        if (navigationBar != null)
            navigationBar.setLeftVisibility(View.INVISIBLE);
    }

    public abstract void initParams();

    public BaseActivity getBaseActivity() {
        // The cast requires the host to be a BaseActivity. The cached reference keeps pointing at
        // the first host seen.
        if (activity == null)
            activity = (BaseActivity) getActivity();
        return activity;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void hideLoading() {
        if (!isViewAlive()) {
            return;
        }
        if (getBaseActivity() != null) {
            getBaseActivity().hideLoading();
        }
    }

    public RequestParams buildRequestParams() {
        // Without a host, this returns empty parameters with neither cityId nor ut.
        if (getBaseActivity() != null)
            return getBaseActivity().buildRequestParams();

        return new RequestParams();
    }

    @Override
    public void hideEmptyView() {
        View emptyView = getEmptyView();
        if(emptyView != null && emptyView.getParent() != null) {
            ((ViewGroup)emptyView.getParent()).removeView(emptyView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter reference when the fragment itself is destroyed, not when only its
        // view is destroyed.
        presenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // component is null until the view is created, so nothing may use it earlier; the hooks
        // below run after it exists.
        component = DaggerFragmentComponet.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponet(((AppContext) getActivity().getApplication()).getComponent())
                .build();

        // initListeners runs before initViews, and loadData runs last; the superclass call is made
        // only after all hooks have finished.
        initListeners();
        initViews();
        setupToolbar();
        initParams();
        loadData();
        super.onViewCreated(view, savedInstanceState);
    }
}
