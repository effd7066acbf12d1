/*
 * Runs the order confirmation screen. loadData posts the cart to the confirm endpoint; a usable
 * reply is stored in orderResponse, fills the cart list and is drawn by updateTotals.
 * orderResponse is the state shared by the address picker (request 250), the coupon picker
 * (request 125) and the commit button, which read or change it. updateTotals also computes
 * payMoney, which submitOrder sends as the price. payType is set by the two payment rows and
 * decides whether a successful order opens PayAty or a success dialog.
 */
package com.jh.frame.mvp.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.bean.AddressInfo;
import com.jh.frame.mvp.model.bean.HomeTab;
import com.jh.frame.mvp.model.bean.HotPackageInfo;
import com.jh.frame.mvp.model.event.CartItemCountEvent;
import com.jh.frame.mvp.model.response.CommitOrderResponse;
import com.jh.frame.mvp.model.response.OrderInfoResponse;
import com.jh.frame.mvp.views.adapter.ShoppingCartAdapter;
import com.jh.frame.mvp.views.dialog.DateTimeDialog;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;
import com.jh.views.recycler.MaxRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 确认订单页
 */
public class OrderInfoActivity extends BaseActivity {

    /**
     * Lists the cart items through cartAdapter, which setupListeners attaches with a vertical
     * LinearLayoutManager.
     */
    @BindView(R.id.recyclerView) protected MaxRecyclerView recyclerView;

    @BindView(R.id.tvUser) protected TextView tvUser;
    @BindView(R.id.tvPhone) protected TextView tvPhone;
    @BindView(R.id.tvAddress) protected TextView tvAddress;
    @BindView(R.id.tvSendTime) protected TextView tvSendTime;
    @BindView(R.id.tvHotPackage) protected TextView tvHotPackage;

    @BindView(R.id.tvTotalMoney) protected TextView tvTotalMoney;
    // 优惠商品总价格
    @BindView(R.id.tvYHMoney) protected TextView tvYHMoney;
    @BindView(R.id.tvSendMoney) protected TextView tvSendMoney;
    // 优惠运费总价格
    @BindView(R.id.tvSendYHMoney) protected TextView tvSendYHMoney;
    @BindView(R.id.tvAccountMoney) protected TextView tvAccountMoney;

    @BindView(R.id.viewContainer) protected View viewContainer;

    @BindView(R.id.viewPayInLine) protected View viewPayInLine;
    @BindView(R.id.viewPayAfter) protected View viewPayAfter;

    /**
     * Products are set only when the confirm reply passes both the removed-goods check and the
     * minimum-amount check and has a non-null cart.
     */
    private ShoppingCartAdapter cartAdapter;

    /**
     * Null until the first confirm reply arrives. updateTotals reads retObj without any null
     * check, so it must only run once this is set; btnCommit and request 125 check it first.
     */
    private OrderInfoResponse orderResponse;

    /**
     * Unrounded result of updateTotals (sale price plus freight minus discounts); submitOrder
     * rounds it half-up to two decimals for payPrice.
     */
    private double payMoney = 0;

