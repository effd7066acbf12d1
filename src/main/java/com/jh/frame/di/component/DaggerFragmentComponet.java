/*
 * Builds the fragment-level object graph from an application component and a FragmentModule
 * supplied through its Builder. initialize wires providers and member injectors, and each inject
 * overload then fills the fields of one supported fragment type. Values owned by the application
 * component are reached through small Factory adapters that call it on every get and reject a null
 * result, while the activity Context from FragmentModule is cached once per component instance by
 * DoubleCheck. Presenter factories are built over these two sources, and member injectors receive
 * providers rather than values. Fragments with nothing to inject go through Dagger's no-op
 * injector.
 */
package com.jh.frame.di.component;

import android.content.Context;

import com.jh.frame.common.LocationHelper;
import com.jh.frame.common.LoginManager;
import com.jh.frame.common.MarketConfig;
import com.jh.frame.di.module.FragmentModule;
import com.jh.frame.di.module.FragmentModule_ProvideContextFactory;
import com.jh.frame.mvp.presenter.CartListPresenter;
import com.jh.frame.mvp.presenter.CartListPresenterFactory;
import com.jh.frame.mvp.presenter.CartModifyPresenter;
import com.jh.frame.mvp.presenter.CartModifyPresenterFactory;
import com.jh.frame.mvp.presenter.DataPresenter;
import com.jh.frame.mvp.presenter.DataPresenterFactory;
import com.jh.frame.mvp.presenter.MessageUnreadPresenter;
import com.jh.frame.mvp.presenter.MessageUnreadPresenterFactory;
import com.jh.frame.mvp.presenter.OrderListPresenter;
import com.jh.frame.mvp.presenter.OrderListPresenterFactory;
import com.jh.frame.mvp.presenter.ProductListPresenter;
import com.jh.frame.mvp.presenter.ProductListPresenterFactory;
import com.jh.frame.mvp.model.greendao.DaoSession;
import com.jh.frame.mvp.views.fragment.AccountFragment;
import com.jh.frame.mvp.views.fragment.AccountFragmentMembersInjector;
import com.jh.frame.mvp.views.fragment.ClassifyFragment;
import com.jh.frame.mvp.views.fragment.FindFragment;
import com.jh.frame.mvp.views.fragment.GoodsClassifyFragment;
import com.jh.frame.mvp.views.fragment.HomeFragment;
import com.jh.frame.mvp.views.fragment.HomeFragmentMembersInjector;
import com.jh.frame.mvp.views.fragment.HomeNewFragment;
import com.jh.frame.mvp.views.fragment.HomeNewFragmentMembersInjector;
import com.jh.frame.mvp.views.fragment.HotPackageFragment;
import com.jh.frame.mvp.views.fragment.NewOrderListFragment;
import com.jh.frame.mvp.views.fragment.NewOrderListFragmentMembersInjector;
import com.jh.frame.mvp.views.fragment.NewProductListFragment;
import com.jh.frame.mvp.views.fragment.NewProductListFragmentMembersInjector;
import com.jh.frame.mvp.views.fragment.NewShoppingCartFragment;
import com.jh.frame.mvp.views.fragment.NewShoppingCartFragmentMembersInjector;
import com.jh.frame.mvp.views.fragment.OrderListFragment;
import com.jh.frame.mvp.views.fragment.ProductFragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponet implements FragmentComponet {
    private MembersInjector<HomeFragment> homeFragmentMembersInjector;

    private MembersInjector<AccountFragment> accountFragmentMembersInjector;

    private MembersInjector<NewProductListFragment> newProductListFragmentMembersInjector;

    private Provider<DataPresenter> dataPresenterProvider;

    private Provider<MessageUnreadPresenter> messageUnreadPresenterProvider;

    private MembersInjector<HomeNewFragment> homeNewFragmentMembersInjector;

    private MembersInjector<NewShoppingCartFragment> newShoppingCartFragmentMembersInjector;

    private Provider<CartListPresenter> cartListPresenterProvider;

    private MembersInjector<NewOrderListFragment> newOrderListFragmentMembersInjector;

    private Provider<OrderListPresenter> orderListPresenterProvider;

    private Provider<ProductListPresenter> productListPresenterProvider;

    private Provider<CartModifyPresenter> cartModifyPresenterProvider;

    private Provider<LocationHelper> getLocationHelperProvider;

    /**
     * There are two Context providers: this one delegates to the application component, while
     * provideContextProvider comes from FragmentModule; getContext returns this one and
     * getActivityContext returns the other.
     */
    private Provider<Context> getContextProvider;

    private Provider<LoginManager> getUserCenterProvider;

    private Provider<Context> provideContextProvider;

    private Provider<MarketConfig> getSharepreferenceUtilProvider;

    private Provider<DaoSession> getDaoSessionProvider;

    private DaggerFragmentComponet(Builder builder) {
        // The assert is active only with assertions enabled; build has already checked both
        // required inputs.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each create call receives whatever provider object the field holds at
     * that moment, so a provider must be assigned before any factory or injector that takes it, or
     * that consumer would hold null.
     */
    private void initialize(final Builder builder) {

        // Calls applicationComponet.getContext on each get and adds no caching of its own; with
        // DaggerApplicationComponet behind it, that call returns one DoubleCheck-held instance.
        this.getContextProvider =
                new Factory<Context>() {
                    private final ApplicationComponet applicationComponet = builder.applicationComponet;

                    @Override
                    public Context get() {
                        // A null from the application component throws a NullPointerException with
                        // this message instead of reaching a consumer.
                        return Preconditions.checkNotNull(applicationComponet.getContext(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        // DoubleCheck makes this provider return the same activity Context for the life of this
        // component, and every presenter factory below is given this Context rather than the
        // application one.
        this.provideContextProvider = DoubleCheck.provider(FragmentModule_ProvideContextFactory.create(builder.fragmentModule));

        this.getUserCenterProvider =
                new Factory<LoginManager>() {
                    private final ApplicationComponet applicationComponet = builder.applicationComponet;

                    @Override
                    public LoginManager get() {
                        return Preconditions.checkNotNull(applicationComponet.getUserCenter(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.accountFragmentMembersInjector = AccountFragmentMembersInjector.create(getUserCenterProvider);

        this.getSharepreferenceUtilProvider =
                new Factory<MarketConfig>() {
                    private final ApplicationComponet applicationComponet = builder.applicationComponet;

                    @Override
                    public MarketConfig get() {
                        return Preconditions.checkNotNull(applicationComponet.getSharepreferenceUtil(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.getLocationHelperProvider =
                new Factory<LocationHelper>() {
                    private final ApplicationComponet applicationComponet = builder.applicationComponet;

                    @Override
                    public LocationHelper get() {
                        return Preconditions.checkNotNull(applicationComponet.getLocationHelper(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Needs both the MarketConfig and LocationHelper adapters, which is why those two are
        // assigned just above.
        this.homeFragmentMembersInjector = HomeFragmentMembersInjector.create(getSharepreferenceUtilProvider, getLocationHelperProvider);

        // The presenter factories are not wrapped in DoubleCheck, so this component keeps no
        // presenter instance; this one provider object is reused by both the product list and
        // shopping cart injectors.
        this.cartModifyPresenterProvider = CartModifyPresenterFactory.create(provideContextProvider);

        this.productListPresenterProvider = ProductListPresenterFactory.create(provideContextProvider);

        this.newProductListFragmentMembersInjector =
                NewProductListFragmentMembersInjector.create(cartModifyPresenterProvider, productListPresenterProvider);

        // Combines the activity Context with the MarketConfig adapter, so it must follow both of
        // those assignments.
        this.dataPresenterProvider =
                DataPresenterFactory.create(provideContextProvider, getSharepreferenceUtilProvider);

        // Must be assigned before messageUnreadPresenterProvider, which takes it as an
        // argument.
        this.getDaoSessionProvider = new Factory<DaoSession>() {
            private final ApplicationComponet applicationComponet = builder.applicationComponet;

            @Override
            public DaoSession get() {
                return Preconditions.checkNotNull(applicationComponet.getDaoSession(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.messageUnreadPresenterProvider =
                MessageUnreadPresenterFactory.create(provideContextProvider, getDaoSessionProvider);

        // HomeNewFragment draws on the most providers; all five, including both presenter
        // providers, must already be assigned when this line runs.
        this.homeNewFragmentMembersInjector =
                HomeNewFragmentMembersInjector.create(
                        dataPresenterProvider,
                        messageUnreadPresenterProvider,
                        getSharepreferenceUtilProvider,
                        getLocationHelperProvider,
                        getUserCenterProvider);

        // Reuses the LoginManager adapter created for AccountFragment, so both fragments see
        // whatever the application component returns from getUserCenter.
        this.cartListPresenterProvider = CartListPresenterFactory.create(provideContextProvider, getUserCenterProvider);

        this.newShoppingCartFragmentMembersInjector =
                NewShoppingCartFragmentMembersInjector.create(
                        getUserCenterProvider, cartModifyPresenterProvider, cartListPresenterProvider);

        this.orderListPresenterProvider = OrderListPresenterFactory.create(provideContextProvider);

        // NewOrderListFragment needs only the order list presenter; OrderListFragment, handled by
        // the last inject method, gets nothing.
        this.newOrderListFragmentMembersInjector = NewOrderListFragmentMembersInjector.create(orderListPresenterProvider);
    }

    @Override
    public Context getContext() {
        return getContextProvider.get();
    }

    /**
     * Returns the cached Context built from the FragmentModule alone; unlike getContext, it does
     * not call the application component.
     */
    @Override
    public Context getActivityContext() {
        return provideContextProvider.get();
    }

    @Override
    public void inject(AccountFragment accountFragment) {
        accountFragmentMembersInjector.injectMembers(accountFragment);
    }

    @Override
    public void inject(FindFragment findFragment) {
        // FindFragment has no injected members, so the no-op injector leaves it unchanged; the
        // same holds for each other noOp overload below.
        MembersInjectors.noOp().injectMembers(findFragment);
    }

    @Override
    public void inject(HomeNewFragment fragment) {
        homeNewFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(HotPackageFragment fragment) {
        MembersInjectors.noOp().injectMembers(fragment);
    }

    @Override
    public void inject(NewOrderListFragment fragment) {
        newOrderListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ClassifyFragment fragment) {
        MembersInjectors.noOp().injectMembers(fragment);
    }

    @Override
    public void inject(GoodsClassifyFragment fragment) {
        MembersInjectors.noOp().injectMembers(fragment);
    }

    @Override
    public void inject(HomeFragment fragment) {
        homeFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(NewProductListFragment fragment) {
        newProductListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ProductFragment fragment) {
        MembersInjectors.noOp().injectMembers(fragment);
    }

    @Override
    public void inject(NewShoppingCartFragment newShoppingCartFragment) {
        newShoppingCartFragmentMembersInjector.injectMembers(newShoppingCartFragment);
    }

    @Override
    public void inject(OrderListFragment fragment) {
        MembersInjectors.noOp().injectMembers(fragment);
    }

    public static final class Builder {
        private FragmentModule fragmentModule;

        private ApplicationComponet applicationComponet;

        private Builder() {
        }

        /**
         * Both inputs are required; build throws IllegalStateException naming whichever is
         * missing, with fragmentModule checked first.
         */
        public FragmentComponet build() {
            if (fragmentModule == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponet == null) {
                throw new IllegalStateException(ApplicationComponet.class.getCanonicalName() + " must be set");
            }
            return new DaggerFragmentComponet(this);
        }

        /**
         * Null is rejected here with a NullPointerException; a second call replaces the module set
         * earlier.
         */
        public Builder fragmentModule(FragmentModule fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public Builder applicationComponet(ApplicationComponet applicationComponet) {
            // Same null rule; every adapter Factory in initialize reads this field once, keeping
            // the reference it saw when it was created.
            this.applicationComponet = Preconditions.checkNotNull(applicationComponet);
            return this;
        }
    }
}
