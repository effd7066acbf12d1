/*
 * Shows the user's hot packages on three swipeable pages, each with a title tab. setupListeners
 * connects the adapter, the pager and the tabs, and loadData then fills the adapter with one
 * HotPackageFragment per title.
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
import com.jh.frame.mvp.views.fragment.HotPackageFragment;

import java.util.ArrayList;

public class HotPackageAty extends BaseActivity {
    @BindView(R.id.tabLayout) protected TabLayout tabLayout;
    @BindView(R.id.viewPager) protected ViewPager viewPager;
    /**
     * Created in setupListeners; loadData uses it, so setupListeners must run first.
     */
    private TitlePagerAdapter pagerAdapter;

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_hot_package);
    }

    @Override
    public void setupListeners() {
        pagerAdapter = new TitlePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void loadData() {
        // The titles and the fragments share the loop index, so "type" is 0 for not used, 1 for
        // expired and 2 for used, matching the tab order.
        int[] titleResIds = {R.string.hot_package_not_use, R.string.hot_package_expired, R.string.hot_package_used};
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < titleResIds.length; i++) {
            titles.add(getString(titleResIds[i]));
            HotPackageFragment fragment = new HotPackageFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("type", i);
            fragment.setArguments(arguments);
            fragments.add(fragment);
        }
        // The adapter is notified after the data is replaced so the pager and the tab layout
        // rebuild their pages.
        pagerAdapter.setData(titles, fragments);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setupToolbar() {
        // Injects the dependencies; the toolbar title is set separately in setupParams.
        component.inject(this);
    }

    @Override
    public void setupStatus() {
    }

    @Override
    public void setupParams() {
        toolBar.setTitle(R.string.my_red_packet);
    }
}
