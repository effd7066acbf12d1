/*
 * Searches from the home screen with the shared driver. openSearch launches the app only when
 * nothing runs yet, passing the intro and closing the pop-up. It then opens the search screen and
 * waits for the hot words. search types into etSearch and taps the search button, so each visit's
 * history depends on the searches made earlier in the same test.
 */
package com.jh.frame.jobs;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jh.frame.AppTest;
import com.jh.frame.R;
import com.jh.frame.mvp.views.activity.HomeAty;
import com.jh.frame.mvp.views.activity.NewProductInfoActivity;
import com.jh.frame.mvp.views.activity.SearchAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Searching from the home screen: hot words, results, the no-result toast and the history kept between visits. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

    void openSearch() {
        // Only the first call launches; later calls reuse the HomeAty reached again through
        // ivBack.
        if (driver.current == null) {
            driver.launch();
            driver.run(1000);
            driver.tap("立即进入");
            driver.tap("ivClose");
        }
        assertTrue(driver.current instanceof HomeAty);
        driver.tap("搜索商品");
        assertTrue(driver.current instanceof SearchAty);
        // Waits, since the hot words may appear after the screen opens.
        assertTrue(driver.waitFor(() -> driver.texts().containsAll(Arrays.asList("热门搜索", "苹果", "土豆", "大米", "花生油"))));
    }

    void search(String keyword) {
        ((EditText) driver.current.findViewById(R.id.etSearch)).setText(keyword);
        driver.tap("搜索");
        // Gives results or the toast time to appear.
        driver.run(500);
    }

    @Test
    public void searchShowsResultsAndKeepsTheHistory() {
        openSearch();
        assertFalse(driver.texts().contains("搜索历史"));
        search("苹果");
        assertTrue(driver.texts().containsAll(Arrays.asList("红富士苹果", "¥6.8")));
        driver.tap("红富士苹果");
        assertTrue(driver.current instanceof NewProductInfoActivity);
        assertTrue(driver.waitFor(() -> driver.texts().contains("5kg")));
        // Finishing the product screen returns to the search screen for the next search.
        driver.current.finish();
        driver.run(300);
        search("榴莲");
        assertEquals("没有找到你想找的商品哦〜", ShadowToast.getTextOfLatestToast());
        driver.tap("ivBack");

        openSearch();
        List<String> texts = driver.texts();
        // The history lists the newest first, and a search with no result is recorded too.
        assertEquals(Arrays.asList("搜索历史", "榴莲", "苹果"), texts.subList(texts.indexOf("搜索历史"), texts.size()));
        ((RecyclerView) driver.current.findViewById(R.id.recyclerHistory)).getChildAt(1).performClick();
        assertTrue(driver.waitFor(() -> driver.texts().contains("红富士苹果")));
    }

    @Test
    public void anEmptyKeywordIsNotSearched() {
        openSearch();
        // The empty keyword must give only the toast and record no history.
        search("");
        assertEquals("请输入您想查询的商品关键字〜", ShadowToast.getTextOfLatestToast());
        assertFalse(driver.texts().contains("搜索历史"));
    }
}
