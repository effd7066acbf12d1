/*
 * Searches goods by keyword. Before any search the screen shows hot words fetched from the server
 * and the user's past keywords read from shared preferences. Submitting the text box, tapping a
 * history entry or tapping a hot word all end in doSearch, which posts the keyword and fills the
 * result list. History is held in historyKeywords as a most-recent-first list: onSearchClick edits
 * it in memory and writes it back as JSON under the TAG key, and loadSearchHistory replaces it on
 * start. setupListeners must run before the loaders' callbacks arrive, because those callbacks
 * write into hotAdapter and historyAdapter, which only setupListeners creates.
 */
package com.jh.frame.mvp.views.activity;

import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.response.HotWordSearchResponse;
import com.jh.frame.mvp.model.response.SearchListResponse;
import com.jh.frame.mvp.views.adapter.GoodsSelectAdapter;
import com.jh.frame.mvp.views.adapter.HotSearchAdapter;
import com.jh.frame.mvp.views.adapter.SearchHistoryAdapter;
import com.jh.frame.views.decoration.ListDividerDecoration;
import com.jh.net.NetRequest;
import com.jh.net.RequestParams;
import com.jh.net.ResultCallback;
import com.jh.views.recycler.MaxRecyclerView;

import java.util.ArrayList;

/**
 * 搜索Activity
 */
public class SearchAty extends BaseActivity {
    /**
     * Also the shared-preferences key for the saved history, so renaming the class changes the key
     * and earlier history is no longer found.
     */
    private static final String TAG = SearchAty.class.getSimpleName();

    @BindView(R.id.searchView)
    protected TextView searchView;
    @BindView(R.id.etSearch)
    protected EditText etSearch;
    @BindView(R.id.viewBeforeSearch)
    protected View viewBeforeSearch;
    @BindView(R.id.viewHot)
    protected View viewHot;
    @BindView(R.id.viewHistory)
    protected View viewHistory;
    @BindView(R.id.recyclerHot)
    protected MaxRecyclerView recyclerHot;
    @BindView(R.id.recyclerHistory)
    protected MaxRecyclerView recyclerHistory;
    @BindView(R.id.recyclerResult)
    protected RecyclerView recyclerResult;
    private HotSearchAdapter hotAdapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Created lazily by the first search response, so until a search returns the result list has
     * neither an adapter nor a layout manager.
     */
    private GoodsSelectAdapter resultAdapter;
    /**
     * Shared by the history adapter and the hot-word adapter, so tapping either kind of keyword
     * runs the same search; this path does not add the keyword to history, only onSearchClick
     * does.
     */
    private OnSearchListener historyClickListener = new OnSearchListener() {
        @Override
        public void onKeywordClick(String keyword) {
            doSearch(keyword);
        }
    };

