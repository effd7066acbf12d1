/*
 * Declares the activity-level dependency graph: getters expose the Activity, two Context bindings
 * told apart by @ContextLife, and shared helpers, while each inject overload fills the fields of
 * one screen type. DaggerActivityComponet implements it, and its Builder needs an ActivityModule
 * and an ApplicationComponet before it will build. The Activity and its Context come from the
 * module, and the application-wide helpers are forwarded from the application component. Fields
 * that inject fills stay unset until inject is called on that activity.
 */
package com.jh.frame.di.component;

import android.app.Activity;
import android.content.Context;

import com.jh.frame.common.LocationHelper;
import com.jh.frame.common.LoginManager;
import com.jh.frame.common.MarketConfig;
import com.jh.frame.common.UpdateManager;
import com.jh.frame.di.scope.ActivityScope;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.views.activity.AccountAty;
import com.jh.frame.mvp.views.activity.AddressInfoAty;
import com.jh.frame.mvp.views.activity.AddressInfoAty1;
import com.jh.frame.mvp.views.activity.AlterAccountAty;
import com.jh.frame.mvp.views.activity.ChangeAccountAty;
import com.jh.frame.mvp.views.activity.ForgetPwdAty;
import com.jh.frame.mvp.views.activity.GoodsClassicAty;
import com.jh.frame.mvp.views.activity.HomeAty;
import com.jh.frame.mvp.views.activity.HotPackageAty;
import com.jh.frame.mvp.views.activity.LocateCityAty;
import com.jh.frame.mvp.views.activity.LoginAty;
import com.jh.frame.mvp.views.activity.ManagerAddressAty;
import com.jh.frame.mvp.views.activity.MessageClassicAty;
import com.jh.frame.mvp.views.activity.MessageListAty;
import com.jh.frame.mvp.views.activity.MyCollectionsAty;
import com.jh.frame.mvp.views.activity.NewOrderInfoActivity;
import com.jh.frame.mvp.views.activity.NewProductInfoActivity;
import com.jh.frame.mvp.views.activity.OrderDetailInfoActivity;
import com.jh.frame.mvp.views.activity.OrderInfoActivity;
import com.jh.frame.mvp.views.activity.OrderListAty;
import com.jh.frame.mvp.views.activity.PayAty;
import com.jh.frame.mvp.views.activity.RechargeAty;
import com.jh.frame.mvp.views.activity.RegisterAty;
import com.jh.frame.mvp.views.activity.SearchAty;
import com.jh.frame.mvp.views.activity.SelectAddressAty;
import com.jh.frame.mvp.views.activity.SetPayPasswordAty;
import com.jh.frame.mvp.views.activity.SplashAty;
import com.jh.frame.mvp.views.activity.TagsActivity;
import com.jh.frame.mvp.views.activity.UpdateStoreOtherInfoAty;
import com.jh.frame.mvp.views.activity.UpdateUserAddressAty;
import com.jh.frame.mvp.views.activity.UpdateUserLogoAty;
import com.jh.frame.mvp.views.activity.WalletAty;
import com.jh.frame.mvp.views.activity.browser.WebBrowserAty;

/**
 * Activity Component s
 */
 @ActivityScope
public interface ActivityComponet {
    /**
     * Qualified as the Activity context. In DaggerActivityComponet it is cached per component, so
     * repeated calls on one component return the same instance.
     */
    @ContextLife("Activity")
    Context getActivityContext();

    /**
     * Qualified as the Application context and forwarded from ApplicationComponet.getContext, so
     * it outlives the activity. The qualifier keeps it apart from the Activity context above.
     */
    @ContextLife("Application")
    Context getApplicationContext();

    /**
     * ApplicationComponet does not offer this one. The implementation builds it from the Activity
     * context, so it is tied to this component's activity.
     */
    UpdateManager getAppUpdateHelper();

    /**
     * This getter and the LocationHelper and LoginManager getters below forward to the application
     * component. A null coming back from there raises NullPointerException.
     */
    MarketConfig getSharepreferenceUtil();

    LocationHelper getLocationHelper();

    /**
     * The Activity supplied by ActivityModule, cached per component like the Activity context.
     */
    Activity getActivity();

    LoginManager getUserCenter();

    /**
     * The overload is picked by the argument's static type, so a subclass passed as its parent
     * type receives only the parent's injections.
     */
    void inject(SplashAty splashAty);

    void inject(GoodsClassicAty goodsClassicAty);

    void inject(HomeAty homeAty);

    void inject(LoginAty loginAty);

    void inject(RegisterAty registerAty);

    void inject(MessageClassicAty messageClassicAty);

    void inject(NewProductInfoActivity newProductInfoActivity);

    void inject(NewOrderInfoActivity newOrderInfoActivity);

    void inject(OrderDetailInfoActivity orderDetailInfoActivity);

    /**
     * Takes AddressInfoAty1, which is a separate type from the AddressInfoAty overload further
     * down even though the parameter names match.
     */
    void inject(AddressInfoAty1 addressInfoAty);

    void inject(ForgetPwdAty forgetPwdAty);

    void inject(PayAty payAty);

    void inject(SetPayPasswordAty setPayPasswordAty);

    void inject(AlterAccountAty alterAccountAty);

    void inject(AccountAty accountAty);

    void inject(UpdateUserLogoAty updateUserLogoAty);

    void inject(UpdateUserAddressAty updateUserAddressAty);

    void inject(TagsActivity tagsActivity);

    void inject(UpdateStoreOtherInfoAty aty);

    void inject(MessageListAty messageListAty);

    void inject(WebBrowserAty webBrowserAty);

    void inject(OrderInfoActivity orderInfoActivity);

    /**
     * In the implementation this overload injects nothing, as do those for ChangeAccountAty,
     * HotPackageAty, LocateCityAty, ManagerAddressAty, MyCollectionsAty, OrderInfoActivity,
     * OrderListAty, RechargeAty, SearchAty, SelectAddressAty, WalletAty and WebBrowserAty.
     */
    void inject(AddressInfoAty addressInfoAty);

    void inject(RechargeAty rechargeAty);

    void inject(WalletAty walletAty);

    void inject(HotPackageAty hotPackageAty);

    void inject(OrderListAty orderListAty);

    void inject(SearchAty searchAty);

    void inject(MyCollectionsAty collectionsAty);

    void inject(LocateCityAty locateCityAty);

    void inject(ManagerAddressAty managerAddressAty);

    void inject(SelectAddressAty selectAddressAty);

    void inject(ChangeAccountAty changeAccountAty);
}
