/*
 * Category tab. loadData attaches an empty pager adapter to the view pager and tab layout, then
 * requests the category list and fills the adapter with one GoodsClassifyFragment per category.
 * Any failure, including an empty list, ends in a toast showing the error message. The phone and
 * search entries dial a number or open SearchAty.
 */
package com.jh.frame.mvp.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jh.frame.R;
import com.jh.frame.base.BaseFragment;
import com.jh.frame.mvp.model.bean.CategoryInfo;
import com.jh.frame.mvp.model.response.CategoryResponse;
import com.jh.frame.mvp.views.adapter.CategoryPagerAdapter;
import com.jh.frame.mvp.views.activity.SearchAty;
import com.jh.net.NetRequest;
import com.jh.net.ResultCallback;
import com.jh.utils.UriUtils;

import java.util.ArrayList;

/**
 * 分类页面
 */
public class ClassifyFragment extends BaseFragment {
    @BindView(R.id.tvServicePhone)
    protected TextView tvServicePhone;

    @BindView(R.id.tvSearch)
    protected TextView tvSearch;

    @BindView(R.id.tabLayout)
    protected TabLayout tabLayout;

    @BindView(R.id.viewPager)
    protected ViewPager viewPager;

    private CategoryPagerAdapter categoryAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.frg_classify;
    }

    @Override
    public void initListeners() {
        component.inject(this);
    }

    @Override
    public void initParams() {

    }

    @Override
    public void loadData() {
        // The adapter is attached before the request is sent. setupWithViewPager makes the tabs
        // follow the adapter, so the later notifyDataSetChanged rebuilds them.
        categoryAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(categoryAdapter);
        tabLayout.setupWithViewPager(viewPager);

        NetRequest.request("post", "https://www.shop.example:9999/supermarketClientTest/home/querySubCates.do", null, new ResultCallback<CategoryResponse>() {
            @Override
            public void onSuccess(CategoryResponse response) {
                if (response.isSuccess()) {
                    // A missing or empty category list counts as a failure and is reported through
                    // onFailure.
                    if (response.retObj.categorys != null && response.retObj.categorys.size() > 0) {
                        ArrayList<BaseFragment> fragments = new ArrayList<>();
                        // Three categories, for example, give three pages. Each page carries its
                        // CategoryInfo under the key CategoryInfo's simple class name, so the page
                        // must read it back with that same key.
                        for (CategoryInfo info : response.retObj.categorys) {
                            GoodsClassifyFragment fragment = new GoodsClassifyFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable(CategoryInfo.class.getSimpleName(), info);
                            fragment.setArguments(bundle);

                            fragments.add(fragment);
                        }

                        // Categories and pages are passed together in the same order, so page i
                        // belongs to category i.
                        categoryAdapter.setData(response.retObj.categorys, fragments);
                        categoryAdapter.notifyDataSetChanged();
                    } else {
                        onFailure(new RuntimeException("没有获取到分类数据〜"));
                    }
                } else {
                    // The server's message becomes the toast text.
                    onFailure(new RuntimeException(response.message));
                }
            }

            @Override
            public void onFailure(Throwable ex) {
                showToast(ex.getMessage());
            }
        }, CategoryResponse.class);
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
    }

    @OnClick({R.id.tvServicePhone, R.id.tvSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvServicePhone:
                try {
                    UriUtils.dial(getContext(), "055512345678");
                } catch (UriUtils.ActivityNotStartedException e) {
                    // no activity could take the call; ignore
                }
                break;
            case R.id.tvSearch:
                startActivity(new Intent(getContext(), SearchAty.class));
                break;
        }
    }
}
