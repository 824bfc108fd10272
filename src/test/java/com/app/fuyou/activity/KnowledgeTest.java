/*
 * Robolectric tests drive the encyclopedia list screen, the article web page it opens, the same
 * list screen opened in favourites mode, and the web page opened as a tool. The list test walks
 * one path: a first page of five rows, a pull that fails, a pull that brings a sixth row, opening
 * that row in WebActivity, starring the article, finding it as the only favourite, unstarring it,
 * and finally binding a row whose covers list is empty. The static helpers clickItem, pullUp and
 * text are reused by QuestionsTest.
 */
package com.app.fuyou.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.fuyou.R;
import com.app.fuyou.TestSupport;
import com.app.fuyou.adapter.BaiKeListAdapter;
import com.app.fuyou.bean.BaikeListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.app.fuyou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Encyclopedia list, favourites list and the article page. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

    @Before
    public void setUp() {
        // Runs before every test, so each screen is built after TestSupport.login.
        TestSupport.login();
    }

    static void clickItem(ListView list, int position) {
        // Builds the row view through the adapter itself instead of reading a laid-out child, so
        // any position works, even one not on screen. The position is passed as both position and
        // id, so row 5 is clicked with id 5.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Scrolls the list to its end, then draws a finger up over it, as to load the next page. */
    static void pullUp(android.app.Activity screen) {
        // An oversized y offset puts the scrollable content at its end whatever its height, so the
        // upward drag that follows reads as a pull for the next page.
        screen.findViewById(R.id.can_content_view).scrollTo(0, Integer.MAX_VALUE / 2);
        View refresh = screen.findViewById(R.id.refresh);
        long t = android.os.SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // The gesture starts 10 px above the bottom edge of the refresh view. Ten moves go up 40
        // px each, ending 400 px higher, and ACTION_UP at t+120 comes after the last move at
        // t+100.
        float y = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void encyclopedia_pagesOpensArticle_andFavouriteShowsInFavourites() {
        BaikeActivity baike = Robolectric.buildActivity(BaikeActivity.class).setup().get();
        ListView list = baike.findViewById(R.id.list_view);
        // The first page holds five rows, and the plain (non-favourite) mode has this title.
        waitFor(() -> list.getAdapter().getCount() == 5);
        assertEquals("备孕百科", text(baike, R.id.title));
        // a next page that fails is asked for again by the next pull
        TestSupport.cutOff();
        pullUp(baike);
        // The failed pull leaves five rows; the count reaches 6 only after the second pull, once
        // TestSupport.backend is called again.
        waitFor(() -> ShadowToast.showedToast("网络请求失败，请稍后重试"));
        TestSupport.backend();
        pullUp(baike);
        waitFor(() -> list.getAdapter().getCount() == 6);

        // Position 5 is the sixth row, the one the second page brought.
        clickItem(list, 5);
        Intent next = shadowOf(baike).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        BaikeListBean.Data article = (BaikeListBean.Data) list.getAdapter().getItem(5);
        // The default of true makes this fail if the extra is missing, so the article must be
        // started with chapter_collect explicitly false.
        assertFalse(next.getBooleanExtra("chapter_collect", true));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        assertEquals(article.getTitle(), text(web, R.id.title));
        assertEquals(article.getPreview_url(), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        ImageView star = web.findViewById(R.id.iv_collect);
        assertEquals(View.VISIBLE, star.getVisibility());
        star.performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The star is checked by the resource its drawable was created from: ic_collected after
        // starring, ic_collect after unstarring.
        assertEquals(R.mipmap.ic_collected, shadowOf(star.getDrawable()).getCreatedFromResId());

        // The same BaikeActivity started with chapter_collect true is the favourites list; it has
        // another title and holds only the starred article.
        Intent favourites = new Intent(RuntimeEnvironment.getApplication(), BaikeActivity.class)
                .putExtra("chapter_collect", true);
        BaikeActivity favs = Robolectric.buildActivity(BaikeActivity.class, favourites).setup().get();
        ListView favList = favs.findViewById(R.id.list_view);
        waitFor(() -> favList.getAdapter().getCount() == 1);
        assertEquals("收藏", text(favs, R.id.title));
        assertEquals(article.getId(), ((BaikeListBean.Data) favList.getAdapter().getItem(0)).getId());

        // The star on the still-open web page is tapped again and unstars the same article.
        star.performClick();
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.ic_collect, shadowOf(star.getDrawable()).getCreatedFromResId());

        // an article whose covers list is empty shows as a row of text
        ((BaiKeListAdapter) list.getAdapter()).setData(java.util.Collections.singletonList(new com.google.gson.Gson()
                .fromJson("{\"id\": 9, \"title\": \"无图\", \"covers\": []}", BaikeListBean.Data.class)));
        // setData replaces the adapter's rows with one Gson-built item whose covers array is
        // empty; getView for position 0 must still bind its title.
        assertEquals("无图", text(list.getAdapter().getView(0, null, list), R.id.title));
    }

    @Test
    public void toolPage_loadsItsUrl_withoutFavouriteStar() {
        Intent tool = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "排卵期计算").putExtra("url", "http://127.0.0.1/static/tool-ovulation.html")
                .putExtra("web_type", "tools");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, tool).setup().get();
        assertEquals("排卵期计算", text(web, R.id.title));
        assertEquals("http://127.0.0.1/static/tool-ovulation.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Unlike the article page, a page opened with web_type tools hides the star entirely
        // (GONE, not INVISIBLE).
        assertEquals(View.GONE, web.findViewById(R.id.iv_collect).getVisibility());
    }
}
