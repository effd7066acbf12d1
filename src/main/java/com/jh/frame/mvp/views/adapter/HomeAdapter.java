/*
 * Feeds a home screen grid where position 0 is a banner pager and the remaining positions show
 * goods, so a goods index is position - 1. The banner image is picked from bannerType and handed
 * to a SimpleBannerPagerAdapter that is created on the first bind and reused afterwards. Positions
 * listed in specialPositions get their own view type and, like the banner, span the full grid row.
 * Goods rows take one span and open the product detail screen when tapped.
 */
package com.jh.frame.mvp.views.adapter;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.model.bean.HomeBannerBean;
import com.jh.frame.mvp.views.activity.NewProductInfoActivity;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<GoodsInfo> goods = null;
    /**
     * Created once, on the first banner bind, and reused by later binds.
     */
    private SimpleBannerPagerAdapter bannerAdapter;
    /**
     * Selects the banner image: 1, 3 and 5 each choose a specific image, and any other value keeps
     * the default.
     */
    private int bannerType = -1;
    private ArrayList<Integer> specialPositions = new ArrayList<>();

    public HomeAdapter(int bannerType)
    {
        this.bannerType = bannerType;
    }

    private void bindBanner(HomeBannerHolder holder)
    {
        // A single banner item is built on each bind; the default image is set first and
        // overwritten for the listed types.
        HomeBannerBean bean = new HomeBannerBean();
        bean.setImgUrl("https://www.store.example:9999/supermarketClientTest/upload/banner/banner.jpg");
        switch (bannerType) {
            case 1:
                bean.setImgUrl("https://www.store.example:9999/supermarketClientTest/upload/banner/classic_1.jpg");
                break;
            case 3:
                bean.setImgUrl("https://www.store.example:9999/supermarketClientTest/upload/banner/classic_2.jpg");
                break;
            case 5:
                bean.setImgUrl("https://www.store.example:9999/supermarketClientTest/upload/banner/classic_3.jpg");
                break;
            default:
                break;
        }

        ArrayList<HomeBannerBean> lst = new ArrayList<HomeBannerBean>();
        lst.add(bean);

        // The holder's pager has no adapter only on the first bind; then the pager adapter is
        // created, attached and registered for page changes.
        if (holder.viewPager.getAdapter() == null) {
            bannerAdapter = new SimpleBannerPagerAdapter(holder.viewPager, holder.indicators);
            holder.viewPager.setAdapter(bannerAdapter);
            holder.viewPager.addOnPageChangeListener(bannerAdapter);
            bannerAdapter.setItems(lst);
        }
        else {
            // Later binds replace the items of the existing pager adapter.
            bannerAdapter.setItems(lst);
        }
    }

    public void setGoods(ArrayList<GoodsInfo> lst)
    {
        // Kept by reference, and appendGoods adds into this same list.
        this.goods = lst;

        notifyDataSetChanged();
    }

    public void appendGoods(ArrayList<GoodsInfo> lst)
    {
        // Null or empty input is ignored; otherwise goods must already be non-null, so setGoods
        // must have been called with a list first.
        if(lst != null && lst.size() != 0) {
            goods.addAll(lst);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the number of goods: with null goods only the banner row exists,
        // and with 3 goods there are 4 rows.
        return goods == null ? 1 : goods.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the banner, 1 is a position in specialPositions, and 2 is a goods row.
        return position == 0 ? 0 : (specialPositions.contains(position) ? 1 : 2);
    }

    //holder所在viewgroup控件
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) lm);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Reads view types through whichever adapter is attached to the RecyclerView
                    // when the lookup runs.
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    int viewType = adapter.getItemViewType(position);
                    return isFullSpan(viewType)
                            ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 1 rows are not bound here.
        switch (getItemViewType(position))
        {
            case 0: {
                HomeBannerHolder bannerHolder = (HomeBannerHolder)holder;
                bindBanner(bannerHolder);
            }
            break;
            case 2: {
                // Shifts by one for the banner row, so position 1 shows goods 0.
                GoodsInfo goods = this.goods.get(position - 1);
                HomeGoodsHolder goodsHolder = (HomeGoodsHolder)holder;
                goodsHolder.bindGoods(goods);
            }
            break;
            default:
                break;
        }
    }

    static class HomeBannerHolder extends RecyclerView.ViewHolder
    {
        ViewPager viewPager;
        ViewGroup indicators;

        public HomeBannerHolder(View itemView) {
            super(itemView);

            viewPager = (ViewPager)itemView.findViewById(R.id.viewPager);
            indicators = (ViewGroup)itemView.findViewById(R.id.indicators);
        }
    }

    public class HomeGoodsHolder extends RecyclerView.ViewHolder
    {
        protected ImageView coverImage;
        protected TextView nameView;

        public HomeGoodsHolder(View view)
        {
            super(view);

            coverImage = (ImageView)view.findViewById(R.id.ivCover);

            nameView = (TextView)view.findViewById(R.id.tvName);
        }

        //绑定数据
        public void bindGoods(final GoodsInfo goods)
        {
            // The context comes from the row view because this adapter holds none.
            Glide.with(itemView.getContext()).load(goods.getIconUrl()).placeholder(R.mipmap.default_logo)
                    .error(R.mipmap.default_logo).centerCrop().crossFade().into(coverImage);
            nameView.setText(goods.getProdName());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(itemView.getContext(), NewProductInfoActivity.class);
                    // Uses the same extra key as the other goods lists: the simple class name of
                    // GoodsInfo, mapped to the product id.
                    intent.putExtra(GoodsInfo.class.getSimpleName(), goods.getProdId());
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int rawViewType)
    {
        int viewType = getItemViewType(rawViewType);
        RecyclerView.ViewHolder holder = null;
        // Type 0 builds the banner holder from the pager layout and type 2 builds a goods holder;
        // other types give null.
        switch(viewType)
        {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.layout_viewpager, null);
                holder = new HomeBannerHolder(view);
            }
            break;
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_goods_info3, null);
                holder = new HomeGoodsHolder(view);
            }
            break;
          default:
              break;
        }

        return holder;
    }

    private boolean isFullSpan(int viewType) {
        // Banner and special rows fill the whole row; for example, with a span count of 2, goods
        // rows sit two per line.
        return (viewType == 0 || viewType == 1);
    }
}
