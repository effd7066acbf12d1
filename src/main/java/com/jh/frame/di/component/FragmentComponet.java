/*
 * Declares what the fragment-scoped component offers: an inject method for each fragment type to
 * fill that fragment's fields, and two Context getters told apart by ContextLife qualifiers.
 */
package com.jh.frame.di.component;

import android.content.Context;

import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.di.scope.FragmentScope;
import com.jh.frame.mvp.views.fragment.AccountFragment;
import com.jh.frame.mvp.views.fragment.ClassifyFragment;
import com.jh.frame.mvp.views.fragment.FindFragment;
import com.jh.frame.mvp.views.fragment.GoodsClassifyFragment;
import com.jh.frame.mvp.views.fragment.HomeFragment;
import com.jh.frame.mvp.views.fragment.HomeNewFragment;
import com.jh.frame.mvp.views.fragment.HotPackageFragment;
import com.jh.frame.mvp.views.fragment.NewOrderListFragment;
import com.jh.frame.mvp.views.fragment.NewProductListFragment;
import com.jh.frame.mvp.views.fragment.NewShoppingCartFragment;
import com.jh.frame.mvp.views.fragment.OrderListFragment;
import com.jh.frame.mvp.views.fragment.ProductFragment;

@FragmentScope
public interface FragmentComponet {

    /**
     * Overloads are chosen by the argument's static type at compile time, so injecting a fragment
     * through a supertype variable uses that supertype's overload.
     */
    void inject(AccountFragment accountFragment);

    void inject(HomeFragment homeFragment);

    void inject(NewShoppingCartFragment shoppingCartFragment);

    void inject(ClassifyFragment classifyFragment);

    void inject(NewProductListFragment newProductListFragment);

    void inject(FindFragment findFragment);

    void inject(GoodsClassifyFragment goodsClassifyFragment);

    void inject(OrderListFragment orderListFragment);

    void inject(ProductFragment productFragment);

    void inject(HomeNewFragment fragment);

    void inject(HotPackageFragment fragment);

    @ContextLife("Application")
    Context getContext();

    @ContextLife("Activity")
    Context getActivityContext();

    void inject(NewOrderListFragment fragment);
}
