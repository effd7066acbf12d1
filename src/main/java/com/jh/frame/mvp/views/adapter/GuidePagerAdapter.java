/*
 * Builds one guide page per image resource up front and serves those same views to a ViewPager.
 * Only the last page shows its enter button, which calls the GuideView's onEnterClick. Pages are
 * added to the container when instantiated and removed when destroyed, and the view itself acts as
 * the page key.
 */
package com.jh.frame.mvp.views.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jh.frame.R;
import com.jh.frame.mvp.presenter.GuideView;

import java.util.ArrayList;

public class GuidePagerAdapter extends PagerAdapter {
	private ArrayList<View> pages = new ArrayList<View>();

	public GuidePagerAdapter(Context context, final GuideView guideView, int[] imgs) {
		pages = new ArrayList<View>();
		for(int i=0;i<imgs.length;i++) {
			View view = LayoutInflater.from(context).inflate(R.layout.aty_splash_guide_item, null);
			
			ImageView iv = (ImageView) view.findViewById(R.id.img);
			iv.setImageResource(imgs[i]);

			// With an empty array no page is built, so no enter button exists.
			if(i == (imgs.length-1))
			{
				View v = view.findViewById(R.id.ivEnter);
				v.setVisibility(View.VISIBLE);
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						guideView.onEnterClick();
					}
				});
			}
			
			pages.add(view);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The page is looked up by position rather than taken from object, which works because
		// each position maps to one fixed view.
		View view = pages.get(position);

		container.removeView(view);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = pages.get(position);

		container.addView(view, 0);

		// The returned view is also the key that isViewFromObject compares by identity.
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
