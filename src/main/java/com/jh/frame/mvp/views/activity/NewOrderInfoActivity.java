/*
 * Shows the order confirmation screen and submits the order. loadData asks orderPresenter to
 * confirm the cart. handleOrderInfo receives the resulting OrderInfoResponseEvent, stores
 * orderData, finishes on unusable orders, fills the product strip and calls updateTotals to render
 * address, time, coupon and money. The address and coupon pickers return through onActivityResult
 * and write into orderData, the time picker writes tvSendTime, and paySelect sets payType. The
 * commit button sends orderData, the shown time, payType and payMoney to the presenter, and
 * CommitOrderEvent decides the next screen. Events arrive only while registered, between onCreate
 * and onDestroy.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.bean.AddressInfo;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.model.bean.HomeTab;
import com.jh.frame.mvp.model.bean.HotPackageInfo;
import com.jh.frame.mvp.model.bean.OrderInfo;
import com.jh.frame.mvp.model.bean.ShoppingCartProductInfo;
import com.jh.frame.mvp.model.event.CommitOrderEvent;
import com.jh.frame.mvp.model.event.OrderInfoResponseEvent;
import com.jh.frame.mvp.model.response.OrderInfoResponse;
import com.jh.frame.mvp.presenter.OrderCommitPresenter;
import com.jh.frame.mvp.views.adapter.CartImageAdapter;
import com.jh.frame.mvp.views.dialog.DateTimeDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewOrderInfoActivity extends BaseActivity
{
	/**
	 * Container handed to orderPresenter.confirmOrder in loadData; nothing else in this class
	 * reads it.
	 */
	@BindView(R.id.viewContainer)
	protected View viewContainer;
	@BindView(R.id.tvUser)
	protected TextView tvUser;
	@BindView(R.id.tvAddress)
	protected TextView tvAddress;
	@BindView(R.id.tvPhone)
	protected TextView tvPhone;
	@BindView(R.id.tvHotPackage)
	protected TextView tvHotPackage;
	@BindView(R.id.tvTotalMoney)
	protected TextView tvTotalMoney;
	@BindView(R.id.tvYHMoney)
	protected TextView tvYHMoney;
	@BindView(R.id.tvSendTime)
	protected TextView tvSendTime;
	@BindView(R.id.tvSendYHMoney)
	protected TextView tvSendYHMoney;
	@BindView(R.id.tvSendMoney)
	protected TextView tvSendMoney;
	@BindView(R.id.tvAccountMoney)
	protected TextView tvAccountMoney;
	@BindView(R.id.tvClassic)
	protected TextView tvClassic;
	@BindView(R.id.viewPayInLine)
	protected View viewPayInLine;
	@BindView(R.id.viewPayAfter)
	protected View viewPayAfter;
	@BindView(R.id.recyclerView)
	protected RecyclerView recyclerView;
	/**
	 * Has no assignment in this class, yet setupStatus, loadData and the commit button dereference
	 * it, so it must already be set when they run.
	 */
	public OrderCommitPresenter orderPresenter;
	private CartImageAdapter goodsAdapter;
	/**
	 * Null until the first order summary event arrives. The commit button and the coupon branch of
	 * onActivityResult check for that, while updateTotals assumes it is set.
	 */
	private OrderInfoResponse.Data orderData;
	// 1 = pay online, 2 = pay afterwards
	private int payType = 2;
	/**
	 * Amount to pay as computed by updateTotals, neither rounded nor clamped at zero. commitOrder
	 * receives this value, not the rounded figure shown in tvAccountMoney.
	 */
	private float payMoney = 0.0F;

	@Override
	public void setupViews() {
		setContentView(R.layout.aty_order_info_new);
	}

	@Override
	public void setupListeners() {
		// Horizontal strip of product thumbnails, filled in handleOrderInfo with one entry per
		// distinct product.
		this.goodsAdapter = new CartImageAdapter();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		this.recyclerView.setAdapter(this.goodsAdapter);
		this.recyclerView.setLayoutManager(linearLayoutManager);
	}

	@OnClick({R.id.viewAddress, R.id.viewSendTime, R.id.viewHotPackage, R.id.btnCommit})
	public void onClick(View view) {
		switch (view.getId()) {
			default:
				return;
			case R.id.btnCommit:
				// The checks run in order: first no summary yet, then no address. Either one stops
				// the commit with a toast.
				if (this.orderData == null) {
					showToast("服务器异常！");
					return;
				}
				if (this.orderData.address == null) {
					showToast("收货地址不能为空哦〜");
					return;
				}
				// The delivery time is whatever tvSendTime shows: either the server's
				// transportTime written by updateTotals or a range picked in the dialog.
				this.orderPresenter.commitOrder(this.orderData, this.tvSendTime.getText().toString(), this.payType, this.payMoney);
				return;
			case R.id.viewAddress:
				// Request codes 250 and 125 are matched in onActivityResult.
				startActivityForResult(new Intent(this, SelectAddressAty.class), 250);
				return;
			case R.id.viewSendTime:
				new DateTimeDialog(this, new DateTimeDialog.DateSelectListener()
				{
					@Override
					public void onDateSelected(Date startDate, Date endDate) {
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
						SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
						// Both times are printed after the start date's day, so a 09:00 to 11:30
						// pick reads as that day followed by 09:00-11:30; the end date's day is
						// not shown.
						NewOrderInfoActivity.this.tvSendTime.setText(dateFormat.format(startDate) + " " + timeFormat.format(startDate) + "-" + timeFormat.format(endDate));
					}
				}).show();
				return;
			case R.id.viewHotPackage:
				startActivityForResult(new Intent(this, HotPackageAty.class), 125);
				return;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleCommitOrderInfo(final CommitOrderEvent event) {
		// payType 1 closes this screen and opens PayAty with the order id and amount; any other
		// value shows the success dialog instead.
		if (event.payType == 1) {
			finish();
			Intent payIntent = new Intent(this, PayAty.class);
			payIntent.putExtra("PAY_ORDER_ID", event.orderId);
			payIntent.putExtra("PAY_ORDER_MONEY", event.payPrice);
			startActivity(payIntent);
			return;
		} else {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
            // The cancel button opens the order detail for event.orderId and the confirm button
            // returns to the home tab. Both dismiss the dialog and finish this activity before
            // starting the next screen.
            dialog.setTitleText("下单成功").setCustomImage(getResources().getDrawable(R.mipmap.success)).setContentText("您的订单已生成成功，我们尽快为您配货，谢谢光临〜").setCancelText("查看订单").setConfirmText("继续买菜").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
            {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    NewOrderInfoActivity.this.finish();
                    Intent intent = new Intent(NewOrderInfoActivity.this, OrderDetailInfoActivity.class);
                    intent.putExtra(OrderInfo.class.getSimpleName(), event.orderId);
                    startActivity(intent);
                }
            }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
            {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    NewOrderInfoActivity.this.finish();
					Intent homeIntent = new Intent(NewOrderInfoActivity.this, HomeAty.class);
					// The tab index is passed as a String under to_tab_flag, the same way the
					// product page launches HomeAty.
					homeIntent.putExtra("to_tab_flag", String.valueOf(HomeTab.HOME.getIdx()));
					startActivity(homeIntent);
                }
            }).show();
			return;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleOrderInfo(OrderInfoResponseEvent orderInfoResponseEvent) {
		int itemCount = 0;
		// orderData is replaced before isSuccess is checked, so even a failed response overwrites
		// it before finish.
		this.orderData = orderInfoResponseEvent.orderInfo;
		if (orderInfoResponseEvent.isSuccess) {
            // A true visible flag is treated as a cart holding delisted or invalid goods, going by
            // the toast, and the screen closes.
            if (this.orderData.visible)
            {
                showToast("您的购物车中存在下架或失效商品，请查看~");
                finish();
            } else {
                // Minimum order amount: a total of 99.99 finishes the screen, while exactly 100.0
                // proceeds.
                if (this.orderData.totalSalePrice < 100.0F)
                {
                    showToast("很抱歉，单日累计下单金额满¥100元起送哦〜");
                    finish();
                    return;
                }
                if (this.orderData.cart != null) {
                    ArrayList<GoodsInfo> goods = new ArrayList<GoodsInfo>();
                    HashMap<Integer, GoodsInfo> goodsInfoHashMap = new HashMap<Integer,GoodsInfo>();
                    if (null != this.orderData.cart.cartItemList && this.orderData.cart.cartItemList.size() > 0) {
                        // show each product only once
                        for (ShoppingCartProductInfo info : this.orderData.cart.cartItemList)
                        {
                            GoodsInfo goodsInfo = info.getProdBean();
                            // Keeps the first cart line of each product id. For example, two lines
                            // sharing prodId 7 give one thumbnail, while itemCount below still
                            // counts 2 lines.
                            if (!goodsInfoHashMap.containsKey(goodsInfo.getProdId())) {
                                goodsInfoHashMap.put(goodsInfo.getProdId(), goodsInfo);
                                goods.add(goodsInfo);
                            }
                        }
                        itemCount = this.orderData.cart.cartItemList.size();
                    }
                    this.goodsAdapter.setGoods(goods);
                }
                updateTotals();
            }
            // itemCount stays 0 when the cart or its item list is null or empty.
            tvClassic.setText(getString(R.string.classic_count, itemCount));
        }else {
            finish();
        }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			default:
				return;
			case 125:
				// getParcelableExtra returns null when the extra is absent, which updateTotals
				// renders as no coupon and zero coupon discount.
				if (RESULT_OK == resultCode && orderData != null) {
					orderData.coupon = (HotPackageInfo) data.getParcelableExtra(HotPackageInfo.class.getSimpleName());
					// updateTotals shows transportTime, so it takes the time picked meanwhile.
					orderData.transportTime = tvSendTime.getText().toString();
					updateTotals();
				}
				return;
			case 250:
				// The address is applied only when the extra is present and non-null; showAddress
				// also copies it into orderData.
				if ((RESULT_OK == resultCode) && (data.hasExtra(AddressInfo.class.getSimpleName()))) {
					AddressInfo address = (AddressInfo) data.getParcelableExtra(AddressInfo.class.getSimpleName());
					if (null != address) {
						showAddress(address);
					}
				}
		}
	}

	@OnClick({R.id.viewPayInLine, R.id.viewPayAfter})
	public void paySelect(View view) {
		// Each option container holds an ImageView tagged "image". Both are reset to unselected
		// before the tapped one is marked, so exactly one shows as selected.
		ImageView imageViewInLine = (ImageView) viewPayInLine.findViewWithTag("image");
		ImageView imageViewAfter = (ImageView) viewPayAfter.findViewWithTag("image");

		imageViewInLine.setImageResource(R.mipmap.ic_pay_no_select);
		imageViewAfter.setImageResource(R.mipmap.ic_pay_no_select);
		switch(view.getId()){
			default:
				return;
			case R.id.viewPayInLine:
				imageViewInLine.setImageResource(R.mipmap.ic_pay_select);
				payType = 1;
				break;
			case R.id.viewPayAfter:
				imageViewAfter.setImageResource(R.mipmap.ic_pay_select);
				payType = 2;
				break;
		}
	}

	@Override
	protected void loadData() {
		// The summary does not come back as a return value; it arrives as an
		// OrderInfoResponseEvent in handleOrderInfo.
		orderPresenter.confirmOrder(viewContainer);
	}

	@Override
	public void setupToolbar() {
		// Despite the method name, this only runs component.inject(this); the toolbar title is set
		// in setupParams.
		component.inject(this);
	}

	@Override
	public void setupStatus() {
		orderPresenter.setView(this);
	}

	@Override
	public void setupParams() {
		toolBar.setTitle(R.string.sure_order);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After registration, handleOrderInfo and handleCommitOrderInfo receive events on the main
		// thread. onDestroy unregisters, so a destroyed activity gets none.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void showAddress(AddressInfo info) {
		if (null != info) {
			tvUser.setText(getString(R.string.address_user, info.getContactName()));
			tvAddress.setText(getString(R.string.address_info, info.getAddDetail()));
			tvPhone.setText(info.getTelphone());
		} else {
			tvUser.setText(getString(R.string.address_user, "---"));
			tvAddress.setText(getString(R.string.address_info, "---"));
			tvPhone.setText("---");
		}
		// Writes the address back into orderData, so the commit check on address sees the user's
		// choice. A null here shows "---" placeholders and leaves the address null. Before the
		// order summary has arrived there is no orderData to write to.
		if (orderData != null) {
			orderData.address = info;
		}
	}

	/**
	 * Requires a non-null orderData. Pay amount = totalSalePrice + transPrice - coupon money -
	 * couponTransPrice; for example 120 + 5 - 10 - 5 gives 110, shown as 110.0.
	 */
	public void updateTotals() {
		float discount = 0.0F;
		// Re-renders the address from orderData. showAddress writes the same object back, so this
		// is only a display refresh.
		showAddress(orderData.address);
		tvSendTime.setText(orderData.transportTime);
		tvTotalMoney.setText(getString(R.string.str_money, String.valueOf(orderData.totalSalePrice)));

        if (orderData.coupon != null) {
            tvYHMoney.setText(getString(R.string.str_money, String.valueOf(orderData.coupon.getMoney())));
            // discount accumulates the discounts: the coupon amount plus the delivery discount.
            discount += orderData.coupon.getMoney();
            tvHotPackage.setText(orderData.coupon.getCouponTypeName() + "(" + orderData.coupon.getMoney() + ")");
        } else {
            tvYHMoney.setText(getString(R.string.str_money, String.valueOf(0)));
        }
		tvSendYHMoney.setText(getString(R.string.str_money, String.valueOf(orderData.couponTransPrice)));
		discount += orderData.couponTransPrice;
		tvSendMoney.setText(getString(R.string.str_money, String.valueOf(orderData.transPrice)));
		tvTotalMoney.setText(getString(R.string.str_money, String.valueOf(orderData.totalSalePrice)));
		payMoney = orderData.totalSalePrice + orderData.transPrice - discount;
		// rounded to two decimals, never below zero
		double shownMoney = new BigDecimal(payMoney).setScale(2, RoundingMode.HALF_UP).doubleValue();
		// Clamp example: a total of 100, transport 0 and a 120 coupon give -20, which displays as
		// 0.0 while payMoney stays -20.
		shownMoney = shownMoney < 0 ? 0 : shownMoney;
		tvAccountMoney.setText(getString(R.string.str_money, String.valueOf(shownMoney)));
	}
}
