/*
 * Shows the subcategories of one parent category as pages of a ViewPager, with a vertical tab
 * strip that switches between them. onCreate reads the parent CategoryInfo from the arguments.
 * loadData then requests the child categories, using that id as parentId, and hands them to the
 * pager adapter, whose pages drive the tabs. Without that argument loadData returns at once and
 * the pager stays empty. Every failure, including an empty result, is shown as a toast with its
 * message.
 */
package com.jh.frame.mvp.views.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.base.BaseFragment;
import com.jh.frame.mvp.model.bean.CategoryInfo;
import com.jh.frame.mvp.model.response.CategoryResponse;
import com.jh.frame.mvp.views.adapter.CategoryPagerAdapter2;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;
import com.jh.views.tablayout.VerticalTabLayout;

public class GoodsClassifyFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    protected VerticalTabLayout tablayout;

    @BindView(R.id.viewPager)
    protected ViewPager viewPager;

    private CategoryPagerAdapter2 pagerAdapter = null;

    private CategoryInfo category;

    @Override
    public int getLayoutId() {
        return R.layout.frg_goods_classify;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The pages are held by this fragment's child fragment manager, so they follow this
        // fragment's lifecycle.
        pagerAdapter = new CategoryPagerAdapter2(getContext(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Linked after the adapter is set, so the tabs come from its pages.
        tablayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initListeners() {
        component.inject(this);
    }

    @Override
    public void loadData() {
        if (category == null)
            return;
        RequestParams params = ((BaseActivity) component.getActivityContext()).buildRequestParams();
        // The id is sent as text: a category with id 12 sends parentId "12".
        params.put("parentId", String.valueOf(category.getCateId()));
        NetRequest.request("post", "https://www.market.example:9999/supermarketClientTest/home/queryCates.do", params, new ResultCallback<CategoryResponse>() {
            @Override
            public void onSuccess(CategoryResponse response) {
                if (response.isSuccess()) {
                    // An empty or null list counts as a failure and shows a toast; the pages
                    // already shown are kept.
                    if (response.retObj.categorys != null && response.retObj.categorys.size() > 0) {
                        pagerAdapter.setCategories(response.retObj.categorys);
                    } else {
                        onFailure(new RuntimeException("没有获取到分类数据〜"));
                    }
                } else {
                    onFailure(new RuntimeException(response.message));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                showToast(e.getMessage());
            }
        }, CategoryResponse.class);
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
    }

    @Override
    public void initParams() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The argument is keyed by CategoryInfo's simple class name. When it is absent, category
        // stays null and no request is made.
        if (bundle != null && bundle.containsKey(CategoryInfo.class.getSimpleName())) {
            category = bundle.getParcelable(CategoryInfo.class.getSimpleName());
        }
    }
}
