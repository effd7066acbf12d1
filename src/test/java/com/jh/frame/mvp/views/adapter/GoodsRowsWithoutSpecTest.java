/*
 * Binds the rows of several goods adapters to products in a fixed order that alternates between
 * having a spec and having none. The test fails if a row with no spec still shows the previous
 * product's prices or units. goods() builds the product list from JSON, walk() binds, measures and
 * lays out one reused holder for each position, and shownTexts() gathers what is visible. Each
 * test adds one check of its own: the select adapter shows no right-hand icon, and a click on a
 * product-list row opens no activity.
 */
package com.jh.frame.mvp.views.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.model.bean.ShoppingCartProductInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods rows bound first to a product with a spec and then, in the same holder, to one whose spec
 * list is null or empty: nothing of the first product's price or unit stays on the row.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsRowsWithoutSpecTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity and list; the
     * RecyclerView is the parent passed to onCreateViewHolder.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final RecyclerView parent = new RecyclerView(activity);

    @Before
    public void showList() {
        // A layout manager is set and the list put on screen before any holder is created with
        // this parent.
        parent.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(parent);
    }

    /** A product with a spec, one without a spec list, the first again and one with an empty list. */
    static ArrayList<GoodsInfo> goods() {
        // Gson reads the single-quoted JSON. The second product has no specs key, so its spec list
        // is null; the third has an empty list.
        GoodsInfo[] read = new Gson().fromJson("[{'prodId':101,'prodName':'上海青','specs':[{'specId':1011,'prodId':101,"
                + "'specUnit':'袋','numUnit':'箱','salePrice':6.75,'unitPrice':7.25,'limitBuyNum':5,'isSales':0}]},"
                + "{'prodId':102,'prodName':'土鸡蛋'},{'prodId':103,'prodName':'大米','specs':[]}]", GoodsInfo[].class);
        // The order is spec, null specs, spec, empty specs, so positions 1 and 3 are the rows
        // without a spec, and each is bound right after the product that has one.
        return new ArrayList<>(Arrays.asList(read[0], read[1], read[0], read[2]));
    }

    /** Binds each product in turn into one row of the given type and checks the rows without a spec. */
    @SuppressWarnings("unchecked")
    RecyclerView.ViewHolder walk(RecyclerView.Adapter adapter, int viewType) {
        // One holder serves all four positions, as recycling would reuse it, so anything the
        // previous bind left behind is still on the row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, viewType);
        for (int position = 0; position < 4; position++) {
            adapter.onBindViewHolder(holder, position);
            View row = holder.itemView;
            // Measured at exactly 720 px wide with unlimited height, then laid out, so the row is
            // in its on-screen state after binding.
            row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            // Odd positions hold the products without a spec: position 1 follows the spec product
            // at 0, and position 3 follows the same product again at 2.
            if (position % 2 == 1) {
                String shown = shownTexts(row);
                // The pattern matches either spec price (7.25 or 6.75) and either of its two unit
                // texts anywhere in the visible text.
                assertFalse(viewType + "/" + position + " shows " + shown, shown.matches(".*(7\\.25|6\\.75|袋|箱).*"));
            }
        }
        return holder;
    }

    /** The texts of the row that are shown, nested spec rows included. */
    static String shownTexts(View view) {
        // Each TextView adds its text followed by '|'. Children are walked depth first.
        String texts = view instanceof TextView ? ((TextView) view).getText() + "|" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += shownTexts(((ViewGroup) view).getChildAt(i));
        }
        // A view that is not VISIBLE drops its own text and that of its whole subtree, so hidden
        // leftovers never count against the row.
        return view.getVisibility() == View.VISIBLE ? texts : "";
    }

    /**
     * The product-list adapter over goods(); the tests walk it with view types 0, 1 and 2.
     */
    GoodsAdapter productList() {
        GoodsAdapter adapter = new GoodsAdapter(null);
        adapter.setGoods(goods());
        return adapter;
    }

    @Test
    public void searchAndCollectionRow() {
        GoodsSelectAdapter adapter = new GoodsSelectAdapter(activity);
        adapter.setGoods(goods());
        // Nor the hot-sale icon beside the price.
        TextView money = walk(adapter, 0).itemView.findViewById(R.id.tvMoney);
        // Index 2 of getCompoundDrawables is the right-hand drawable. After the last bind, which
        // is to the empty-spec product, it must be unset.
        assertNull(money.getCompoundDrawables()[2]);
    }

    @Test
    public void productListCartRow() {
        // A tap on the row opens no product page for the spec of the goods before.
        walk(productList(), 0).itemView.performClick();
        // The last product bound has an empty spec list, so the click is on a row without a spec;
        // null means no activity start was recorded.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void productListFoldedRow() {
        walk(productList(), 1);
    }

    @Test
    public void productListSpreadRow() {
        walk(productList(), 2);
    }

    @Test
    public void cartProductSpreadRow() {
        // Wraps each of the four products in a ShoppingCartProductInfo in the same order, so the
        // odd positions again hold products without a spec.
        ArrayList<ShoppingCartProductInfo> items = new ArrayList<>();
        for (GoodsInfo info : goods()) {
            items.add(new ShoppingCartProductInfo());
            items.get(items.size() - 1).setProdBean(info);
        }
        ProductListAdapter adapter = new ProductListAdapter(null);
        adapter.setItems(items);
        // View type 1 of ProductListAdapter; all the checks run inside walk().
        walk(adapter, 1);
    }
}
