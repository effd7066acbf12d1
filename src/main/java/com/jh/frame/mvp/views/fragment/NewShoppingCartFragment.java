/*
 * Shows the logged-in user's shopping cart as a list with a running total and a checkout button,
 * or a login prompt when nobody is logged in. Cart data arrives asynchronously:
 * cartListPresenter.loadCart starts the request, and the result comes back on the main thread
 * through EventBus as a ShoppingCartInfoEvent. That event fills the adapter, recomputes the total
 * and broadcasts the item count. The fragment registers with EventBus in onCreateView and
 * unregisters in onDestroyView, so it hears cart, login-state and refresh events only while its
 * view exists.
 */
package com.jh.frame.mvp.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jh.frame.R;
import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.model.bean.HomeTab;
import com.jh.frame.mvp.model.bean.ShoppingCartInfo;
import com.jh.frame.mvp.model.bean.ShoppingCartProductInfo;
import com.jh.frame.mvp.model.bean.SpecInfo;
import com.jh.frame.mvp.model.event.CartItemCountEvent;
import com.jh.frame.mvp.model.event.LoginStateEvent;
import com.jh.frame.mvp.model.event.RefreshShoppingCartEvent;
import com.jh.frame.mvp.model.event.ShoppingCartInfoEvent;
import com.jh.frame.mvp.presenter.CartListPresenter;
import com.jh.frame.mvp.presenter.CartModifyPresenter;
import com.jh.frame.mvp.views.activity.HomeAty;
import com.jh.frame.mvp.views.activity.LoginAty;
import com.jh.frame.mvp.views.activity.NewOrderInfoActivity;
import com.jh.frame.mvp.views.adapter.ProductListAdapter;
import com.jh.frame.views.decoration.SpacingDividerDecoration;
import com.jh.utils.AppUtils;
import com.jh.views.recycler.swipetoload.SwipeToLoadLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

public class NewShoppingCartFragment extends BaseRefreshFragment {

    /**
     * Injected by component.inject in initListeners. cartPresenter is also passed to
     * ProductListAdapter in initViews.
     */
    @Inject
    public CartListPresenter cartListPresenter;
    @Inject
    public CartModifyPresenter cartPresenter;

    @Inject
    public LoginManager loginManager;

