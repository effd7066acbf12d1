/*
 * Hosts a swipeable banner pager with a row of page indicators, fed through
 * HomeBannerPagerAdapter. The adapter is given both the pager and the indicator layout and is also
 * registered as the page-change listener, so it sees page switches; bind hands it a new banner
 * list.
 */
package com.jh.frame.mvp.views.adapter.holder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.HomeBannerBean;
import com.jh.frame.mvp.views.adapter.HomeBannerPagerAdapter;

import java.util.ArrayList;

public class BannerHolder extends GenericHolder {

    private ViewPager bannerPager;
    private LinearLayout indicators;
    private HomeBannerPagerAdapter bannerAdapter;

    public BannerHolder(View itemView) {
        super(itemView);
        bannerPager = (ViewPager) itemView.findViewById(R.id.viewPager);
        indicators = (LinearLayout) itemView.findViewById(R.id.indicators);
        bannerAdapter = new HomeBannerPagerAdapter(bannerPager, indicators);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.addOnPageChangeListener(bannerAdapter);
        // The default logo drawable is set as the pager's own background.
        bannerPager.setBackgroundDrawable(itemView.getResources().getDrawable(R.mipmap.default_logo));
    }

    public void setBanners(ArrayList<HomeBannerBean> banners) {
        bannerAdapter.setItems(banners);
    }

    @Override
    public void bind(Object object) {
        setBanners((ArrayList<HomeBannerBean>) object);
    }
}
