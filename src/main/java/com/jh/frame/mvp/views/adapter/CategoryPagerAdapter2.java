/*
 * Feeds a tabbed pager with one product-list page per category. setCategories builds a fragment
 * for each CategoryInfo and keeps the category list, which getCount, getTitle and getItem then
 * index by the same position. The TabAdapter calls (getTitle, getIcon, getBadge, getBackground)
 * draw each tab header.
 */
package com.jh.frame.mvp.views.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jh.frame.R;
import com.jh.frame.base.BaseFragment;
import com.jh.frame.mvp.model.bean.CategoryInfo;
import com.jh.frame.mvp.views.fragment.NewProductListFragment;
import com.jh.views.tablayout.TabAdapter;
import com.jh.views.tablayout.widget.TabView;

import java.util.ArrayList;

public class CategoryPagerAdapter2 extends FragmentStatePagerAdapter implements TabAdapter {

    private Context context;

    private ArrayList<CategoryInfo> categories;

    private ArrayList<BaseFragment> fragments;


    public CategoryPagerAdapter2(Context context, FragmentManager fm) {
        super(fm);
        this.context=context;
    }

    @Override
    public int getBadge(int i) {
        return 0;
    }

    public void setCategories(ArrayList<CategoryInfo> categories){
        this.categories=categories;
        // A new list on each call; a null or empty category list leaves it empty, and getCount
        // then returns 0.
        fragments = new ArrayList<>();
        if(null!=categories&&categories.size()>0){
            for(int i=0;i<categories.size();i++){
                NewProductListFragment fragment=new NewProductListFragment();
                Bundle bundle=new Bundle(); //传值
                // The category travels in the fragment's arguments under the class's simple name,
                // so the fragment must read it with that same key.
                bundle.putParcelable(CategoryInfo.class.getSimpleName(), categories.get(i));
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }

        }
        notifyDataSetChanged();
    }

    @Override
    public TabView.TabIcon getIcon(int i) {
        // No tab shows an icon; likewise getBadge gives 0 for every tab.
        return null;
    }

    @Override
    public TabView.TabTitle getTitle(int i) {
        CategoryInfo category=categories.get(i);
        TabView.TabTitle.Builder builder=new TabView.TabTitle.Builder(context);
        TabView.TabTitle title = builder.setContent(category.getCateName())
                .setTextColor(context.getResources().getColor(R.color.textColor), context.getResources().getColor(R.color.mainColor))
                .build();
        return title;
    }

    @Override
    public int getBackground(int i) {
        return R.drawable.shape_for_goods_classify;
    }

    @Override
    public int getCount() {
        return null==categories?0:categories.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Relies on setCategories having built the fragments; the pager only asks for positions
        // below getCount.
        return fragments.get(i);
    }
}
