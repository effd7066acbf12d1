/*
 * Lists the user's saved goods from a remote call and lets the user remove several of them at
 * once. loadData posts the request and shows a loading view. It then fills the adapter, shows an
 * empty view that leads to a home tab, or shows an error view with retry. The edit button switches
 * the adapter into select mode with a bottom bar. The select-all checkbox and the adapter's row
 * checkboxes update each other, and the delete button sends the selected ids and reloads on
 * success.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.model.bean.HomeTab;
import com.jh.frame.mvp.model.response.BaseResponse;
import com.jh.frame.mvp.model.response.MyCollectionsResponse;
import com.jh.frame.mvp.views.adapter.GoodsSelectAdapter;
import com.jh.frame.views.decoration.SpacingDividerDecoration;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Description : 我的收藏
 *
 */
public class MyCollectionsAty extends BaseActivity {
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.viewBottom)
    protected View viewBottom;

    @BindView(R.id.rbSelectAll)
    protected CheckBox rbSelectAll;
    @BindView(R.id.viewContainer)
    protected View viewContainer;

    /**
     * Holds both the goods rows and their selection state; the checkbox sync and the delete both
     * read from it.
     */
    private GoodsSelectAdapter collectionAdapter;

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_my_collections);
    }

    @Override
    public void setupListeners() {
        collectionAdapter = new GoodsSelectAdapter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(collectionAdapter);
        recyclerView.addItemDecoration(new SpacingDividerDecoration(this, 0));
        //设置是否全选状态
        collectionAdapter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The shared listener is detached while the box is set, since setChecked would
                // otherwise call selectAll and overwrite the rows' own choices. With three rows
                // all selected, unchecking one sets the box to false here without clearing the
                // other two.
                rbSelectAll.setOnCheckedChangeListener(null);
                if (collectionAdapter.isAllSelected()) {
                    rbSelectAll.setChecked(true);
                } else {
                    rbSelectAll.setChecked(false);
                }
                rbSelectAll.setOnCheckedChangeListener(checkedChangeListener);
            }
        });
        // The field listener already exists here, because field initializers run when the activity
        // is constructed, before this method is called.
        rbSelectAll.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    protected void loadData() {
        // The loading view covers viewContainer, and any earlier empty or error view is removed
        // before a new attempt.
        showLoading(viewContainer, "正在努力加载收藏菜品，请稍候〜");
        hideEmptyView();
        NetRequest.request("post", "https://www.shop.example:9999/supermarketClientTest/userStore/queryStore.do", buildRequestParams(),
                new ResultCallback<MyCollectionsResponse>() {
                    @Override
                    public void onSuccess(MyCollectionsResponse response) {
                        hideLoading();
                        if (response.isSuccess()) {
                            // A null result object, a null list or zero items all count as empty:
                            // the rows are cleared and the empty view offers a way to the home
                            // screen.
                            if (response.retObj == null || response.retObj.storeItems == null ||
                                    response.retObj.storeItems.size() <= 0) {
                                collectionAdapter.setGoods(null);
                                showEmptyView(viewContainer, R.mipmap.collection_empty, R.string.collection_empty, R.string.go_see, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(MyCollectionsAty.this, HomeAty.class);
                                        // The home screen receives the target tab index as a
                                        // string under to_tab_flag.
                                        intent.putExtra("to_tab_flag", String.valueOf(HomeTab.PLAY.getIdx()));
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                // Each stored item wraps its goods record in prod; only those
                                // records go to the adapter, in the server's order.
                                ArrayList<GoodsInfo> goodsInfos = new ArrayList<>();
                                for (int index = 0; index < response.retObj.storeItems.size(); index++) {
                                    goodsInfos.add(response.retObj.storeItems.get(index).prod);
                                }
                                collectionAdapter.setGoods(goodsInfos);
                            }
                        } else {
                            // A response that arrived but reports failure takes the same path as a
                            // network error, with the server message as the text.
                            onFailure(new RuntimeException(response.message));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        hideLoading();
                        // The full-screen error view with retry is used only when no rows are
                        // shown; with rows on screen the old list stays and only a toast appears.
                        if (collectionAdapter.getItemCount() == 0) {
                            showEmptyView(viewContainer, R.mipmap.net_error, R.string.net_error, R.string.retry, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadData();
                                }
                            });
                        } else {
                            showToast(throwable.getMessage());
                        }
                    }
                }, MyCollectionsResponse.class);
    }

    @Override
    public void setupToolbar() {
        component.inject(this);
    }

    @Override
    public void setupStatus() {
    }

    @Override
    public void setupParams() {
        toolBar.setTitle(R.string.my_collect);
        // The edit button switches select mode and the bottom bar together; with no rows it only
        // shows a toast.
        toolBar.setRightText("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectionAdapter.getItemCount() == 0) {
                    showToast("您还没有收藏商品〜");
                } else {
                    if (collectionAdapter.isSelectMode()) {
                        collectionAdapter.setSelectMode(false);
                        viewBottom.setVisibility(View.GONE);
                    } else {
                        collectionAdapter.setSelectMode(true);
                        viewBottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 全选的选择事件
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        // A tap on the select-all box applies its new state to every row.
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            collectionAdapter.selectAll(isChecked);
        }
    };


    @OnClick(R.id.btnDelete)
    public void onDeleteCollection(View view) {
        HashSet<Integer> selectedIds = collectionAdapter.getSelectedIds();
        // A null or empty selection only shows a toast and sends nothing.
        if (selectedIds == null || selectedIds.size() == 0) {
            showToast("请先选择收藏的商品〜");
        } else {
            RequestParams params = buildRequestParams();
            StringBuilder builder = new StringBuilder();
            // Joins the ids with commas and no trailing separator, so selected ids 4 and 7 become
            // "4,7"; the order follows the HashSet's iteration, not the order of selection.
            for (Integer integer : selectedIds) {
                if (builder.length() == 0) {
                    builder.append(integer);
                } else {
                    builder.append(",").append(integer);
                }
            }
            params.put("prodIds", builder.toString());
            NetRequest.request("post", "https://www.shop.example:9999/supermarketClientTest/userStore/removeStoreItem.do", params, new ResultCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    if (response.isSuccess()) {//成功则刷新, 删除的商品不再选中
                        // Clears the set obtained from getSelectedIds, then reloads the list so
                        // the removed goods drop out.
                        selectedIds.clear();
                        loadData();
                    } else {
                        onFailure(new RuntimeException(response.message));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            }, BaseResponse.class);
        }
    }
}
