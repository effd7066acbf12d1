/*
 * Lists goods as rows showing an image, name, short description and the price of the first spec,
 * with an optional multi-select mode. selectedIds holds the product ids of checked rows;
 * selectAll, isAllSelected and getSelectedIds read or rewrite it. Each row's select icon toggles
 * its own id, reports the new state to the registered listener and refreshes the list. Switching
 * select mode only shows or hides the icons and keeps the set. Tapping a row body opens the
 * product detail screen for that product id.
 */
package com.jh.frame.mvp.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.model.bean.SpecInfo;
import com.jh.frame.mvp.views.activity.NewProductInfoActivity;
import com.jh.frame.views.MinusAddEditText;

import java.util.ArrayList;
import java.util.HashSet;

public class GoodsSelectAdapter extends RecyclerView.Adapter {
    private ArrayList<GoodsInfo> goods = null;
    private Context context;
    private boolean selectMode = false;         //是否选择模式
    /**
     * Ids are not cleared by setGoods, so after the list is replaced they may refer to goods that
     * are no longer shown.
     */
    private HashSet<Integer> selectedIds = new HashSet<>();     //选择模式下，选中的商品ID列表
    /**
     * Called with a null button on each icon tap, so it must not rely on its first argument.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public GoodsSelectAdapter(Context context)
    {
        this.context = context;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener)
    {
        this.checkedChangeListener = listener;
    }

    public void setGoods(ArrayList<GoodsInfo> goods) {
        // The list is kept by reference, and selectAll reads it later.
        this.goods = goods;

        notifyDataSetChanged();
    }

    public void setSelectMode(boolean mode)
    {
        this.selectMode = mode;
        notifyDataSetChanged();
    }

    public boolean isSelectMode()
    {
        return selectMode;
    }

    public void selectAll(boolean checked)
    {
        // Clearing first makes selectAll(false) an unselect-all and keeps selectAll(true) from
        // keeping ids that are no longer in the list.
        selectedIds.clear();
        if(checked) {
            if(goods != null && goods.size() > 0) {
                for(GoodsInfo info : goods) {
                    selectedIds.add(info.getProdId());
                }
            }
        }
        notifyDataSetChanged();
    }

    public boolean isAllSelected()
    {
        // Compares counts only: with no goods both are 0 and this returns true, and ids that match
        // no shown item still count toward the size.
        return selectedIds.size() == getItemCount();
    }

    public HashSet<Integer> getSelectedIds() {
        // Returns the live set, so changes made by the caller affect which rows show as checked.
        return selectedIds;
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        GoodsSelectHolder holder = (GoodsSelectHolder)h;
        bindGoodsHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsHolder(parent, viewType);
    }

    public GoodsSelectHolder createGoodsHolder(ViewGroup parent, int viewType)
    {
        // Inflates against the parent without attaching to it, so the row gets layout params
        // suited to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_info, parent, false);
        GoodsSelectHolder holder = new GoodsSelectHolder(view);
        return holder;
    }

    public void bindGoodsHolder(GoodsSelectHolder holder, int position)
    {
        holder.bindGoods(goods.get(position));
    }

    public class GoodsSelectHolder extends RecyclerView.ViewHolder
    {
        protected ImageView coverImage;
        protected TextView nameView;
        protected TextView descView;
        protected TextView moneyView;
        protected TextView moneyDescView;
        protected TextView subDescView;
        protected MinusAddEditText numberEdit;
        private ImageView selectIcon;

        public GoodsSelectHolder(View view)
        {
            super(view);

            selectIcon = (ImageView)view.findViewById(R.id.ivSelect);

            coverImage = (ImageView)view.findViewById(R.id.ivCover);

            nameView = (TextView)view.findViewById(R.id.tvName);

            descView = (TextView)view.findViewById(R.id.tvDesc);

            subDescView = (TextView)view.findViewById(R.id.tvSubDesc);

            moneyView = (TextView)view.findViewById(R.id.tvMoney);

            moneyDescView = (TextView)view.findViewById(R.id.tvMoneyDesc);

            numberEdit = (MinusAddEditText)view.findViewById(R.id.maetNumber);
            // The quantity editor is hidden for every row in this list.
            numberEdit.setVisibility(View.GONE);
        }

        //绑定数据
        public void bindGoods(final GoodsInfo goods)
        {
            Glide.with(context).load(goods.getIconUrl()).placeholder(R.mipmap.default_logo)
                    .error(R.mipmap.default_logo).crossFade().centerCrop().into(coverImage);
            nameView.setText(goods.getProdName());
            descView.setText(goods.getProdShortDes());

            // Only the first spec is shown; a null or empty spec list takes the blank branch.
            SpecInfo spec = (goods.getSpecs() != null && goods.getSpecs().size() > 0)
                    ? goods.getSpecs().get(0) : null;
            if (spec != null) {
                // For example, unit "斤" and unit price 5.5 give "每斤5.5元".
                subDescView.setText("每" + spec.getSpecUnit() + spec.getUnitPrice() + "元");
                if (spec.isHotSales()) {
                    // Index 0 is the left drawable and is kept as it is; only the right drawable
                    // is set or cleared. Clearing matters because recycled holders may still carry
                    // the icon from another row.
                    Drawable[] drawables = moneyView.getCompoundDrawables();
                    moneyView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], null, context.getResources()
                            .getDrawable(R.mipmap.ic_cx), null);
                } else {
                    Drawable[] drawables = moneyView.getCompoundDrawables();
                    moneyView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], null, null, null);
                }
                moneyView.setText(context.getString(R.string.str_money, String.valueOf(spec.getSalePrice())));
                // Shown after the price as the per-unit suffix, for example "/斤".
                moneyDescView.setText("/" + spec.getSpecUnit().trim());
            } else {
                // Goods without a spec show no price texts and no hot-sale icon.
                subDescView.setText("");
                moneyView.setText("");
                moneyView.setCompoundDrawablesWithIntrinsicBounds(moneyView.getCompoundDrawables()[0], null, null, null);
                moneyDescView.setText("");
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, NewProductInfoActivity.class);
                    // The extra key is the simple class name of GoodsInfo, so the detail screen
                    // must read the id under that key.
                    intent.putExtra(GoodsInfo.class.getSimpleName(), goods.getProdId());
                    context.startActivity(intent);
                }
            });

            selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles membership: an id already present is removed and reported as
                    // unchecked; otherwise it is added and reported as checked.
                    boolean checked = false;
                    if(selectedIds.contains(goods.getProdId())) {
                        selectedIds.remove(goods.getProdId());
                        checked = false;
                    }
                    else {
                        selectedIds.add(goods.getProdId());
                        checked = true;
                    }

                    if(checkedChangeListener != null)
                        checkedChangeListener.onCheckedChanged(null, checked);

                    // The full refresh redraws this icon with its new image.
                    notifyDataSetChanged();
                }
            });

            // The icon's click listener is always set, but the icon is visible, and so tappable,
            // only in select mode.
            if(selectMode) {
                selectIcon.setVisibility(View.VISIBLE);
                if(selectedIds.contains(goods.getProdId()))
                    selectIcon.setImageResource(R.mipmap.ic_pay_select);
                else
                    selectIcon.setImageResource(R.mipmap.ic_pay_no_select);
            }
            else
                selectIcon.setVisibility(View.GONE);
        }
    }
}
