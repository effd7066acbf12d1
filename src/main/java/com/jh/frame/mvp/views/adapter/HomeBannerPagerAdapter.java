/*
 * Drives a looping banner pager plus a row of indicator dots. setItems copies the banners into the
 * adapter's own list and calls notifyDataSetChanged, which rebuilds the dots first and then lets
 * LoopPagerAdapter refresh the pages. getPageView builds or reuses a page that shows the banner
 * image and opens the banner's action on tap. onRealPageSelected moves the active dot from the
 * previous page to the new one, and currentPage carries that previous index between calls.
 */
package com.jh.frame.mvp.views.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.jh.frame.R;
import com.jh.frame.common.IntentResolver;
import com.jh.frame.mvp.model.bean.HomeBannerBean;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerPagerAdapter extends LoopPagerAdapter {
    private final List<HomeBannerBean> items;
    private final ViewGroup indicatorContainer;
    /**
     * Index of the dot now shown as active; reset to 0 whenever the dots are rebuilt.
     */
    private int currentPage;

    public HomeBannerPagerAdapter(ViewPager viewPager, ViewGroup indicatiorContainer) {
        super(viewPager);
        this.indicatorContainer = indicatiorContainer;
        items = new ArrayList<>();
    }

    private void rebuildIndicators() {
        // Dots are rebuilt only when their count no longer matches the banners. One or no banner
        // removes the old dots and makes none.
        if (items.size() <= 1) indicatorContainer.removeAllViews();
        // Example: three banners replaced by three others keep the old dots and currentPage, while
        // three replaced by five rebuild five dots.
        if (indicatorContainer.getChildCount() == items.size() || items.size() <= 1) return;

        indicatorContainer.removeAllViews();
        // The old selected index may be past the new dots.
        currentPage = 0;

        final Resources resources = indicatorContainer.getResources();
        final int indicatorSize = resources.getDimensionPixelOffset(R.dimen.indicator_size);
        final int indicatorMargin = resources.getDimensionPixelOffset(R.dimen.indicator_margin);
        // One dot per page, each spaced by a left margin and centred. setAlpha here takes 0–255,
        // so 180 draws the dot partly see-through.
        for (int i = 0; i < getPageCount(); i++) {
            ImageView indicator = new ImageView(indicatorContainer.getContext());
            indicator.setAlpha(180);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize,indicatorSize);
            params.setMargins(indicatorMargin,0,0,0);
            params.gravity = Gravity.CENTER;
            indicator.setLayoutParams(params);
            // The selector drawable supplies the look of the activated dot, which
            // onRealPageSelected switches.
            indicator.setImageDrawable(resources.getDrawable(R.drawable.selector_indicator));
            indicatorContainer.addView(indicator);
        }
    }

    public static class BannerViewHolder {
        ImageView imageView;
    }

    @Override
    public int getPageCount() {
        return items.size();
    }

    @Override
    public View getPageView(int position, View convertView, final ViewGroup container) {
        BannerViewHolder viewHolder = null;
        // The holder is stored under the glide_tag key rather than the plain view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).
                    inflate(R.layout.item_viewpager, container, false);
            viewHolder = new BannerViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.ivBanner);
            convertView.setTag(R.id.glide_tag, viewHolder);
        } else {
            viewHolder = (BannerViewHolder) convertView.getTag(R.id.glide_tag);
        }

        //bind viewholder
        final HomeBannerBean bean = items.get(position);
        Glide.with(container.getContext()).load(bean.getImgUrl()).centerCrop().into(viewHolder.imageView);
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null intent means the action URL resolved to nothing, so the tap is ignored.
                Intent it = IntentResolver.resolveIntent(container.getContext(), bean.getActionUrl());
                if (it != null) {
                    container.getContext().startActivity(it);
                }
            }
        });
        return convertView;
    }

    @Override
    public Object getPageData(int position) {
        return getBanner(position);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not reach the pager until setItems is called again.
     */
    public void setItems(List<HomeBannerBean> banners) {
        items.clear();
        items.addAll(banners);
        notifyDataSetChanged();
    }

    @Override
    public void onRealPageSelected(int position) {
        // View.setActivated exists from API 11, so older devices skip the dots and only track
        // currentPage. Both indexes are looked up among the dots, so this expects a dot at the old
        // and the new page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            indicatorContainer.getChildAt(currentPage).setActivated(false);
            indicatorContainer.getChildAt(position).setActivated(true);
        }
        currentPage = position;
    }

    public HomeBannerBean getBanner(int position) { return items.get(position);}

    @Override
    public void notifyDataSetChanged() {
        // Dots are rebuilt before the pages refresh so that they match the new item count.
        rebuildIndicators();
        super.notifyDataSetChanged();
    }
}