    private int payType = 2;    // 1在线支付 2餐到付款

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_order_info);
    }

    @Override
    public void setupListeners() {
        cartAdapter = new ShoppingCartAdapter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        this.recyclerView.setAdapter(cartAdapter);
        this.recyclerView.setLayoutManager(linearLayoutManager);
    }

    @OnClick({R.id.viewPayInLine, R.id.viewPayAfter})
    public void paySelect(View view) {
        ImageView ivPayInLine = (ImageView) viewPayInLine.findViewWithTag("image");
        ImageView ivPayAfter = (ImageView) viewPayAfter.findViewWithTag("image");

        ivPayInLine.setImageResource(R.mipmap.ic_pay_no_select);
        ivPayAfter.setImageResource(R.mipmap.ic_pay_no_select);

        switch (view.getId()) {
            case R.id.viewPayAfter:
                ivPayAfter.setImageResource(R.mipmap.ic_pay_select);
                payType = 2;
                break;

            case R.id.viewPayInLine:
                ivPayInLine.setImageResource(R.mipmap.ic_pay_select);
                payType = 1;
                break;
        }
    }

    @Override
    protected void loadData() {
        // The loading state covers viewContainer until either callback calls hideLoading.
        showLoading(viewContainer, "正在生成确认订单，请稍候〜");

        String urlPath = "https://www.supermarket.example:9999/supermarketClientTest/order/confirmOrder.do";
        NetRequest.request("post", urlPath, buildRequestParams(),
                new ResultCallback<OrderInfoResponse>() {
                    @Override
                    public void onSuccess(OrderInfoResponse result) {
                        hideLoading();
                        // Stored before the success check, so a rejected reply still replaces any
                        // earlier response.
                        orderResponse = result;

                        if (result.isSuccess()) {
                            // Per the toast, a true visible flag means the cart holds removed or
                            // invalid goods; the page closes instead of showing totals.
                            if (result.retObj.visible) {
                                showToast("您的购物车中存在下架或失效商品，请查看~");
                                finish();

                            } else if (result.retObj.totalSalePrice < 100) {
                                // A totalSalePrice below 100 is refused: 99.5 closes the page, 100
                                // passes.
                                showToast("很抱歉，单日累计下单金额满¥100元起送哦〜");
                                finish();

                            } else {
                                // With a null cart the list stays empty, but the totals are still
                                // shown.
                                if (result.retObj.cart != null) {
                                    cartAdapter.setProducts(result.retObj.cart.cartItemList);
                                }

                                updateTotals();
                            }
                        } else {
                            // A server-side failure goes to the same handler as a network error,
                            // so the toast shows result.message.
                            onFailure(new RuntimeException(result.message));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        hideLoading();
                        showToast(e.getMessage());
                    }
                }, OrderInfoResponse.class);
    }

    /**
     * Draws the address, delivery time and amounts from orderResponse and recomputes payMoney =
     * totalSalePrice + transPrice − discount, where discount is the coupon money (if any) plus
     * couponTransPrice. Example: 120 + 8 − (10 + 8) = 110.0; with a 150 coupon the raw −30 is
     * shown as 0.
     */
    public void updateTotals() {
        showAddress(orderResponse.retObj.address);

        this.tvSendTime.setText(orderResponse.retObj.transportTime);
        this.tvTotalMoney.setText(getString(R.string.str_money,
                String.valueOf(orderResponse.retObj.totalSalePrice)));

        double discount = 0;
        if (orderResponse.retObj.coupon != null) {
            this.tvYHMoney.setText(getString(R.string.str_money,
                    String.valueOf(orderResponse.retObj.coupon.getMoney())));
            discount += orderResponse.retObj.coupon.getMoney();
            this.tvHotPackage.setText(
                    orderResponse.retObj.coupon.getCouponTypeName() + "(" + orderResponse.retObj.coupon.getMoney() + ")");
        } else {
            // With no coupon, the goods discount reads 0 and tvHotPackage keeps whatever text it
            // already had.
            this.tvYHMoney.setText(getString(R.string.str_money, String.valueOf(0)));
        }

        this.tvSendYHMoney.setText(getString(R.string.str_money,
                String.valueOf(orderResponse.retObj.couponTransPrice)));
        discount += orderResponse.retObj.couponTransPrice;

        this.tvSendMoney.setText(getString(R.string.str_money,
                String.valueOf(orderResponse.retObj.transPrice)));

        this.tvTotalMoney.setText(getString(R.string.str_money,
                String.valueOf(orderResponse.retObj.totalSalePrice)));

        payMoney = orderResponse.retObj.totalSalePrice + orderResponse.retObj.transPrice - discount;
        // HALF_UP to two decimals on the exact binary value of payMoney; for example 110.125
        // becomes 110.13.
        double useMoney = new BigDecimal(payMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Only the displayed amount is floored at zero; payMoney itself keeps the unclamped value.
        if (useMoney < 0) {
            useMoney = 0;
        }

        tvAccountMoney.setText(getString(R.string.str_money, String.valueOf(useMoney)));
    }

    /**
     * Shows the contact, detail and phone of item, or "---" placeholders when item is null. It
     * then stores item on the response, where submitOrder reads addrId from it; a null item
     * therefore also makes btnCommit refuse.
     */
    public void showAddress(AddressInfo item) {
        if (item != null) {
            this.tvUser.setText(getString(R.string.address_user, item.getContactName()));
            this.tvAddress.setText(getString(R.string.address_info, item.getAddDetail()));
            this.tvPhone.setText(item.getTelphone());

        } else {
            this.tvUser.setText(getString(R.string.address_user, "---"));
            this.tvAddress.setText(getString(R.string.address_info, "---"));
            this.tvPhone.setText("---");
        }

        // Guarded because the address picker can return before the confirm reply has set
        // orderResponse.
        if (orderResponse != null && orderResponse.retObj != null) {
            orderResponse.retObj.address = item;
        }
    }

    @Override
    public void setupToolbar() {
        // Dependency injection runs in this BaseActivity hook; the toolbar title is set in
        // setupParams instead.
        component.inject(this);
    }

    @Override
    public void setupStatus() {
    }

    @Override
    public void setupParams() {
        toolBar.setTitle(R.string.sure_order);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The codes match the ones onClick starts: 250 for SelectAddressAty and 125 for
        // HotPackageAty.
        switch (requestCode) {
            case 250:
                // The address comes back as a Parcelable extra keyed by AddressInfo's simple class
                // name; a missing or null extra leaves the current address.
                if (Activity.RESULT_OK == resultCode && data.hasExtra(AddressInfo.class.getSimpleName())) {
                    AddressInfo address = data.getParcelableExtra(AddressInfo.class.getSimpleName());
                    if (address != null) {
                        showAddress(address);
                    }
                }
                break;
            case 125:
                // Needs a loaded response because updateTotals reads it. The coupon is replaced
                // even if the extra is absent, and updateTotals then treats it as no coupon.
                if (Activity.RESULT_OK == resultCode && orderResponse != null && orderResponse.retObj != null) {
                    orderResponse.retObj.coupon = data.getParcelableExtra(HotPackageInfo.class.getSimpleName());
                    // updateTotals shows transportTime, so it takes the time picked meanwhile
                    orderResponse.retObj.transportTime = tvSendTime.getText().toString();
                    updateTotals();
                }
                break;
        }
    }

    @OnClick({R.id.viewAddress, R.id.viewSendTime, R.id.viewHotPackage, R.id.btnCommit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewAddress:
                startActivityForResult(new Intent(this, SelectAddressAty.class), 250);
                break;

            case R.id.viewSendTime:
                // The chosen range is written only to tvSendTime as "yyyy-MM-dd HH:mm-HH:mm", with
                // the date taken from startDate. submitOrder sends this text as deliveryTime.
                DateTimeDialog dateTimeDialog = new DateTimeDialog(this,
                        new DateTimeDialog.DateSelectListener() {
                            @Override
                            public void onDateSelected(Date startDate, Date endDate) {
                                SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
                                SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");

                                tvSendTime.setText(sdfDate.format(startDate) + " " +
                                        sdfTime.format(startDate) + "-" + sdfTime.format(endDate));

                            }
                        });
                dateTimeDialog.show();
                break;

            case R.id.viewHotPackage:
                startActivityForResult(new Intent(this, HotPackageAty.class), 125);
                break;

            case R.id.btnCommit:
                // Blocks a commit before the confirm reply has arrived, or when the reply carried
                // no retObj.
                if (orderResponse == null || orderResponse.retObj == null) {
                    showToast("服务器异常！");
                    break;
                }

                if (orderResponse.retObj.address == null) {
                    showToast("收货地址不能为空哦〜");
                    break;
                }

                submitOrder();
                break;
        }
    }

    /**
     * Starts from the same base params as the confirm request and adds the address id, couponId
     * ("0" with no coupon), the delivery text shown, the rounded payMoney, and "payonline" or
     * "COD" according to payType.
     */
    private void submitOrder() {
        RequestParams requestParams = buildRequestParams();
        requestParams.put("addrId", orderResponse.retObj.address == null ? "" : String.valueOf(orderResponse.retObj.address.getAddressId()));
        requestParams.put("couponId", orderResponse.retObj.coupon == null ? "0" : String.valueOf(orderResponse.retObj.coupon.getCouponId()));
        requestParams.put("deliveryTime", this.tvSendTime.getText().toString());
        requestParams.put("payPrice", String.valueOf(new BigDecimal(payMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));

        if (payType == 1) {
            requestParams.put("payType", "payonline");
        } else {
            requestParams.put("payType", "COD");
        }

        showLoading(null, "正在努力提交订单，请稍候〜");
        String urlPath = "https://www.supermarket.example:9999/supermarketClientTest/order/createOrder.do";
        NetRequest.request("post", urlPath, requestParams, new ResultCallback<CommitOrderResponse>() {
            @Override
            public void onSuccess(CommitOrderResponse result) {
                hideLoading();

                if (result.isSuccess()) {
                    // Tells EventBus subscribers that the cart item count is now 0.
                    EventBus.getDefault().post(new CartItemCountEvent(0));
                    if (payType == 1) {
                        // Online payment closes this page and passes the server's orderId and
                        // payPrice to PayAty, not the locally computed amount.
                        finish();

                        Intent intent = new Intent(OrderInfoActivity.this, PayAty.class);
                        intent.putExtra("PAY_ORDER_ID", result.retObj.orderId);
                        intent.putExtra("PAY_ORDER_MONEY", result.retObj.payPrice);
                        startActivity(intent);

                    } else {
                        // Cash on delivery shows a dialog: the cancel button opens OrderListAty
                        // and the confirm button returns to HomeAty. Both close this page first.
                        SweetAlertDialog pDialog = new SweetAlertDialog(OrderInfoActivity.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                        pDialog.setTitleText("下单成功")
                                .setCustomImage(getResources().getDrawable(R.mipmap.success))
                                .setContentText("您的订单已生成成功，我们尽快为您配货，谢谢光临〜")
                                .setCancelText("查看订单")
                                .setConfirmText("继续买菜")
                                .showCancelButton(true)
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        finish();

                                        Intent intent = new Intent(OrderInfoActivity.this, OrderListAty.class);
                                        startActivity(intent);
                                    }
                                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                finish();

                                Intent intent = new Intent(OrderInfoActivity.this, HomeAty.class);
                                // The target tab is passed as the string form of HomeTab.HOME's
                                // index under "to_tab_flag".
                                intent.putExtra("to_tab_flag", String.valueOf(HomeTab.HOME.getIdx()));
                                startActivity(intent);
                            }
                        }).show();
                    }

                } else {
                    onFailure(new RuntimeException(result.message));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
                showToast(e.getMessage());
            }
        }, CommitOrderResponse.class);
    }
}