    @BindView(R.id.swipeToLoadLayout)
    protected SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tvMoney)
    protected TextView tvMoney;
    @BindView(R.id.btnAccounts)
    protected Button btnAccounts;
    @BindView(R.id.rbSelectAll)
    protected CheckBox rbSelectAll;
    @BindView(R.id.swipe_target)
    protected RecyclerView recyclerView;

    @BindView(R.id.viewContainer)
    protected View viewContainer;

    @BindView(R.id.viewBottom)
    protected View viewBottom;

    @BindView(R.id.btnLogin)
    protected Button btnLogin;

    @BindView(R.id.viewCart)
    protected View viewCart;
    @BindView(R.id.viewLogin)
    protected View viewLogin;
    @BindView(R.id.tvDesc)
    protected TextView tvDesc;

    private ProductListAdapter cartAdapter;

    /**
     * Holds the last cart received from a ShoppingCartInfoEvent, even a failed one, so it may be
     * null or have no items. updateTotalPrice reads it.
     */
    private ShoppingCartInfo cartInfo;
    /**
     * Holds the sum of quantity times sale price over every spec of every cart item. onClick
     * compares it with 100 before allowing checkout.
     */
    private float totalPrice;

    // Loads the cart when logged in, otherwise shows the login prompt.
    private void loadCartOrShowLogin() {
        // Runs before either branch so that an empty-cart placeholder left by an earlier load does
        // not stay over the list or the login prompt.
        hideEmptyView();
        if (loginManager.isLoggedIn()) {
            showLoading(viewContainer, "正在努力加载商品，请稍候〜");
            viewLogin.setVisibility(View.GONE);
            // Pull-to-refresh is live only while logged in. The else branch removes the listener,
            // so a logged-out user cannot trigger onRefresh.
            swipeToLoadLayout.setOnRefreshListener(this);
            cartListPresenter.loadCart();
        } else {
            swipeToLoadLayout.setOnRefreshListener(null);
            viewLogin.setVisibility(View.VISIBLE);
            tvDesc.setText("您还没有登录，请先登录哦！");
            btnLogin.setText("立即登录");
        }
    }

    /**
     * Recomputes totalPrice from cartInfo and shows it in tvMoney through the product_money format
     * string, rendered as HTML. For example, one spec with quantity 2 at 12.5 and another with
     * quantity 1 at 30 gives 2*12.5 + 1*30 = 55. A null cart, a null item list or an item without
     * specs adds nothing.
     */
    private void updateTotalPrice() {
        // Reset first so that a null or empty cart shows 0 rather than the previous total.
        totalPrice = 0;
        if (cartInfo != null && cartInfo.cartItemList != null && cartInfo.cartItemList.size() > 0) {
            GoodsInfo goodsInfo;
            for (ShoppingCartProductInfo productInfo : cartInfo.cartItemList) {
                goodsInfo = productInfo.getProdBean();
                if (goodsInfo != null && goodsInfo.getSpecs() != null && goodsInfo.getSpecs().size() > 0) {
                    for (SpecInfo specInfo : goodsInfo.getSpecs()) {
                        totalPrice += specInfo.getCartQuantity() * specInfo.getSalePrice();
                    }
                }
            }
        }
        tvMoney.setText(Html.fromHtml(getString(R.string.product_money, totalPrice)));
    }

    private CheckBox.OnCheckedChangeListener checkAllListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.frg_shopping_cart;
    }

    @Override
    public void initViews() {
        super.initViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        cartAdapter = new ProductListAdapter(cartPresenter);
        // Separates rows with a 10dp gap painted in the bg color.
        recyclerView.addItemDecoration(new SpacingDividerDecoration(getContext(), 0, AppUtils.dp2px(getContext(), 10), getResources().getColor(R.color.bg)));
        recyclerView.setAdapter(cartAdapter);

        rbSelectAll.setOnCheckedChangeListener(checkAllListener);
    }

    @Override
    public void initListeners() {
        // Dagger fills the @Inject fields here, so loginManager and both presenters stay null
        // until this runs.
        component.inject(this);
    }

    @Override
    public void loadData() {
        if (loginManager.isLoggedIn()) {
            // The else branch only shows viewLogin. It keeps whatever tvDesc and btnLogin text the
            // layout or an earlier loadCartOrShowLogin call left there.
            loadCartOrShowLogin();
        } else {
            swipeToLoadLayout.setOnRefreshListener(null);
            viewLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        navigationBar.setTitle(R.string.shopping_car);
    }

    @Override
    public void initParams() {
        // Both presenters are injected fields, so this must not run before component.inject in
        // initListeners.
        cartListPresenter.attachView(this);
        cartPresenter.attachView(this);
    }

    /**
     * Handles the loadCart result. cartInfo and the total are updated before the success check, so
     * a failed load shows a total of 0. Only a successful reply with at least one item fills the
     * list. Every other case posts a count of 0, clears the adapter and shows the empty-cart view,
     * whose button opens HomeAty on the PLAY tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShoppingCartList(ShoppingCartInfoEvent event) {
        // Ends the pull-to-refresh animation whether the load succeeded or not.
        stopRefreshing();
        cartInfo = event.info;
        updateTotalPrice();

        if (event.isSuccess && event.info != null && event.info.cartItemList != null && event.info.cartItemList.size() > 0) {
            cartAdapter.setItems(event.info.cartItemList);
            // The posted count is the number of cart rows, not the sum of their spec quantities.
            EventBus.getDefault().post(new CartItemCountEvent(event.info.cartItemList.size()));
        } else {
            EventBus.getDefault().post(new CartItemCountEvent(0));
            cartAdapter.setItems(null);
            showEmptyView(viewContainer, R.mipmap.shopping_cart, R.string.empty_shopping_cart, R.string.go_shopping, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), HomeAty.class);
                    // The tab index is sent as a String extra, not an int.
                    intent.putExtra("to_tab_flag", String.valueOf(HomeTab.PLAY.getIdx()));
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * A pull reloads through the same path as the first load, login check included.
     */
    @Override
    public void onRefresh() {
        loadCartOrShowLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginChanged(LoginStateEvent event) {
        loadCartOrShowLogin();
    }

    @OnClick({R.id.btnLogin, R.id.btnAccounts})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                // When logged in, btnLogin goes to HomeAty's PLAY tab; otherwise it opens
                // LoginAty.
                if (loginManager.isLoggedIn()) {
                    Intent intent = new Intent(getContext(), HomeAty.class);
                    intent.putExtra("to_tab_flag", String.valueOf(HomeTab.PLAY.getIdx()));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), LoginAty.class));
                }
                break;
            case R.id.btnAccounts:
                // Emptiness is taken from the adapter, not from cartInfo. handleShoppingCartList
                // clears the adapter for any failed or empty result.
                if (cartAdapter.getItemCount() == 0) {
                    showToast("购物车为空，赶紧去挑选商品吧〜");
                    return;
                }

                // Checkout is blocked below a total of 100. A total of 99.5 shows the
                // minimum-order toast, while a total of 100 or more opens NewOrderInfoActivity.
                if (totalPrice < 100) {
                    showToast("单日累计下单金额满¥100元起送");
                } else {
                    startActivity(new Intent(getContext(), NewOrderInfoActivity.class));
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration follows the view lifecycle because the subscriber methods update bound
        // views. onDestroyView undoes it.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Stops any refresh animation and unregisters before the base class tears the view down,
        // so no later event reaches views that are gone.
        stopRefreshing();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshShoppingGoods(RefreshShoppingCartEvent event) {
        loadCartOrShowLogin();
    }
}
