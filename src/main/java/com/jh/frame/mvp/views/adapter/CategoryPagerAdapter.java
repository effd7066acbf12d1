/*
 * Supplies pager pages from two parallel lists: categories give the page count and titles, and
 * fragments give the pages. position indexes both lists, so setData needs them in the same order
 * and of the same length. setData does not call notifyDataSetChanged, so callers refresh the pager
 * themselves.
 */
package com.jh.frame.mvp.views.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jh.frame.base.BaseFragment;
import com.jh.frame.mvp.model.bean.CategoryInfo;

import java.util.ArrayList;
import java.util.List;

//商品大类分页适配器
public class CategoryPagerAdapter extends FragmentPagerAdapter
{
	/**
	 * Both lists start empty, so getCount is zero before setData.
	 */
	private List<BaseFragment> fragments = new ArrayList<>();
	private List<CategoryInfo> categories = new ArrayList<>();

	public CategoryPagerAdapter(FragmentManager fm)
	{
		super(fm);
	}

	public BaseFragment getFragment(int position)
	{
		return fragments.get(position);
	}

	public void setData(List<CategoryInfo> categories, List<BaseFragment>
			fragments)
	{
		this.fragments = fragments;
		this.categories = categories;
	}

	@Override
	public int getCount()
	{
		// The count comes from categories only; if fragments is shorter, getItem throws for the
		// extra positions.
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Fragment getItem(int position)
	{
		return this.getFragment(position);
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return categories.get(position).getCateName();
	}
}
