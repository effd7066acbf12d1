/*
 * Lays out the home screen as one RecyclerView list: fixed section rows (banner, menu, notice,
 * classic block, product group header) followed by one row per product. computePositions turns the
 * current response into the adapter position of each section. getItemViewType maps a position to a
 * type 0–5 by comparing it with those positions, and bindViewHolder hands each holder the slice of
 * response data it needs. Until setResponse supplies data, only the menu and classic rows exist.
 * In a GridLayoutManager the section rows span the full width, while products fill one cell each.
 */
package com.jh.frame.mvp.views.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jh.frame.R;
import com.jh.frame.mvp.model.response.HomeResponse;
import com.jh.frame.mvp.views.adapter.holder.BannerHolder;
import com.jh.frame.mvp.views.adapter.holder.BindableHolder;
import com.jh.frame.mvp.views.adapter.holder.ClassicBannerHolder;
import com.jh.frame.mvp.views.adapter.holder.EmptyHolder;
import com.jh.frame.mvp.views.adapter.holder.GoodsItemHolder;
import com.jh.frame.mvp.views.adapter.holder.MenuHolder;
import com.jh.frame.mvp.views.adapter.holder.NoticeHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter2 extends RecyclerView.Adapter {

    /**
     * Each index holds the adapter position of its section, or -1 when the section is absent. -1
     * never matches a position, so an absent section gets no row.
     */
    private int bannerIndex = -1;
    private int menuIndex =  -1;
    private int noticeIndex = -1;
    private int classicIndex = -1;
    /**
     * Positions of product group headers. computePositions adds at most one, so products run from
     * that header plus one to the end of the list.
     */
    private final List<Integer> productHeaderPositions = new ArrayList<>();

    private HomeResponse response;

    public HomeAdapter2() {
        computePositions();
    }

    /**
     * Recomputes every section position from scratch and then refreshes the whole list. Example
     * with banners, notices and 3 products: banner 0, menu 1, notice 2, classic 3, header 4, and
     * products at 5, 6 and 7.
     */
    private void computePositions() {
        productHeaderPositions.clear();
        bannerIndex = -1;
        menuIndex =  -1;
        noticeIndex = -1;
        classicIndex = -1;

        // With no response data, only the menu at 0 and the classic block at 1 are shown, which
        // matches the base count of 2 in getItemCount.
        if ( (response == null) || (response.retObj == null)) {
            menuIndex = 0;
            classicIndex =1;
        }
        else {
            HomeResponse.HomeData data = response.retObj;
            //banner
            if (data.banners != null && data.banners.size() > 0) {
                // From -1 this gives 0, so the banner, when present, is always the first row.
                bannerIndex +=1;
            }

            //menu
            menuIndex = bannerIndex +1;

            //notice
            if (data.notices != null && data.notices.size() > 0) {
                noticeIndex = menuIndex+1;
            }

            if (noticeIndex >=0 ) {
                classicIndex = noticeIndex+1;
            }

            if (classicIndex < 0) {
                classicIndex = menuIndex + 1; //no notice: classic follows the menu
            }

            if (data.products != null && data.products.size() > 0) {
                // In this branch classicIndex is always at least 1, so the header always lands
                // right after the classic row and the notice and menu fallbacks are not reached.
                int productHeaderIndex = classicIndex > 0 ? (classicIndex+1) : noticeIndex > 0 ? (noticeIndex +1) : (menuIndex +1);
                productHeaderPositions.add(productHeaderIndex); //first group header
            }
        }

        // Called from the constructor and from setResponse, so every new response redraws all
        // rows.
        notifyDataSetChanged();
    }


    /**
     * Scans the headers from last to first and returns the index of the last header at or before
     * the position.
     */
    private int findSectionIndex(int position){
        for (int i = productHeaderPositions.size()-1;i>=0;i--){
            if (position >= productHeaderPositions.get(i)) {
                return i ;
            }
        }
        return 1;
    }

    /**
     * Turns an adapter position into an index into products by subtracting the header position
     * plus one for the header itself. With the header at 4, position 5 maps to product 0 and
     * position 7 to product 2.
     */
    private int toProductPosition(int position) {
        int section = findSectionIndex(position);
        return position - productHeaderPositions.get(section) - 1;
    }

    /**
     * Types 0 to 4 are full-width section rows; only type 5, a product, is not.
     */
    private  boolean isHeaderType(int itemType) {
        return ((itemType == 0) //banner
                || (itemType == 1) //menu
                || (itemType == 2) //notice
                || (itemType == 3) //classic
                || (itemType == 4) //product group header
        );
    }

    /**
     * 此方法用于创建不同的holder
     * @param parent
     * @param viewType
     * @return
     */
    public BindableHolder createItemHolder(ViewGroup parent, int viewType) {
        // Each view type gets its own holder class and layout, and each layout is inflated with no
        // parent.
        BindableHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new BannerHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.view_home_frg_header_banner, null));
                break;
            case 1:
                holder = new MenuHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.view_home_frg_header_menu, null));
                break;
            case 2:
                holder = new NoticeHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.view_home_frg_header_notice, null));
                break;
            case 3:
                holder = new ClassicBannerHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.frg_home_classic, null));
                break;
            case 4: //product group
                holder = new EmptyHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.view_home_frg_header_group, null));
                break;
            case 5:
                holder = new GoodsItemHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_goods_info2, null));
                break;
        }

        return holder;
    }

    /**
     * Replaces the data and recomputes all section positions; the response is kept by reference.
     */
    public void setResponse(HomeResponse response) {
        this.response = response;
        computePositions();
    }

    /**
     * Menu, classic and group header holders get null because they draw nothing from the response.
     * Banner and notice holders get their whole lists, and a product row gets its own product.
     */
    public void bindViewHolder(BindableHolder holder, int position) {
        int itemType = getItemViewType(position);
        switch (itemType) {
            case 0:
                holder.bind(response.retObj.banners);
                break;
            case 1:
                holder.bind(null);
                break;
            case 2:
                holder.bind(response.retObj.notices);
                break;
            case 3:
                holder.bind(null);
                break;
            case 4:
                holder.bind(null);
                break;
            case 5:
                int productPosition = toProductPosition(position);
                holder.bind(response.retObj.products.get(productPosition));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BindableHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Starts at 2 for the menu and classic rows, which are always present. Products add one
        // row each plus one group header, so the example in computePositions gives 2 + 1 + 1 + 4 =
        // 8.
        int count = 2;
        if ((response != null) && (response.retObj != null)) {
            HomeResponse.HomeData data = response.retObj;
            if (data.banners != null && data.banners.size() > 0) {
                count +=1;
            }

            if (data.notices != null && data.notices.size() > 0) {
                count += 1;
            }

            if (data.products != null && data.products.size() > 0) {
                count += data.products.size() + 1;
            }
        }

        return  count;
    }

    @Override
    public int getItemViewType(int position) {

        // Checked in the order banner, menu, notice, classic, header; any other position is a
        // product.
        return bannerIndex == position ? 0 :
                menuIndex == position ? 1 :
                        noticeIndex == position ? 2 :
                                classicIndex == position ? 3 :
                                        productHeaderPositions.contains(position) ? 4 :
                                                5;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup; other layout managers keep their own
        // sizing.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = recyclerView.getAdapter().getItemViewType(position);
                    // Section rows take the full span count so each fills a whole line, and each
                    // product takes one cell.
                    return isHeaderType(viewType) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }
}