    /**
     * Sends the keyword as "keyWord" on top of the base request params, and updates the result
     * list only in the success callback.
     */
    private void doSearch(String keyword) {
        RequestParams params = buildRequestParams();
        params.put("keyWord", keyword);
        NetRequest.request("post", "https://www.shop.example:9999/supermarketClientTest/home/searchProds.do", params, new ResultCallback<SearchListResponse>() {
            @Override
            public void onFailure(Throwable t) {
            }

            @Override
            public void onSuccess(SearchListResponse result) {
                // Set up on the first response of any kind, so later responses reuse the same
                // adapter and layout manager.
                if (resultAdapter==null){
                    resultAdapter = new GoodsSelectAdapter(SearchAty.this);
                    LinearLayoutManager manager = new LinearLayoutManager(SearchAty.this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerResult.setLayoutManager(manager);
                    recyclerResult.setAdapter(resultAdapter);
                }
                if (result.isSuccess()) {
                    // A null or empty list clears the adapter and shows a toast but changes no
                    // visibility. After an earlier hit, the result list stays visible and is now
                    // empty; if no search has hit yet, the hot and history panels stay in view.
                    if (result.retObj != null && result.retObj.size() > 0) {
                        viewBeforeSearch.setVisibility(View.GONE);
                        recyclerResult.setVisibility(View.VISIBLE);
                        resultAdapter.setGoods(result.retObj);
                    } else {
                        resultAdapter.setGoods(null);
                        showToast("没有找到你想找的商品哦〜");
                    }
                } else {
                    // A response flagged as failed is handed to the same failure callback as a
                    // network error.
                    onFailure(new RuntimeException(result.message));
                }
            }
        }, SearchListResponse.class);
    }

    /**
     * 加载热词
     */
    private void loadHotWords() {
        // Hidden first so the panel appears only after a non-empty hot list arrives; a failure
        // leaves it hidden.
        viewHot.setVisibility(View.GONE);
        NetRequest.request("get", "https://www.shop.example:9999/supermarketClientTest/home/searchHot.do", buildRequestParams(), new ResultCallback<HotWordSearchResponse>() {
            @Override
            public void onFailure(Throwable t) {
                viewHot.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(HotWordSearchResponse result) {
                // A failed flag, a null list or an empty list all go through onFailure, which
                // keeps the panel hidden.
                if (result.isSuccess() && result.retObj != null && result.retObj.size() > 0) {
                    viewHot.setVisibility(View.VISIBLE);
                    hotAdapter.setWords(result.retObj);
                } else {
                    onFailure(new RuntimeException(result.message));
                }
            }
        }, HotWordSearchResponse.class);
    }

    /**
     * 加载历史搜索关键词
     */
    private void loadSearchHistory() {
        // Reads and parses the saved JSON off the main thread; onPostExecute then applies the
        // result on the UI thread.
        new AsyncTask<Void, Void, ArrayList<String>>() {
            @Override
            protected ArrayList<String> doInBackground(Void... voids) {
                // A missing key yields the default, which the isEmpty check treats as no saved
                // history.
                String json = component.getSharepreferenceUtil().getString(TAG, "");
                if (!TextUtils.isEmpty(json)) {
                    try {
                        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
                        }.getType());
                    } catch (Exception e) {
                        // Unparseable stored JSON is treated as no history instead of crashing the
                        // task.
                        return null;
                    }
                } else {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ArrayList<String> strings) {
                super.onPostExecute(strings);
                // Replaces the in-memory list, possibly with null; onSearchClick recreates the
                // list when it finds null.
                historyKeywords = strings;
                if (strings == null || strings.size() == 0) {
                    viewHistory.setVisibility(View.GONE);
                } else {
                    viewHistory.setVisibility(View.VISIBLE);
                }
                // The adapter also receives null when nothing was saved.
                historyAdapter.setKeywords(strings);
            }
        }.execute();
    }

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_search);
    }

    @Override
    public void setupListeners() {
        // History is a vertical list; both this adapter and the hot-word adapter report taps
        // through historyClickListener.
        historyAdapter = new SearchHistoryAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerHistory.setAdapter(historyAdapter);
        historyAdapter.setOnSearchListener(historyClickListener);
        recyclerHistory.setLayoutManager(manager);

        hotAdapter = new HotSearchAdapter(this, historyClickListener);
        // Hot words are laid out in a three-column grid with two divider decorations.
        GridLayoutManager gridManager = new GridLayoutManager(this, 3);
        recyclerHot.setLayoutManager(gridManager);
        recyclerHot.setAdapter(hotAdapter);
        recyclerHot.addItemDecoration(new ListDividerDecoration(this, 0));
        recyclerHot.addItemDecoration(new ListDividerDecoration(this, 1));
    }
    /**
     * Most recent first, with no duplicates; null until the history load finishes or the first
     * search creates it.
     */
    private ArrayList<String> historyKeywords;
    @Override
    protected void loadData() {
        //显示历史关键词
        loadSearchHistory();
        //加载热词
        loadHotWords();
    }
    @Override
    public void setupToolbar() {
        // Injection happens here; component supplies the shared-preferences helper used when
        // history is loaded and saved.
        component.inject(this);
    }
    @Override
    public void setupStatus() {

    }
    @Override
    public void setupParams() {

    }

    @OnClick(R.id.ivBack)
    public void onClick(View view) {
        finish();
    }

    @OnClick(R.id.searchView)
    protected void onSearchClick(View view) {
        // Only an empty string is rejected; text made of spaces is searched and stored exactly as
        // typed.
        String keyword = etSearch.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入您想查询的商品关键字〜");
        } else {
            //保存关键词以便下次搜索时显示
            if (historyKeywords == null) {
                historyKeywords = new ArrayList<>();
            }
            // Moves a repeated keyword to the front, e.g. [b, a] and searching a gives [b] then
            // [a, b]; the list has no size cap.
            if (historyKeywords.contains(keyword)) {
                historyKeywords.remove(keyword);
            }
            historyKeywords.add(0, keyword);
            // Only the adapter is refreshed; viewHistory keeps its current visibility, so a
            // history panel hidden at load stays hidden.
            historyAdapter.setKeywords(historyKeywords);
            // The whole list is written as JSON under TAG on a background thread, so the next
            // screen start reads it back.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... vs) {
                    component.getSharepreferenceUtil().saveString(TAG, new Gson().toJson(historyKeywords));
                    return null;
                }
            }.execute();
            //执行搜索
            doSearch(keyword);
        }
    }

    /**
     * Callback for a tapped keyword, implemented by historyClickListener and passed to both
     * keyword adapters.
     */
    public interface OnSearchListener {
        void onKeywordClick(String keyword);
    }
}
