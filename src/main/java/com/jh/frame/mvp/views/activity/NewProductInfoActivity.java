/*
 * Shows one product's detail page and lets the user change cart quantities per spec. onCreate
 * reads the product id from the intent, and loadData asks productPresenter for it.
 * handleGoodsInfoEvent receives the result over EventBus, hands it to specAdapter and fills the
 * pictures, texts, collection state and cart badge. Picking a spec in the grid calls showSpec,
 * which rebinds the quantity control so each change goes to cartPresenter, and the server's reply
 * updates the control, the badge and the total. The picture banner auto-plays only between
 * onResume and onPause.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jh.frame.AppConstants;
import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.model.bean.HomeTab;
import com.jh.frame.mvp.model.bean.ProductPic;
import com.jh.frame.mvp.model.bean.SpecInfo;
import com.jh.frame.mvp.model.event.GoodsInfoEvent;
import com.jh.frame.mvp.model.response.ProductAmountModifyResponse;
import com.jh.frame.mvp.presenter.CartModifyPresenter;
import com.jh.frame.mvp.presenter.GoodsDetailPresenter;
import com.jh.frame.mvp.views.adapter.ProductPicPagerAdapter;
import com.jh.frame.mvp.views.adapter.SpecAdapter;
import com.jh.frame.views.MinusAddEditText;
import com.jh.net.NetCallback;
import com.jh.views.recycler.MaxRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewProductInfoActivity extends BaseActivity{
    @BindView(R.id.swipe_target)
    protected MaxRecyclerView swipe_target;
    @BindView(R.id.tabMsg)
    protected TextView tabMsg;
    @BindView(R.id.tvCollect)
    protected TextView tvCollect;
    @BindView(R.id.tvDesc)
    protected TextView tvDesc;
    @BindView(R.id.viewSpec)
    protected View viewSpec;
    @BindView(R.id.viewPager)
    protected ViewPager viewPager ;
    @BindView(R.id.tvDetail)
    protected TextView tvDetail;
    @BindView(R.id.tvSpecName)
    protected TextView tvSpecName ;
    @BindView(R.id.madTxt)
    protected MinusAddEditText madTxt;
    @BindView(R.id.tvPrice)
    protected TextView tvPrice;
    @BindView(R.id.tvUnit)
    protected TextView tvUnit;
        @BindView(R.id.tvName)
        protected TextView tvName;
    @BindView(R.id.indicators)
    protected ViewGroup indicators;
    @BindView(R.id.tvVisible)
    protected TextView tvVisible;
    @BindView(R.id.tvLimit)
    protected TextView tvLimit;
    @BindView(R.id.tvCount)
    protected TextView tvCount;
    public GoodsDetailPresenter productPresenter;
    public CartModifyPresenter cartPresenter;
    private ProductPicPagerAdapter bannerAdapter;
    /**
     * -1 means no product id was given; onCreate finishes the activity in that case.
     */
    private int goodsId = -1;
    private GoodsInfo goodsInfo = null;
    private SpecInfo selectedSpec = null;
    private SpecAdapter specAdapter;
    /**
     * Sums salePrice times cartQuantity over every spec of the product, not just the selected one;
     * for example 3.5 x 2 plus 10 x 1 shows 17. With no goods or no specs it shows 0.
     */
    private void updateCartTotal() {
        float price = 0;
        if (goodsInfo != null && null != goodsInfo.getSpecs()) {
            if (goodsInfo.getSpecs().size() > 0) {
                price = 0;
                for (SpecInfo specInfo : goodsInfo.getSpecs()) {
                    float count = specInfo.getCartQuantity();
                    price += (specInfo.getSalePrice() * count);
                }
            }
        }
        tvCount.setText(getString(R.string.str_money_float, price));
    }
    private void showSpec(SpecInfo info){
        selectedSpec =info;
        viewSpec.setVisibility(View.VISIBLE);
        // A null spec hides the panel; otherwise the panel stays visible and is refilled from
        // info.
        if(null == info){
            viewSpec.setVisibility(View.GONE);
        }else {
            int visibility = info.visible() ? View.VISIBLE : View.GONE;
            tvVisible.setVisibility(visibility);
            // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 12.50
            // shows as 12.5 and 3.0 shows as 3.
            DecimalFormat decimalFormat =new DecimalFormat("#.##");
            String salePrice = decimalFormat.format(info.getSalePrice());
            String groupNum = decimalFormat.format(info.getGroupNum());
            String spec = getString(R.string.str_spec_money, salePrice, info.getSpecUnit(),groupNum, info.getNumUnit());
            tvSpecName.setText(spec);
            tvLimit.setVisibility(View.INVISIBLE);
            // The limit label appears only for hot-sale specs with a positive limit. Otherwise it
            // is INVISIBLE, which keeps its space in the layout.
            if(0 < info.getLimitBuyNum() && info.isHotSales()) {
                tvLimit.setVisibility(View.VISIBLE);
                tvLimit.setText(getString(R.string.limit_buy, info.getLimitBuyNum()));
            }
            tvPrice.setText(decimalFormat.format(info.getUnitPrice()));
            tvUnit.setText("/" + info.getNumUnit());
            // The listener is replaced on each showSpec call and captures info, so quantity
            // changes always apply to the spec shown last.
            madTxt.setOnAmountChangeListener(
                    new MinusAddEditText.OnAmountChangeListener() {
                        @Override
                        public void onAmountChange(View view, MinusAddEditText.OperatorType type, int number) {
                            cartPresenter.modifyQuantity(info, number, new NetCallback<ProductAmountModifyResponse>() {
                                @Override
                                public void onSuccess(ProductAmountModifyResponse response) {
                                    // The control, the spec's cartQuantity and the badge all take
                                    // the server's numbers rather than the requested number, so a
                                    // corrected quantity is what the user sees.
                                    madTxt.setAmount(response.retObj.prodQuant);
                                    info.setCartQuantity(response.retObj.prodQuant);
                                    tabMsg.setText(String.valueOf(response.retObj.cartItemQuant));
                                    if (response.retObj.cartItemQuant > 0) {
                                        tabMsg.setVisibility(View.VISIBLE);
                                    } else {
                                        tabMsg.setVisibility(View.GONE);
                                    }
                                    updateCartTotal();
                                }
                                @Override
                                public void onError(Throwable error) {

                                }
                            },type);
                        }
                    }
            );
            madTxt.setAmount(info.getCartQuantity());
        }
    }
    private void bindGoodsInfo() {
        if (null != goodsInfo) {
            // A null picture list is replaced by a new empty one, so the icon fallback below also
            // covers null.
            ArrayList<ProductPic> productPicList = goodsInfo.getImgs();
            if (productPicList == null) {
                productPicList = new ArrayList<>();
            }
            // fall back to the icon when the product has no pictures
            if (productPicList.size() == 0) {
                productPicList.add(new ProductPic(goodsInfo.getIconUrl()));
            }
            bannerAdapter.setItems(productPicList);
            tvName.setText(goodsInfo.getProdName());
            tvDesc.setText(goodsInfo.getProdShortDes());
            if (goodsInfo.isCollection()) {
                tvCollect.setSelected(true);
            }else {
                tvCollect.setSelected(false);
            }
            tvDetail.setText(goodsInfo.getProdInfoDes());
            // The badge starts from the shared AppConstants.Counter.count and is later overwritten
            // with cartItemQuant after each quantity change.
            tabMsg.setText(String.valueOf(AppConstants.Counter.count));
            if (AppConstants.Counter.count > 0){
                tabMsg.setVisibility(View.VISIBLE);
            }else {
                tabMsg.setVisibility(View.GONE);
            }
            updateCartTotal();

        }
    }
    @Override
    public void setupViews() {
        setContentView(R.layout.aty_product_info_new);
    }

    @Override
    public void setupListeners() {
        // The pager adapter receives the indicator container and is also registered as the
        // page-change listener.
        this.bannerAdapter = new ProductPicPagerAdapter(viewPager, indicators);
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(bannerAdapter);
        viewPager.setBackgroundDrawable(getResources().getDrawable(R.mipmap.default_logo));
        // Specs are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        specAdapter = new SpecAdapter(new SpecAdapter.OnSpecSelectListener() {
            @Override
            public void onSpecSelected(SpecInfo specInfo) {
                showSpec(specInfo);
            }
        });
        swipe_target.setLayoutManager(gridLayoutManager);
        swipe_target.setAdapter(specAdapter);
    }

    @Override
    protected void loadData() {
        productPresenter.loadGoodsInfo(goodsId);
    }

    @Override
    public void setupToolbar() {
        component.inject(this);
    }

    @Override
    public void setupStatus() {
        productPresenter.setView(this);
        cartPresenter.attachView(this);
    }

    @Override
    public void setupParams() {
        toolBar.setTitle("商品详情");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGoodsInfoEvent(GoodsInfoEvent goodsInfoEvent) {
        if (goodsInfoEvent.isSuccess) {
            goodsInfo = goodsInfoEvent.mGoodsInfo;
            // specAdapter gets the goods before bindGoodsInfo, so the spec grid and the page fill
            // from the same object. A failed load closes the page.
            specAdapter.setGoods(goodsInfo);
            bindGoodsInfo();
        } else {
            finish();
        }
    }

    @OnClick({R.id.tvCollect, R.id.tvShoppingCar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCollect:
                // goodsInfo is passed together with tvCollect; it stays null until the detail
                // event has arrived.
                productPresenter.toggleCollection(goodsInfo, tvCollect);
                break;
            case R.id.tvShoppingCar:
                Intent intent = new Intent(NewProductInfoActivity.this, HomeAty.class);
                // Opens HomeAty on the GAME tab, passing the index as a String under to_tab_flag.
                intent.putExtra("to_tab_flag", String.valueOf(HomeTab.GAME.getIdx()));
                startActivity(intent);
                break;
            default:
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The id is read under GoodsInfo's simple class name. A missing extra or a value of -1
        // leaves goodsId at -1 and finishes the activity, though super.onCreate and the EventBus
        // registration still run.
        if (getIntent().hasExtra(GoodsInfo.class.getSimpleName())) {
            goodsId = getIntent().getIntExtra(GoodsInfo.class.getSimpleName(), -1);
        }
        if (-1 == goodsId) {
            finish();
        }
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Banner auto-play stops while the page is hidden and restarts in onResume.
        this.bannerAdapter.stopAutoPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.bannerAdapter.startAutoPlay();
    }
}
