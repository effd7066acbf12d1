/*
 * Shows the user's orders as four tabs in a ViewPager linked to a TabLayout. setupListeners builds
 * one NewOrderListFragment per title. It passes each fragment its tab position as an int argument
 * keyed by the fragment's simple class name, then hands titles and fragments together to
 * TitlePagerAdapter.
 */
package com.jh.frame.mvp.views.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.base.BaseFragment;
import com.jh.frame.mvp.views.adapter.TitlePagerAdapter;
import com.jh.frame.mvp.views.fragment.NewOrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表页
 */
public class OrderListAty extends BaseActivity {

    @BindView(R.id.tabLayout) protected TabLayout tabLayout;
    @BindView(R.id.viewPager) protected ViewPager viewPager;

    private TitlePagerAdapter pagerAdapter;
    /**
     * Filled in setupListeners; its order fixes the position index each fragment receives.
     */
    private List<String> tabTitles = new ArrayList<>();

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_order_list);
    }

    @Override
    public void setupListeners() {
        // 初始化标题
        this.tabTitles.add("全部");
        this.tabTitles.add("待付款");
        this.tabTitles.add("待发货");
        this.tabTitles.add("待收货");

        // 初始化fragments
        List<BaseFragment> fragments = new ArrayList<>();
        // Position i runs from 0 to 3 in the order of tabTitles, so 0 is "全部" and 3 is "待收货".
        for (int i = 0; i < this.tabTitles.size(); i++) {
            BaseFragment fragment = new NewOrderListFragment();

            // 传参
            Bundle bundle = new Bundle();
            bundle.putInt(NewOrderListFragment.class.getSimpleName(), i);
            fragment.setArguments(bundle);

            fragments.add(fragment);
        }

        // 初始化标题栏
        this.pagerAdapter = new TitlePagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(pagerAdapter);
        // Tabs are linked before the data is set, so notifyDataSetChanged below is what makes the
        // titles and pages appear.
        this.tabLayout.setupWithViewPager(viewPager);

        // 设置fragments
        this.pagerAdapter.setData(this.tabTitles, fragments);
        this.pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void setupToolbar() {
        component.inject(this);
    }

    @Override
    public void setupStatus() {
    }

    @Override
    public void setupParams() {
        toolBar.setTitle("我的订单");
    }
}
