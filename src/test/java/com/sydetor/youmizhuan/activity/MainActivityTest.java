/*
 * Tests the main screen with a logged-in user and a local backend set up before each test. It
 * covers switching between the earn and my tabs by hiding and showing fragments, and logging out
 * through a new intent. It also covers the notice ticker cycling through notices and opening their
 * targets, and a blank ticker when the notice list is empty. The last test covers article tabs
 * whose lists load 15 at a time, ending in a footer row. The controller is kept so a test can send
 * new intents and tearDown can destroy the activity.
 */
package com.sydetor.youmizhuan.activity;

import static com.sydetor.youmizhuan.TestSupport.assertStarted;
import static com.sydetor.youmizhuan.TestSupport.awaitToast;
import static com.sydetor.youmizhuan.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import backend.BackendServer;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.TestSupport;
import com.sydetor.youmizhuan.fragment.ArticleFragment;
import com.sydetor.youmizhuan.fragment.home.EarnFragment;
import com.sydetor.youmizhuan.fragment.home.MyFragment;
import com.talrivel.commons.Constants;
import com.talrivel.commons.MoneyApp;
import com.talrivel.commons.api.APIWrapper;
import com.talrivel.commons.base.BaseFragment;
import com.talrivel.commons.model.ArticleContent;
import com.talrivel.commons.model.Notice;
import com.talrivel.commons.model.body.LoginBodyParameters;
import com.talrivel.commons.view.AutoVerticalScrollTextView;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** J8 main screen, J9 notice ticker, J10 article tabs and lists. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        TestSupport.newLoggedInUser("123456");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // stops the notice ticker thread
        controller.destroy();
    }

    /**
     * Returns the first fragment of the given type in the activity's fragment manager, or fails
     * the test if there is none.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void tabsSwitchByHideAndShowAndLogOutIntentClearsTheLogin() throws Exception {
        // The earn tab starts visible, while the my tab is already attached but hidden.
        EarnFragment earn = fragment(EarnFragment.class);
        MyFragment my = fragment(MyFragment.class);
        assertTrue(earn.isVisible());
        assertTrue(my.isHidden());
        activity.findViewById(R.id.main_my_button).performClick();
        // The switch is not immediate, so the test waits until both visibility states have
        // flipped.
        idleUntil(() -> earn.isHidden() && my.isVisible());
        // BaseFragment's own flag follows onHiddenChanged
        Field shown = BaseFragment.class.getDeclaredField("isVisible");
        // The flag is private to BaseFragment, so reflection must open it before reading.
        shown.setAccessible(true);
        assertTrue(shown.getBoolean(my));
        assertFalse(shown.getBoolean(earn));
        // Page tracking is checked through its log output under the TCAgent tag.
        assertTrue(ShadowLog.getLogsForTag("TCAgent").stream().anyMatch(log -> log.msg.equals("onPageStart 个人页")));
        activity.findViewById(R.id.main_earn_button).performClick();
        idleUntil(() -> earn.isVisible() && my.isHidden());

        // newIntent delivers the log-out action to the running activity without building a new
        // one.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra(Constants.ACTION_APP, Constants.ACTION_LOG_OUT));
        assertFalse(MoneyApp.mAPP.isLogin());
        assertStarted(ChooseLoginActivity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noticesShowAdvanceAndOpenTheirTargets() {
        // The notices are fetched from the same backend so the test knows what the ticker should
        // show, and in what order.
        List<Notice> notices = APIWrapper.getInstance().getNotice(MoneyApp.mAPP.getToken()).blockingFirst().data.notice;
        AutoVerticalScrollTextView ticker = activity.findViewById(R.id.earn_autoVerticalScrollTextView);
        // The ticker advances on its own; the test waits for the first notice and then the second.
        idleUntil(() -> ticker.getText().toString().equals(notices.get(0).notice_info));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.earn_notice_linearLayout).getVisibility());
        idleUntil(() -> ticker.getText().toString().equals(notices.get(1).notice_info));
        // The second notice has type 2, and clicking it opens the web page screen with its URL.
        assertEquals(2, notices.get(1).notice_type);
        ticker.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertStarted(CommonWebViewActivity.class, web);
        assertEquals(notices.get(1).notice_url, web.getStringExtra(CommonWebViewActivity.COMMON_WEB_VIEW_ACTIVITY_URL));

        idleUntil(() -> ticker.getText().toString().equals(notices.get(2).notice_info));
        // The third has type 3, and clicking it opens a view intent whose URI ends with k%3D, an
        // encoded k=, followed by the notice's app key.
        assertEquals(3, notices.get(2).notice_type);
        ticker.performClick();
        Intent qq = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertTrue(qq.getDataString().endsWith("k%3D" + notices.get(2).app_key));
    }

    @Test
    public void anEmptyNoticeListLeavesTheTickerBlank() throws Exception {
        // A second backend is fed a data file holding only one user row, so it has no notices to
        // serve.
        Path data = Files.createTempFile("backend-data", ".tsv");
        Files.write(data, "user\t13700000000\t123456\t空\t男\t0\t0\n".getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server pick a free port, which the client is then pointed at.
        TestSupport.useBackendPort(BackendServer.start(0, data).port());
        // Logs in on the new backend and stores the user, so the main screen uses that user's
        // token.
        MoneyApp.mAPP.saveUserInfo(APIWrapper.getInstance().postLogin(new LoginBodyParameters("13700000000", "123456", "")).blockingFirst().data);
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The notice row becoming visible shows the notice request has been answered.
        idleUntil(() -> second.findViewById(R.id.earn_notice_linearLayout).getVisibility() == View.VISIBLE);
        // A further 500 ms gives the ticker time to change the text if it were going to.
        long settled = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > settled);
        assertEquals("", ((TextView) second.findViewById(R.id.earn_autoVerticalScrollTextView)).getText().toString());
        TestSupport.backend();
    }

    @Test
    public void titlesBecomeTabsAndPagesListTheirArticles() throws Exception {
        ViewPager pager = activity.findViewById(R.id.earn_viewPager);
        // The adapter is set only after the titles arrive from the backend.
        idleUntil(() -> pager.getAdapter() != null);
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.earn_tabLayout)).getTabCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0).toString());
        // The first page of the earn fragment's child pager holds the first article list.
        ArticleFragment page = (ArticleFragment) fragment(EarnFragment.class).getChildFragmentManager().getFragments().get(0);
        RecyclerView list = page.getView().findViewById(R.id.article_recyclerView);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // More than 15 items means the first 15 articles and the footer row are present.
        idleUntil(() -> adapter.getItemCount() > 15);
        // A further second lets any load started by the first layout complete before the refresh.
        long settled = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > settled);

        // pull-to-refresh keeps page 1 alone: 15 articles and the footer row
        page.onRefresh();
        // 16 = 15 articles of page 1 + 1 footer row.
        idleUntil(() -> adapter.getItemCount() == 16);
        // a failed page 2 is asked for again at the next scroll to the end
        TestSupport.unreachableBackend();
        // With the backend unreachable, scrolling to the footer at position 15 asks for page 2 and
        // fails with the network toast.
        list.scrollToPosition(15);
        awaitToast(Constants.ERROR_NETWORK_2);
        TestSupport.backend();
        // Scrolling back to the top and waiting for row 0 to be laid out means the next scroll to
        // position 15 reaches the end afresh and triggers the request again.
        list.scrollToPosition(0);
        idleUntil(() -> list.getLayoutManager().findViewByPosition(0) != null);
        list.scrollToPosition(15);
        // 21 = 15 articles + 5 from page 2 + the footer.
        idleUntil(() -> adapter.getItemCount() == 21);
        // page 3 is empty: the footer says the list is finished
        list.scrollToPosition(20);
        idleUntil(() -> {
            // The footer now sits at position 20; it may not be laid out yet, so a null view just
            // means keep waiting.
            View footer = list.getLayoutManager().findViewByPosition(20);
            return footer != null && footer.findViewById(R.id.item_foot_finish).getVisibility() == View.VISIBLE;
        });

        // The first article is fetched directly from the API to compare against the first row.
        ArticleContent.ArticleInfo first = APIWrapper.getInstance()
                .getArticleList(1, 1, 15, "YOUR_API_SIGN", MoneyApp.mAPP.getToken()).blockingFirst().data.get(0);
        list.scrollToPosition(0);
        idleUntil(() -> list.getLayoutManager().findViewByPosition(0) != null);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals(first.title, ((TextView) row.findViewById(R.id.article_content_textView)).getText().toString());
        // The read count is shown after a fixed label.
        assertEquals("阅读：" + first.pv, ((TextView) row.findViewById(R.id.article_read_textView)).getText().toString());
        assertEquals(first.income_des, ((TextView) row.findViewById(R.id.article_money_textView)).getText().toString());
        row.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertStarted(WebShareActivity.class, share);
        // A row click passes the article's id, title and address to the share screen under these
        // extra keys.
        assertEquals(first.id, share.getIntExtra("web_share_id", 0));
        assertEquals(first.title, share.getStringExtra("web_share_title"));
        assertEquals(first.content_address, share.getStringExtra("web_share_content_address"));
    }
}
