/*
 * Lists hot packages in one state, chosen by an int passed in the arguments under the key "type"
 * (default 0). loadPackages posts that type with the host activity's base request parameters. A
 * non-empty success fills the adapter, and an empty result shows a state-specific empty view
 * linking to the home tab. A server-reported failure goes through the same onFailure path as a
 * network error, and the loading and empty overlays are drawn over viewContainer.
 */
package com.jh.frame.mvp.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.base.BaseFragment;
import com.jh.frame.mvp.model.bean.HomeTab;
import com.jh.frame.mvp.model.response.HotPackageInfoResponse;
import com.jh.frame.mvp.views.activity.HomeAty;
import com.jh.frame.mvp.views.adapter.HotPackageAdapter;
import com.jh.frame.views.decoration.SpacingDividerDecoration;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;
import com.jh.utils.AppUtils;

public class HotPackageFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.viewContainer)
    protected View viewContainer;
    private HotPackageAdapter packageAdapter;
    /**
     * 0, 1 or 2 pick the empty-view message; set once in onCreate from the arguments.
     */
    private int packageType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.frg_hot_package;
    }

    @Override
    public void initViews() {
        super.initViews();
        packageAdapter = new HotPackageAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(packageAdapter);
        // Adds 10dp gaps between rows, painted in the bg color.
        recyclerView.addItemDecoration(new SpacingDividerDecoration(getContext(), 0, AppUtils.dp2px(getContext(), 10), getResources().getColor(R.color.bg)));
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initListeners() {
        component.inject(this);
    }

    @Override
    public void loadData() {
        loadPackages();
    }

    @Override
    public void initParams() {
    }

    private void loadPackages() {
        // Shows the loading overlay and clears any earlier empty view, so a retry starts from a
        // clean screen.
        showLoading(viewContainer, "");
        hideEmptyView();
        // The host activity must be a BaseActivity, since the cast is unchecked and
        // buildRequestParams is needed.
        BaseActivity activity = (BaseActivity) component.getActivityContext();
        RequestParams requestParams = activity.buildRequestParams();
        requestParams.put("type", String.valueOf(packageType));
        NetRequest.request("post", "https://www.market.example:9999/supermarketClientTest/coupon/queryCouponByState.do", requestParams, new ResultCallback<HotPackageInfoResponse>() {
            @Override
            public void onSuccess(HotPackageInfoResponse hotPackageInfoResponse) {
                hideLoading();
                if (hotPackageInfoResponse.isSuccess()) {
                    // A null or empty list means nothing exists in this state; it is not treated
                    // as an error.
                    if (hotPackageInfoResponse.retObj != null && hotPackageInfoResponse.retObj.size() > 0) {
                        packageAdapter.setPackages(hotPackageInfoResponse.retObj, packageType);
                    } else {
                        // The default also covers any type outside 0 to 2. For example, type 1
                        // shows hot_package_expire.
                        int errMsgId = R.string.hot_package_can_use;
                        switch (packageType) {
                            case 0:
                                errMsgId = R.string.hot_package_can_use;
                                break;
                            case 1:
                                errMsgId = R.string.hot_package_expire;
                                break;
                            case 2:
                                errMsgId = R.string.hot_package_not_used;
                                break;
                        }
                        showEmptyView(viewContainer, R.mipmap.hot_package, errMsgId, R.string.home_page, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), HomeAty.class);
                                // Asks HomeAty to switch to the home tab, with the tab index
                                // passed as a string.
                                intent.putExtra("to_tab_flag", String.valueOf(HomeTab.HOME.getIdx()));
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    // A response with isSuccess false reuses onFailure, carrying its message as
                    // the exception text.
                    onFailure(new RuntimeException(hotPackageInfoResponse.message));
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideLoading();
                // The error view appears only when nothing is listed yet; if earlier items exist
                // they stay visible and the failure shows nothing.
                if (packageAdapter.getItemCount() == 0) {
                    showEmptyView(viewContainer, R.mipmap.net_error, R.string.net_error, R.string.retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry repeats the whole request, including the loading overlay.
                            loadPackages();
                        }
                    });
                }
            }
        }, HotPackageInfoResponse.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments or a missing key leave the type at 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("type"))
                packageType = bundle.getInt("type", 0);
        }
    }
}
