/*
 * Implements ActivityComponet by wiring every provider and injector once in initialize, then
 * serving getters and inject calls from those fields. Values come from two sources. ActivityModule
 * supplies the Activity and its Context, which are cached per component. ApplicationComponet
 * supplies the application-wide objects, which are fetched through it on each get. Presenter and
 * helper providers built from these inputs go to per-screen members injectors, and each inject
 * overload delegates to its injector or to a no-op. Construction goes only through Builder, which
 * requires both inputs before build.
 */
package com.jh.frame.di.component;

import android.app.Activity;
import android.content.Context;

import com.jh.frame.common.LocationHelper;
import com.jh.frame.common.LoginManager;
import com.jh.frame.common.MarketConfig;
import com.jh.frame.common.UpdateManager;
import com.jh.frame.common.UpdateManagerFactory;
import com.jh.frame.di.module.ActivityModule;
import com.jh.frame.di.module.ActivityModule_ProvideActivityFactory;
import com.jh.frame.di.module.ActivityModule_ProvideContextFactory;
import com.jh.frame.mvp.presenter.AccountAtyImplFactory;
import com.jh.frame.mvp.presenter.AccountPresenter;
import com.jh.frame.mvp.presenter.AddressInfoAtyPresenterFactory;
import com.jh.frame.mvp.presenter.AddressPresenter;
import com.jh.frame.mvp.presenter.AlterAccountAtyImplFactory;
import com.jh.frame.mvp.presenter.CartModifyPresenter;
import com.jh.frame.mvp.presenter.CartModifyPresenterFactory;
import com.jh.frame.mvp.presenter.ContextAndDataFactory;
import com.jh.frame.mvp.presenter.ForgetPwdImpl;
import com.jh.frame.mvp.presenter.ForgetPwdImplFactory;
import com.jh.frame.mvp.presenter.GoodsClassicAtyPresenter;
import com.jh.frame.mvp.presenter.GoodsClassicAtyPresenterFactory;
import com.jh.frame.mvp.presenter.GoodsDetailPresenter;
import com.jh.frame.mvp.presenter.GuideView;
import com.jh.frame.mvp.presenter.HeadImgPresenter;
import com.jh.frame.mvp.presenter.MessageListPresenter;
import com.jh.frame.mvp.presenter.MessageListPresenterFactory;
import com.jh.frame.mvp.presenter.MessageUnreadPresenter;
import com.jh.frame.mvp.presenter.MessageUnreadPresenterFactory;
import com.jh.frame.mvp.presenter.OrderCommitPresenter;
import com.jh.frame.mvp.presenter.OrderCommitPresenterFactory;
import com.jh.frame.mvp.presenter.OrderDetailPresenter;
import com.jh.frame.mvp.presenter.OrderDetailPresenterFactory;
import com.jh.frame.mvp.presenter.OrderListPresenter;
import com.jh.frame.mvp.presenter.OrderListPresenterFactory;
import com.jh.frame.mvp.presenter.PayPresenter;
import com.jh.frame.mvp.presenter.PayPresenterFactory;
import com.jh.frame.mvp.presenter.CountDownHelper;
import com.jh.frame.mvp.presenter.RegisterImplFactory;
import com.jh.frame.mvp.presenter.SplashImplFactory;
import com.jh.frame.mvp.presenter.TagPresenter;
import com.jh.frame.mvp.presenter.TagsActivityPresenterFactory;
import com.jh.frame.mvp.presenter.VerifyCodeCountdown;
import com.jh.frame.mvp.presenter.VerifyCodeCountdownFactory;
import com.jh.frame.mvp.model.greendao.DaoSession;
import com.jh.frame.mvp.views.activity.AccountAty;
import com.jh.frame.mvp.views.activity.AccountAtyMembersInjector;
import com.jh.frame.mvp.views.activity.AddressInfoAty;
import com.jh.frame.mvp.views.activity.AddressInfoAty1;
import com.jh.frame.mvp.views.activity.AddressInfoAty1MembersInjector;
import com.jh.frame.mvp.views.activity.AlterAccountAty;
import com.jh.frame.mvp.views.activity.AlterAccountAtyMembersInjector;
import com.jh.frame.mvp.views.activity.ChangeAccountAty;
import com.jh.frame.mvp.views.activity.ForgetPwdAty;
import com.jh.frame.mvp.views.activity.ForgetPwdAtyMembersInjector;
import com.jh.frame.mvp.views.activity.GoodsClassicAty;
import com.jh.frame.mvp.views.activity.GoodsClassicAtyMembersInjector;
import com.jh.frame.mvp.views.activity.HomeAty;
import com.jh.frame.mvp.views.activity.HomeAtyMembersInjector;
import com.jh.frame.mvp.views.activity.HotPackageAty;
import com.jh.frame.mvp.views.activity.LocateCityAty;
import com.jh.frame.mvp.views.activity.LoginAty;
import com.jh.frame.mvp.views.activity.LoginAtyMembersInjector;
import com.jh.frame.mvp.views.activity.ManagerAddressAty;
import com.jh.frame.mvp.views.activity.MessageClassicAty;
import com.jh.frame.mvp.views.activity.MessageClassicAtyMembersInjector;
import com.jh.frame.mvp.views.activity.MessageListAty;
import com.jh.frame.mvp.views.activity.MessageListAtyInjector;
import com.jh.frame.mvp.views.activity.MyCollectionsAty;
import com.jh.frame.mvp.views.activity.NewOrderInfoActivity;
import com.jh.frame.mvp.views.activity.NewOrderInfoActivityInjector;
import com.jh.frame.mvp.views.activity.NewProductInfoActivity;
import com.jh.frame.mvp.views.activity.NewProductInfoActivityInjector;
import com.jh.frame.mvp.views.activity.OrderDetailInfoActivity;
import com.jh.frame.mvp.views.activity.OrderDetailInfoActivityInjector;
import com.jh.frame.mvp.views.activity.OrderInfoActivity;
import com.jh.frame.mvp.views.activity.OrderListAty;
import com.jh.frame.mvp.views.activity.PayAty;
import com.jh.frame.mvp.views.activity.PayAtyInjector;
import com.jh.frame.mvp.views.activity.RechargeAty;
import com.jh.frame.mvp.views.activity.RegisterAty;
import com.jh.frame.mvp.views.activity.RegisterAtyInjector;
import com.jh.frame.mvp.views.activity.SearchAty;
import com.jh.frame.mvp.views.activity.SelectAddressAty;
import com.jh.frame.mvp.views.activity.SetPayPasswordAty;
import com.jh.frame.mvp.views.activity.SetPayPasswordAtyInjector;
import com.jh.frame.mvp.views.activity.SplashAty;
import com.jh.frame.mvp.views.activity.SplashAtyInjector;
import com.jh.frame.mvp.views.activity.TagsActivity;
import com.jh.frame.mvp.views.activity.TagsActivityInjector;
import com.jh.frame.mvp.views.activity.UpdateStoreOtherInfoAty;
import com.jh.frame.mvp.views.activity.UpdateStoreOtherInfoAtyInjector;
import com.jh.frame.mvp.views.activity.UpdateUserAddressAty;
import com.jh.frame.mvp.views.activity.UpdateUserAddressAtyInjector;
import com.jh.frame.mvp.views.activity.UpdateUserLogoAty;
import com.jh.frame.mvp.views.activity.UpdateUserLogoAtyInjector;
import com.jh.frame.mvp.views.activity.WalletAty;
import com.jh.frame.mvp.views.activity.browser.WebBrowserAty;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponet implements ActivityComponet {
  /**
   * Activity-qualified Context from ActivityModule. It is wrapped in DoubleCheck, so the module's
   * factory is asked once per component and later gets return that first value.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Application-qualified Context pulled from ApplicationComponet. Only getApplicationContext
   * reads it, and no factory or injector here takes it.
   */
  private Provider<Context> getContextProvider;

  /**
   * Activity from ActivityModule, cached per component like provideContextProvider.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Forwards to ApplicationComponet. It is shared by the verify-code and splash factories, the
   * LoginAty and SplashAty injectors, and getSharepreferenceUtil.
   */
  private Provider<MarketConfig> getSharepreferenceUtilProvider;

  /**
   * LoginManager from ApplicationComponet. It is passed to seven presenter factories and to the
   * Home, Account, Register, SetPayPassword, UpdateUserLogo, UpdateUserAddress and
   * UpdateStoreOtherInfo injectors.
   */
  private Provider<LoginManager> getUserCenterProvider;

  /**
   * Only getLocationHelper reads it, and no injector here takes it.
   */
  private Provider<LocationHelper> getLocationHelperProvider;

  private Provider<VerifyCodeCountdown> verifyCodeCountdownProvider;

  private MembersInjector<LoginAty> loginAtyMembersInjector;

  /**
   * Holds a GuideView, supplied by SplashImplFactory and consumed by SplashAty's injector.
   */
  private Provider<GuideView> guideViewProvider;

  private MembersInjector<SplashAty> splashAtyMembersInjector;

  /**
   * Gets its Context from provideContextProvider rather than from ApplicationComponet, so it is
   * tied to this component's activity.
   */
  private Provider<UpdateManager> updateManagerProvider;

  /**
   * Feeds the HomeAty injector and the message list and message unread presenter factories.
   */
  private Provider<DaoSession> getDaoSessionProvider;

  private MembersInjector<HomeAty> homeAtyMembersInjector;

  /**
   * The type and factory names cross here: HeadImgPresenter comes from AccountAtyImplFactory and
   * AccountPresenter from AlterAccountAtyImplFactory. Both take the Activity context and
   * LoginManager.
   */
  private Provider<HeadImgPresenter> headImgPresenterProvider;

  private Provider<AccountPresenter> accountPresenterProvider;

  private MembersInjector<AccountAty> accountAtyMembersInjector;

  private Provider<CountDownHelper> countDownHelperProvider;

  private MembersInjector<RegisterAty> registerAtyMembersInjector;

  private MembersInjector<AlterAccountAty> alterAccountAtyMembersInjector;

  private Provider<ForgetPwdImpl> forgetPwdImplProvider;

  private MembersInjector<ForgetPwdAty> forgetPwdAtyMembersInjector;

  private Provider<AddressPresenter> addressPresenterProvider;

  private MembersInjector<AddressInfoAty1> addressInfoAty1MembersInjector;

  private MembersInjector<SetPayPasswordAty> setPayPasswordAtyMembersInjector;

  private MembersInjector<UpdateUserLogoAty> updateUserLogoAtyMembersInjector;

  private MembersInjector<UpdateUserAddressAty> updateUserAddressAtyMembersInjector;

  private MembersInjector<UpdateStoreOtherInfoAty> updateStoreOtherInfoAtyMembersInjector;

  private Provider<TagPresenter> tagPresenterProvider;

  private MembersInjector<TagsActivity> tagsActivityMembersInjector;

  private Provider<PayPresenter> payPresenterProvider;

  private MembersInjector<PayAty> payAtyMembersInjector;

  private Provider<MessageListPresenter> messageListPresenterProvider;

  private MembersInjector<MessageListAty> messageListAtyMembersInjector;

  /**
   * Supplied by ContextAndDataFactory from the Activity context and LoginManager.
   */
  private Provider<GoodsDetailPresenter> goodsDetailPresenterProvider;

  private Provider<CartModifyPresenter> cartModifyPresenterProvider;

  private MembersInjector<NewProductInfoActivity> newProductInfoActivityMembersInjector;

  private Provider<OrderCommitPresenter> orderCommitPresenterProvider;

  private MembersInjector<NewOrderInfoActivity> newOrderInfoActivityMembersInjector;

  private Provider<OrderDetailPresenter> orderDetailPresenterProvider;

  private Provider<OrderListPresenter> orderListPresenterProvider;

  private MembersInjector<OrderDetailInfoActivity> orderDetailInfoActivityMembersInjector;

  private Provider<MessageUnreadPresenter> messageUnreadPresenterProvider;

  private MembersInjector<MessageClassicAty> messageClassicAtyMembersInjector;

  private Provider<GoodsClassicAtyPresenter> goodsClassicAtyPresenterProvider;

  private MembersInjector<GoodsClassicAty> goodsClassicAtyMembersInjector;

  /**
   * Private, so only Builder.build creates a component, after its null checks. The assert runs
   * only when assertions are enabled, so build's checks are what stop a missing input.
   */
  private DaggerActivityComponet(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Set activityModule and applicationComponet on the returned Builder, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor and assigns every provider and injector field in dependency
   * order. Each create call receives the current value of a provider field, so that field must
   * already be assigned. Moving a line below its consumer would hand the consumer null.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck caches the module's Context after the first get, giving one Activity context per
    // component.
    this.provideContextProvider =
        DoubleCheck.provider(ActivityModule_ProvideContextFactory.create(builder.activityModule));
    // Copies builder.applicationComponet into its own field, so the provider no longer refers to
    // the Builder. Each get asks the application component again and throws NullPointerException
    // with the quoted message if it returns null.
    this.getContextProvider =
        new Factory<Context>() {
          private final ApplicationComponet applicationComponet = builder.applicationComponet;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                applicationComponet.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    // Not wrapped in DoubleCheck here. Whether an UpdateManager is reused across gets therefore
    // rests on UpdateManagerFactory itself.
    this.updateManagerProvider = UpdateManagerFactory.create(provideContextProvider);
    // Uses the same forwarding pattern as getContextProvider. The anonymous factories for
    // LocationHelper, LoginManager and DaoSession below follow it too.
    this.getSharepreferenceUtilProvider =
        new Factory<MarketConfig>() {
          private final ApplicationComponet applicationComponet = builder.applicationComponet;

          @Override
          public MarketConfig get() {
            return Preconditions.checkNotNull(
                applicationComponet.getSharepreferenceUtil(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getLocationHelperProvider =
        new Factory<LocationHelper>() {
          private final ApplicationComponet applicationComponet = builder.applicationComponet;

          @Override
          public LocationHelper get() {
            return Preconditions.checkNotNull(
                applicationComponet.getLocationHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getUserCenterProvider =
        new Factory<LoginManager>() {
          private final ApplicationComponet applicationComponet = builder.applicationComponet;

          @Override
          public LoginManager get() {
            return Preconditions.checkNotNull(
                applicationComponet.getUserCenter(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // This supplies a VerifyCodeCountdown; LoginAty receives it
    // along with the shared MarketConfig provider.
    this.verifyCodeCountdownProvider =
        VerifyCodeCountdownFactory.create(provideContextProvider, getSharepreferenceUtilProvider);
    this.loginAtyMembersInjector =
        LoginAtyMembersInjector.create(verifyCodeCountdownProvider, getSharepreferenceUtilProvider);
    // GuideView is built from the Activity context and MarketConfig. SplashAty's injector then
    // takes it together with the same MarketConfig provider.
    this.guideViewProvider =
        SplashImplFactory.create(provideContextProvider, getSharepreferenceUtilProvider);
    this.splashAtyMembersInjector =
        SplashAtyInjector.create(guideViewProvider, getSharepreferenceUtilProvider);
    // This must stay above homeAtyMembersInjector, messageListPresenterProvider and
    // messageUnreadPresenterProvider, which all take it.
    this.getDaoSessionProvider =
        new Factory<DaoSession>() {
          private final ApplicationComponet applicationComponet = builder.applicationComponet;

          @Override
          public DaoSession get() {
            return Preconditions.checkNotNull(
                applicationComponet.getDaoSession(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // HomeAty receives LoginManager, the activity-bound UpdateManager and DaoSession, and all
    // three providers are assigned above this line.
    this.homeAtyMembersInjector =
        HomeAtyMembersInjector.create(
            getUserCenterProvider, updateManagerProvider, getDaoSessionProvider);
    // Yields the AccountPresenter. It is reused by the AccountAty, AlterAccountAty,
    // UpdateUserLogoAty, UpdateUserAddressAty and UpdateStoreOtherInfoAty injectors.
    this.accountPresenterProvider =
        AlterAccountAtyImplFactory.create(provideContextProvider, getUserCenterProvider);
    this.headImgPresenterProvider =
        AccountAtyImplFactory.create(provideContextProvider, getUserCenterProvider);
    // AccountAty takes LoginManager, then AccountPresenter, then HeadImgPresenter, so both
    // presenter providers must exist before this line.
    this.accountAtyMembersInjector =
        AccountAtyMembersInjector.create(
            getUserCenterProvider, accountPresenterProvider, headImgPresenterProvider);
    // RegisterImplFactory yields the CountDownHelper from the Activity context and LoginManager,
    // and RegisterAty gets it alongside LoginManager.
    this.countDownHelperProvider =
        RegisterImplFactory.create(provideContextProvider, getUserCenterProvider);
    this.registerAtyMembersInjector =
        RegisterAtyInjector.create(countDownHelperProvider, getUserCenterProvider);
    this.alterAccountAtyMembersInjector =
        AlterAccountAtyMembersInjector.create(accountPresenterProvider);
    // ForgetPwdImpl depends only on the Activity context and feeds only ForgetPwdAty.
    this.forgetPwdImplProvider = ForgetPwdImplFactory.create(provideContextProvider);
    this.forgetPwdAtyMembersInjector = ForgetPwdAtyMembersInjector.create(forgetPwdImplProvider);
    // AddressPresenter is also taken by UpdateUserAddressAty's injector further down, which is why
    // it is assigned ahead of it.
    this.addressPresenterProvider =
        AddressInfoAtyPresenterFactory.create(provideContextProvider, getUserCenterProvider);
    this.addressInfoAty1MembersInjector =
        AddressInfoAty1MembersInjector.create(addressPresenterProvider);
    // This reuses countDownHelperProvider, so SetPayPasswordAty and RegisterAty draw CountDownHelper
    // from the same provider.
    this.setPayPasswordAtyMembersInjector =
        SetPayPasswordAtyInjector.create(countDownHelperProvider, getUserCenterProvider);
    // UpdateUserLogoAty takes the two account presenters in the reverse order to AccountAty:
    // HeadImgPresenter first, then AccountPresenter.
    this.updateUserLogoAtyMembersInjector =
        UpdateUserLogoAtyInjector.create(
            getUserCenterProvider, headImgPresenterProvider, accountPresenterProvider);
    // Combines LoginManager, AccountPresenter and AddressPresenter, all assigned earlier.
    this.updateUserAddressAtyMembersInjector =
        UpdateUserAddressAtyInjector.create(
            getUserCenterProvider, accountPresenterProvider, addressPresenterProvider);
    this.updateStoreOtherInfoAtyMembersInjector =
        UpdateStoreOtherInfoAtyInjector.create(getUserCenterProvider, accountPresenterProvider);
    // The tag and pay presenters each take the Activity context and LoginManager, and each feeds
    // exactly one injector.
    this.tagPresenterProvider =
        TagsActivityPresenterFactory.create(provideContextProvider, getUserCenterProvider);
    this.tagsActivityMembersInjector = TagsActivityInjector.create(tagPresenterProvider);
    this.payPresenterProvider =
        PayPresenterFactory.create(provideContextProvider, getUserCenterProvider);
    this.payAtyMembersInjector = PayAtyInjector.create(payPresenterProvider);
    // The message list presenter takes DaoSession instead of LoginManager.
    this.messageListPresenterProvider =
        MessageListPresenterFactory.create(provideContextProvider, getDaoSessionProvider);
    this.messageListAtyMembersInjector = MessageListAtyInjector.create(messageListPresenterProvider);
    // NewProductInfoActivity gets a GoodsDetailPresenter from ContextAndDataFactory plus a
    // CartModifyPresenter built from the Activity context alone.
    this.goodsDetailPresenterProvider =
        ContextAndDataFactory.create(provideContextProvider, getUserCenterProvider);
    this.cartModifyPresenterProvider = CartModifyPresenterFactory.create(provideContextProvider);
    this.newProductInfoActivityMembersInjector =
        NewProductInfoActivityInjector.create(
            goodsDetailPresenterProvider, cartModifyPresenterProvider);
    // OrderCommitPresenter needs only the Activity context and feeds only NewOrderInfoActivity.
    this.orderCommitPresenterProvider =
        OrderCommitPresenterFactory.create(provideContextProvider);
    this.newOrderInfoActivityMembersInjector =
        NewOrderInfoActivityInjector.create(orderCommitPresenterProvider);
    this.orderDetailPresenterProvider =
        OrderDetailPresenterFactory.create(provideContextProvider);
    // This OrderListPresenter goes only to OrderDetailInfoActivity
    // in this component.
    this.orderListPresenterProvider =
        OrderListPresenterFactory.create(provideContextProvider);
    // OrderDetailInfoActivity takes both order presenters, detail first, then list.
    this.orderDetailInfoActivityMembersInjector =
        OrderDetailInfoActivityInjector.create(
            orderDetailPresenterProvider, orderListPresenterProvider);
    // MessageUnreadPresenter also reads DaoSession, and MessageClassicAty's injector is its only
    // consumer.
    this.messageUnreadPresenterProvider =
        MessageUnreadPresenterFactory.create(provideContextProvider, getDaoSessionProvider);
    this.messageClassicAtyMembersInjector =
        MessageClassicAtyMembersInjector.create(messageUnreadPresenterProvider);
    // This is the last assignment. The GoodsClassicAty presenter needs only the Activity context.
    this.goodsClassicAtyPresenterProvider =
        GoodsClassicAtyPresenterFactory.create(provideContextProvider);
    this.goodsClassicAtyMembersInjector =
        GoodsClassicAtyMembersInjector.create(goodsClassicAtyPresenterProvider);
  }

  /**
   * The first call reaches ActivityModule through its factory, and later calls on this component
   * return that same Activity.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Returns the cached Activity context, which is the same object every activity-bound factory
   * here receives.
   */
  @Override
  public Context getActivityContext() {
    return provideContextProvider.get();
  }

  /**
   * Each call goes straight to updateManagerProvider, with no caching at this level.
   */
  @Override
  public UpdateManager getAppUpdateHelper() {
    return updateManagerProvider.get();
  }

  /**
   * Asks ApplicationComponet on every call, and a null from it surfaces here as
   * NullPointerException.
   */
  @Override
  public Context getApplicationContext() {
    return getContextProvider.get();
  }

  @Override
  public LocationHelper getLocationHelper() {
    // Forwarded on each call. Nothing is cached at this level, so changes made on the application
    // side are seen immediately.
    return getLocationHelperProvider.get();
  }

  @Override
  public MarketConfig getSharepreferenceUtil() {
    return getSharepreferenceUtilProvider.get();
  }

  @Override
  public LoginManager getUserCenter() {
    return getUserCenterProvider.get();
  }

  /**
   * The injector pulls a value from each of its providers at the moment of injection, so the
   * presenters reflect this component's Activity context.
   */
  @Override
  public void inject(AccountAty accountAty) {
    accountAtyMembersInjector.injectMembers(accountAty);
  }

  @Override
  public void inject(AddressInfoAty1 addressInfoAty) {
    addressInfoAty1MembersInjector.injectMembers(addressInfoAty);
  }

  /**
   * Unlike the AddressInfoAty1 overload above, the no-op injector returns without touching the
   * instance.
   */
  @Override
  public void inject(AddressInfoAty addressInfoAty) {
    MembersInjectors.noOp().injectMembers(addressInfoAty);
  }

  @Override
  public void inject(AlterAccountAty alterAccountAty) {
    alterAccountAtyMembersInjector.injectMembers(alterAccountAty);
  }

  @Override
  public void inject(ChangeAccountAty changeAccountAty) {
    // Same no-op as AddressInfoAty, so nothing is set on the ChangeAccountAty.
    MembersInjectors.noOp().injectMembers(changeAccountAty);
  }

  @Override
  public void inject(ForgetPwdAty forgetPwdAty) {
    forgetPwdAtyMembersInjector.injectMembers(forgetPwdAty);
  }

  @Override
  public void inject(GoodsClassicAty goodsClassicAty) {
    goodsClassicAtyMembersInjector.injectMembers(goodsClassicAty);
  }

  @Override
  public void inject(HomeAty homeAty) {
    // Supplies HomeAty with LoginManager, UpdateManager and DaoSession in one pass.
    homeAtyMembersInjector.injectMembers(homeAty);
  }

  @Override
  public void inject(HotPackageAty hotPackageAty) {
    MembersInjectors.noOp().injectMembers(hotPackageAty);
  }

  @Override
  public void inject(LocateCityAty locateCityAty) {
    MembersInjectors.noOp().injectMembers(locateCityAty);
  }

  @Override
  public void inject(LoginAty loginAty) {
    // LoginAty gets a VerifyCodeCountdown and MarketConfig.
    loginAtyMembersInjector.injectMembers(loginAty);
  }

  @Override
  public void inject(ManagerAddressAty managerAddressAty) {
    MembersInjectors.noOp().injectMembers(managerAddressAty);
  }

  @Override
  public void inject(MessageClassicAty messageClassicAty) {
    messageClassicAtyMembersInjector.injectMembers(messageClassicAty);
  }

  @Override
  public void inject(MessageListAty messageListAty) {
    // MessageListAty gets a MessageListPresenter drawn from the Activity context and DaoSession.
    messageListAtyMembersInjector.injectMembers(messageListAty);
  }

  @Override
  public void inject(MyCollectionsAty myCollectionsAty) {
    MembersInjectors.noOp().injectMembers(myCollectionsAty);
  }

  @Override
  public void inject(NewOrderInfoActivity newOrderInfoActivity) {
    newOrderInfoActivityMembersInjector.injectMembers(newOrderInfoActivity);
  }

  @Override
  public void inject(NewProductInfoActivity newProductInfoActivity) {
    // Fills both the goods detail and cart modify presenters.
    newProductInfoActivityMembersInjector.injectMembers(newProductInfoActivity);
  }

  @Override
  public void inject(OrderDetailInfoActivity orderDetailInfoActivity) {
    orderDetailInfoActivityMembersInjector.injectMembers(orderDetailInfoActivity);
  }

  @Override
  public void inject(OrderInfoActivity orderInfoActivity) {
    MembersInjectors.noOp().injectMembers(orderInfoActivity);
  }

  @Override
  public void inject(OrderListAty orderListAty) {
    // OrderListAty gets nothing injected. The OrderListPresenter provider built in initialize is
    // not used by this overload.
    MembersInjectors.noOp().injectMembers(orderListAty);
  }

  @Override
  public void inject(PayAty payAty) {
    payAtyMembersInjector.injectMembers(payAty);
  }

  @Override
  public void inject(RechargeAty rechargeAty) {
    // No-op, like the other screens without an injector field.
    MembersInjectors.noOp().injectMembers(rechargeAty);
  }

  @Override
  public void inject(RegisterAty registerAty) {
    registerAtyMembersInjector.injectMembers(registerAty);
  }

  @Override
  public void inject(SearchAty searchAty) {
    MembersInjectors.noOp().injectMembers(searchAty);
  }

  @Override
  public void inject(SelectAddressAty selectAddressAty) {
    MembersInjectors.noOp().injectMembers(selectAddressAty);
  }

  @Override
  public void inject(SetPayPasswordAty setPayPasswordAty) {
    setPayPasswordAtyMembersInjector.injectMembers(setPayPasswordAty);
  }

  @Override
  public void inject(SplashAty splashAty) {
    // SplashAty gets a GuideView and MarketConfig.
    splashAtyMembersInjector.injectMembers(splashAty);
  }

  @Override
  public void inject(TagsActivity tagsActivity) {
    tagsActivityMembersInjector.injectMembers(tagsActivity);
  }

  @Override
  public void inject(UpdateStoreOtherInfoAty aty) {
    updateStoreOtherInfoAtyMembersInjector.injectMembers(aty);
  }

  @Override
  public void inject(UpdateUserAddressAty updateUserAddressAty) {
    // Fills LoginManager, AccountPresenter and AddressPresenter.
    updateUserAddressAtyMembersInjector.injectMembers(updateUserAddressAty);
  }

  @Override
  public void inject(UpdateUserLogoAty updateUserLogoAty) {
    updateUserLogoAtyMembersInjector.injectMembers(updateUserLogoAty);
  }

  @Override
  public void inject(WalletAty walletAty) {
    // No-op, so WalletAty sees no injected values.
    MembersInjectors.noOp().injectMembers(walletAty);
  }

  @Override
  public void inject(WebBrowserAty webBrowserAty) {
    // No-op, so WebBrowserAty sees no injected values.
    MembersInjectors.noOp().injectMembers(webBrowserAty);
  }

  /**
   * Collects the two required inputs. Each setter returns this for chaining and rejects null at
   * once, and calling a setter again replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponet applicationComponet;

    private Builder() {}

    /**
     * Checks both inputs before constructing. For example, builder().activityModule(m).build()
     * without an application component throws IllegalStateException with ApplicationComponet's
     * canonical name followed by " must be set". The module is checked first, so with neither
     * input set the message names ActivityModule.
     */
    public ActivityComponet build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponet == null) {
        throw new IllegalStateException(
            ApplicationComponet.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponet(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null module fails
      // here rather than in build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponet(ApplicationComponet applicationComponet) {
      // A null application component also fails immediately with NullPointerException.
      this.applicationComponet = Preconditions.checkNotNull(applicationComponet);
      return this;
    }
  }
}
