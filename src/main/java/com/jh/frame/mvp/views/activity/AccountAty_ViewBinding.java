/*
 * Binds the account screen's table cells to an AccountAty and sends their clicks to its onClick.
 * The constructor looks up each cell by id in the source view and assigns it to the matching
 * target field. For nine of the ten cells it also keeps the raw view in a private field and
 * attaches a debouncing listener that forwards to target.onClick. unbind reverses this: it clears
 * the target's fields, then removes each listener and drops the held view.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;
import com.jh.frame.views.CustomTableCell;

/**
 * T lets subclasses of AccountAty reuse this binding; every write goes through target, so the
 * bound fields on AccountAty cannot be private.
 */
public class AccountAty_ViewBinding<T extends AccountAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AccountAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if source has no view with this id; the description string appears
    // in that error and names both the field and the click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.viewShopLogo, "field 'viewShopLogo' and method 'onClick'");
    // castView checks that the view is a CustomTableCell, so a layout that uses another view type
    // for this id fails here rather than at first use.
    target.viewShopLogo = Utils.castView(view, R.id.viewShopLogo, "field 'viewShopLogo'", CustomTableCell.class);
    // The uncast view is kept so unbind can detach the listener without going through the target,
    // whose field is nulled first.
    shopLogoView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap reaches
    // target.onClick once; all nine cells share that one handler, which has to tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    // viewAccount is only bound and never gets a click listener, so it has no held view field and
    // nothing to detach in unbind.
    target.viewAccount = Utils.findRequiredViewAsType(source, R.id.viewAccount, "field 'viewAccount'", CustomTableCell.class);
    view = Utils.findRequiredView(source, R.id.viewShopName, "field 'viewShopName' and method 'onClick'");
    target.viewShopName = Utils.castView(view, R.id.viewShopName, "field 'viewShopName'", CustomTableCell.class);
    shopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewShopOwner, "field 'viewShopOwner' and method 'onClick'");
    target.viewShopOwner = Utils.castView(view, R.id.viewShopOwner, "field 'viewShopOwner'", CustomTableCell.class);
    shopOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewShopAddress, "field 'viewShopAddress' and method 'onClick'");
    target.viewShopAddress = Utils.castView(view, R.id.viewShopAddress, "field 'viewShopAddress'", CustomTableCell.class);
    shopAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewAccetUser, "field 'viewAccetUser' and method 'onClick'");
    target.viewAccetUser = Utils.castView(view, R.id.viewAccetUser, "field 'viewAccetUser'", CustomTableCell.class);
    accetUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewAccetTime, "field 'viewAccetTime' and method 'onClick'");
    target.viewAccetTime = Utils.castView(view, R.id.viewAccetTime, "field 'viewAccetTime'", CustomTableCell.class);
    accetTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewAccetFloor, "field 'viewAccetFloor' and method 'onClick'");
    target.viewAccetFloor = Utils.castView(view, R.id.viewAccetFloor, "field 'viewAccetFloor'", CustomTableCell.class);
    accetFloorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewAccetDt, "field 'viewAccetDt' and method 'onClick'");
    target.viewAccetDt = Utils.castView(view, R.id.viewAccetDt, "field 'viewAccetDt'", CustomTableCell.class);
    accetDtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag' and method 'onClick'");
    target.viewTag = Utils.castView(view, R.id.viewTag, "field 'viewTag'", CustomTableCell.class);
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind(), so the clears below don't depend on
    // this.target afterwards.
    T target = this.target;
    super.unbind();
    target.viewShopLogo = null;
    target.viewAccount = null;
    target.viewShopName = null;
    target.viewShopOwner = null;
    target.viewShopAddress = null;
    target.viewAccetUser = null;
    target.viewAccetTime = null;
    target.viewAccetFloor = null;
    target.viewAccetDt = null;
    target.viewTag = null;

    // Each listener captures target, so removing it breaks the reference from the view back to the
    // activity; the views are released in the same order the constructor bound them.
    shopLogoView.setOnClickListener(null);
    shopLogoView = null;
    shopNameView.setOnClickListener(null);
    shopNameView = null;
    shopOwnerView.setOnClickListener(null);
    shopOwnerView = null;
    shopAddressView.setOnClickListener(null);
    shopAddressView = null;
    accetUserView.setOnClickListener(null);
    accetUserView = null;
    accetTimeView.setOnClickListener(null);
    accetTimeView = null;
    accetFloorView.setOnClickListener(null);
    accetFloorView = null;
    accetDtView.setOnClickListener(null);
    accetDtView = null;
    tagView.setOnClickListener(null);
    tagView = null;
  }

  /**
   * Raw views that received a click listener, kept only so unbind can remove that listener.
   */
  private View shopLogoView;
  private View shopNameView;
  private View shopOwnerView;
  private View shopAddressView;
  private View accetUserView;
  private View accetTimeView;
  private View accetFloorView;
  private View accetDtView;
  private View tagView;
}
