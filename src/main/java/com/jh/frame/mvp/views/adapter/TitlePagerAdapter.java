/*
 * Supplies pager pages from a list of fragments, with titles from a parallel list of strings.
 * getCount follows titles, and position indexes both lists, so they need the same length and
 * order. setData does not notify the pager.
 */
package com.jh.frame.mvp.views.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jh.frame.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TitlePagerAdapter extends FragmentPagerAdapter
{
	private List<BaseFragment> fragments = new ArrayList<>();
	private List<String> titles = new ArrayList<>();

	public TitlePagerAdapter(FragmentManager fm)
	{
		super(fm);
	}

	public BaseFragment getFragment(int position)
	{
		return fragments.get(position);
	}

	public void setData(List<String> titles, List<BaseFragment> fragments)
	{
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public int getCount()
	{
		return titles == null ? 0 : titles.size();
	}

	@Override
	public Fragment getItem(int position)
	{
		return this.getFragment(position);
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		// Titles are returned as stored; a null titles list gives a count of zero, so this is not
		// reached.
		return titles.get(position);
	}
}
