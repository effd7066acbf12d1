/*
 * Binds NewOrderInfoActivity's views and clicks. The constructor looks up each required view in
 * source by id and stores it in the activity's fields. It also attaches debouncing listeners that
 * forward taps on the two payment options to paySelect, and taps on address, send time, coupon and
 * commit to onClick. The clickable views are kept in this object's own fields so that unbind can
 * detach their listeners after clearing the activity's view fields.
 */
package com.jh.frame.mvp.views.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity_ViewBinding;

public class NewOrderInfoActivity_ViewBinding<T extends NewOrderInfoActivity>
  extends BaseActivity_ViewBinding<T>
{
  /**
   * Held only so unbind can remove the listeners; the address, time, coupon and commit views are
   * not stored in the activity at all.
   */
  private View payInLineView;
  private  View payAfterView;
  private  View addressView;
  private  View sendTimeView;
  private  View hotPackageView;
  private   View commitView;

  @UiThread
  public NewOrderInfoActivity_ViewBinding(final T target, View source)
  {
    super(target, source);

    // The findRequiredView calls throw with the given field or method description if the id is
    // missing. The typed variant also throws when the view has a different class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tvSendTime, "field 'tvSendTime'", TextView.class);
    target.tvHotPackage = Utils.findRequiredViewAsType(source, R.id.tvHotPackage, "field 'tvHotPackage'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvYHMoney = Utils.findRequiredViewAsType(source, R.id.tvYHMoney, "field 'tvYHMoney'", TextView.class);
    target.tvSendMoney = Utils.findRequiredViewAsType(source, R.id.tvSendMoney, "field 'tvSendMoney'", TextView.class);
    target.tvSendYHMoney = Utils.findRequiredViewAsType(source, R.id.tvSendYHMoney, "field 'tvSendYHMoney'", TextView.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tvAccountMoney, "field 'tvAccountMoney'", TextView.class);
    target.tvClassic = Utils.findRequiredViewAsType(source, R.id.tvClassic, "field 'tvClassic'", TextView.class);
    target.viewContainer = Utils.findRequiredView(source, R.id.viewContainer, "field 'viewContainer'");
    View payInLine = Utils.findRequiredView(source, R.id.viewPayInLine, "field 'viewPayInLine' and method 'paySelect'");
    target.viewPayInLine = payInLine;
    payInLineView = payInLine;
    // DebouncingOnClickListener ignores a tap that arrives while a previous one is still being
    // handled, so rapid repeated taps reach the target once.
    payInLine.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.paySelect(clickedView);
      }
    });
    View payAfter  = Utils.findRequiredView(source, R.id.viewPayAfter, "field 'viewPayAfter' and method 'paySelect'");
    target.viewPayAfter = payAfter;
    payAfterView = payAfter;
    payAfter.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.paySelect(clickedView);
      }
    });
    // These four views share onClick, which tells them apart by view id.
    addressView = Utils.findRequiredView(source, R.id.viewAddress, "method 'onClick'");
    addressView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    sendTimeView = Utils.findRequiredView(source, R.id.viewSendTime, "method 'onClick'");
    sendTimeView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    hotPackageView = Utils.findRequiredView(source, R.id.viewHotPackage, "method 'onClick'");
    hotPackageView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    commitView = Utils.findRequiredView(source, R.id.btnCommit, "method 'onClick'");
    commitView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind()
  {
    // target is copied into a local before super.unbind(), so the clearing below still has the
    // activity to work on.
    NewOrderInfoActivity boundActivity = target;
    super.unbind();

    boundActivity.recyclerView = null;
    boundActivity.tvUser = null;
    boundActivity.tvPhone = null;
    boundActivity.tvAddress = null;
    boundActivity.tvSendTime = null;
    boundActivity.tvHotPackage = null;
    boundActivity.tvTotalMoney = null;
    boundActivity.tvYHMoney = null;
    boundActivity.tvSendMoney = null;
    boundActivity.tvSendYHMoney = null;
    boundActivity.tvAccountMoney = null;
    boundActivity.tvClassic = null;
    boundActivity.viewContainer = null;
    boundActivity.viewPayInLine = null;
    boundActivity.viewPayAfter = null;
    // Listeners are detached before the references are dropped, so the views no longer hold the
    // anonymous listeners that point at the activity.
    payInLineView.setOnClickListener(null);
    payInLineView = null;
    payAfterView.setOnClickListener(null);
    payAfterView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    sendTimeView.setOnClickListener(null);
    sendTimeView = null;
    hotPackageView.setOnClickListener(null);
    hotPackageView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
