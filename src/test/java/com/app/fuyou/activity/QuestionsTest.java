/*
 * Robolectric tests walk the question screens. These are the open-questions screen with its doctor
 * and policy tabs, search, star and popup menu; the my-questions list in favourites and
 * own-questions modes; question and doctor details; asking a doctor or a policy contact; and the
 * doctor and policy-doctor lists. setUp keeps the login token so tests can change or check backend
 * data directly with TestSupport.call. Lists are driven with KnowledgeTest's pullUp and clickItem,
 * or by calling onRefresh and onLoadMore directly. Each screen built later starts from the Intent
 * the screen before it started.
 */
package com.app.fuyou.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.fuyou.R;
import com.app.fuyou.TestSupport;
import com.app.fuyou.adapter.QuestionAdapter;
import com.app.fuyou.bean.PolicyListBean;
import com.app.fuyou.bean.QuestionBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.app.fuyou.TestSupport.waitFor;
import static com.app.fuyou.activity.KnowledgeTest.clickItem;
import static com.app.fuyou.activity.KnowledgeTest.pullUp;
import static com.app.fuyou.activity.KnowledgeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Open questions, my questions, question and doctor details, asking, doctor lists. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    /**
     * Token of the account logged in by setUp, used for direct backend calls.
     */
    private String token;

    @Before
    public void setUp() {
        token = TestSupport.login();
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static <T extends android.app.Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void openQuestions_searchStarTabsAndPopupToMyFavourites() {
        OpenQuestionsActivity open = start(OpenQuestionsActivity.class, intent(OpenQuestionsActivity.class));
        ListView doctors = open.findViewById(R.id.doctor_list_view);
        // Five rows on the first page, seven after one pull.
        waitFor(() -> doctors.getAdapter().getCount() == 5);
        pullUp(open);
        waitFor(() -> doctors.getAdapter().getCount() == 7);

        ((EditText) open.findViewById(R.id.et_search)).setText("宝宝");
        // Typing in the search box filters the list with no button press; two questions match.
        waitFor(() -> doctors.getAdapter().getCount() == 2);
        QuestionBean starred = (QuestionBean) doctors.getAdapter().getItem(0);
        assertTrue(starred.getQuestion_title().contains("宝宝"));
        // The star comes from a row the adapter builds for position 0, and tapping it stars that
        // question.
        ImageView star = doctors.getAdapter().getView(0, null, doctors).findViewById(R.id.iv_collect);
        star.performClick();
        // The condition makes sure a drawable is set before reading the resource it was created
        // from.
        waitFor(() -> star.getDrawable() != null
                && shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.ic_collected);
        // the row drawn again, as after scrolling away and back, keeps the star
        ImageView again = doctors.getAdapter().getView(0, null, doctors).findViewById(R.id.iv_collect);
        assertEquals(R.mipmap.ic_collected, shadowOf(again.getDrawable()).getCreatedFromResId());

        // The policy tab has its own list of five. Clicking a row opens QuestionDetailActivity
        // with that row's id and is_policy_ask true.
        open.findViewById(R.id.tv_ask_policy).performClick();
        ListView policies = open.findViewById(R.id.policy_list_view);
        waitFor(() -> policies.getAdapter().getCount() == 5);
        clickItem(policies, 0);
        Intent detail = shadowOf(open).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((PolicyListBean.Datas) policies.getAdapter().getItem(0)).getId(), detail.getIntExtra("id", 0));
        assertTrue(detail.getBooleanExtra("is_policy_ask", false));

        // more opens a popup. Its my-collections button closes it and starts the my-questions
        // screen with question_type collect.
        open.findViewById(R.id.more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.btn_my_collections).performClick();
        assertFalse(popup.isShowing());
        Intent mine = shadowOf(open).getNextStartedActivity();
        assertEquals("collect", mine.getStringExtra("question_type"));

        MyQuestionsActivity favs = start(MyQuestionsActivity.class, mine);
        ListView list = favs.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("我的收藏", text(favs, R.id.title));
        assertEquals(starred.getId(), ((QuestionBean) list.getAdapter().getItem(0)).getId());

        // unstarred elsewhere: a refresh empties the list
        TestSupport.call("question/favorite", token, "question_id", "" + starred.getId());
        // onRefresh is called directly instead of a pull gesture.
        favs.onRefresh();
        waitFor(() -> favs.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
    }

    /** A next page that fails is asked for again by the next pull. */
    @Test
    public void myFavourites_failedNextPageIsLoadedByTheNextPull() {
        // Six questions are starred, so the favourites list has a second page with one row.
        for (int id = 1; id <= 6; id++) {
            TestSupport.call("question/favorite", token, "question_id", "" + id);
        }
        MyQuestionsActivity favs = start(MyQuestionsActivity.class,
                intent(MyQuestionsActivity.class).putExtra("question_type", "collect"));
        ListView list = favs.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 5);
        TestSupport.cutOff();
        // onLoadMore is called directly while the backend is cut off; the count stays at five
        // until the retry brings the sixth.
        favs.onLoadMore();
        waitFor(() -> ShadowToast.showedToast("网络请求失败，请稍后重试"));
        TestSupport.backend();
        favs.onLoadMore();
        waitFor(() -> list.getAdapter().getCount() == 6);
    }

    /** Paging on and refreshing keep the search text, on both tabs. */
    @Test
    public void openQuestions_searchHoldsWhenPagingOnAndRefreshing() {
        OpenQuestionsActivity open = start(OpenQuestionsActivity.class, intent(OpenQuestionsActivity.class));
        ListView doctors = open.findViewById(R.id.doctor_list_view);
        waitFor(() -> doctors.getAdapter().getCount() == 5);
        ((EditText) open.findViewById(R.id.et_search)).setText("宝宝");
        waitFor(() -> doctors.getAdapter().getCount() == 2);
        // Both matches fit on the first page, so paging on reports nothing more, and the refresh
        // must still give two rows.
        pageOnAndRefresh(open, doctors, 2);

        open.findViewById(R.id.tv_ask_policy).performClick();
        ListView policies = open.findViewById(R.id.policy_list_view);
        waitFor(() -> policies.getAdapter().getCount() == 5);
        ((EditText) open.findViewById(R.id.et_search)).setText("怎么");
        waitFor(() -> policies.getAdapter().getCount() == 4);
        pageOnAndRefresh(open, policies, 4);
    }

    private static void pageOnAndRefresh(OpenQuestionsActivity open, ListView list, int matches) {
        // reset clears earlier toasts, so the wait matches only the no-more toast from this call.
        ShadowToast.reset();
        open.onLoadMore();
        waitFor(() -> "没有更多".equals(ShadowToast.getTextOfLatestToast()));
        // The first item's object is kept to detect the refresh: the wait ends once item 0 is a
        // different instance, and then the count must still be the match count, not a full page of
        // five.
        Object first = list.getAdapter().getItem(0);
        open.onRefresh();
        waitFor(() -> list.getAdapter().getItem(0) != first);
        assertEquals(matches, list.getAdapter().getCount());
    }

    @Test
    public void questionDetail_showsQuestionAndDoctorsAnswer() {
        QuestionDetailActivity doctor = start(QuestionDetailActivity.class,
                intent(QuestionDetailActivity.class).putExtra("id", 1));
        // Question 1 comes back with its title, the answering doctor's name and the start of the
        // answer.
        waitFor(() -> text(doctor, R.id.question_title).equals("备孕需要做哪些检查"));
        assertEquals("李红", text(doctor, R.id.doctor_name));
        assertTrue(text(doctor, R.id.answer).startsWith("建议做孕前优生健康检查"));
    }

    @Test
    public void askDoctor_suggestsShowsDoctor_andNewQuestionIsUnderMyQuestions() {
        AskDoctorActivity ask = start(AskDoctorActivity.class, intent(AskDoctorActivity.class).putExtra("doctor_id", 1));
        // doctor_id 1 fills in the doctor header once the backend replies.
        waitFor(() -> text(ask, R.id.doctor_name).equals("李红"));

        AutoCompleteTextView title = ask.findViewById(R.id.question_title);
        title.setText("叶酸");
        // The title's suggestion adapter fills from the typed text; one question matches.
        QuestionAdapter suggestions = (QuestionAdapter) title.getAdapter();
        waitFor(() -> suggestions.getCount() == 1);
        // The suggestion listener is called directly for position 0, which opens the detail of
        // question 2.
        title.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Intent detail = shadowOf(ask).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));

        // Tapping the doctor header opens DoctorDetailActivity for the same doctor.
        ask.findViewById(R.id.doctor_layout).performClick();
        Intent doctorIntent = shadowOf(ask).getNextStartedActivity();
        DoctorDetailActivity doctor = start(DoctorDetailActivity.class, doctorIntent);
        waitFor(() -> text(doctor, R.id.doctor_name).equals("李红"));
        assertTrue(text(doctor, R.id.doctor_description).startsWith("妇产科主任医师"));

        title.setText("宝宝夜里总哭");
        ((EditText) ask.findViewById(R.id.question_detail)).setText("三个月的宝宝夜里总哭怎么办");
        // self is tapped before submitting; the saved question then shows is_show false in my
        // questions.
        ask.findViewById(R.id.self).performClick();
        ask.findViewById(R.id.btn_summit).performClick();
        // A successful submit finishes the screen and leaves the success toast.
        waitFor(ask::isFinishing);
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());

        // question_type self lists the user's own questions; the one just asked is the only one.
        MyQuestionsActivity mine = start(MyQuestionsActivity.class,
                intent(MyQuestionsActivity.class).putExtra("question_type", "self"));
        ListView list = mine.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 1);
        QuestionBean q = (QuestionBean) list.getAdapter().getItem(0);
        assertEquals("宝宝夜里总哭", q.getQuestion_title());
        assertFalse(q.getIs_show());
    }

    @Test
    public void askPolicy_reachesPolicyDoctor_andOpensAsPolicyFromMyQuestions() {
        // doctor_id 3 with policy_area_id 2 and is_policy_ask true addresses a policy contact,
        // whose name fills the header.
        AskDoctorActivity ask = start(AskDoctorActivity.class, intent(AskDoctorActivity.class)
                .putExtra("doctor_id", 3).putExtra("policy_area_id", 2).putExtra("is_policy_ask", true));
        waitFor(() -> text(ask, R.id.doctor_name).equals("七里河区卫健局 郑主任"));
        ((AutoCompleteTextView) ask.findViewById(R.id.question_title)).setText("二孩补贴");
        ((EditText) ask.findViewById(R.id.question_detail)).setText("二孩补贴怎么领？");
        ask.findViewById(R.id.btn_summit).performClick();
        waitFor(ask::isFinishing);

        MyQuestionsActivity mine = start(MyQuestionsActivity.class,
                intent(MyQuestionsActivity.class).putExtra("question_type", "self"));
        ListView list = mine.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Opening the question from my questions carries is_policy_ask true again, and the detail
        // shows the no-reply text as its answer.
        clickItem(list, 0);
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertTrue(detail.getBooleanExtra("is_policy_ask", false));
        QuestionDetailActivity shown = start(QuestionDetailActivity.class, detail);
        waitFor(() -> text(shown, R.id.question_title).equals("二孩补贴"));
        assertEquals("暂无回复", text(shown, R.id.answer));
    }

    @Test
    public void asking_refusesEmptyTitleAndEmptyBody() {
        AskDoctorActivity ask = start(AskDoctorActivity.class, intent(AskDoctorActivity.class).putExtra("doctor_id", 1));
        ((EditText) ask.findViewById(R.id.question_detail)).setText("内容");
        // Submitting is refused with a toast first for an empty title, then for an empty body.
        ask.findViewById(R.id.btn_summit).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());

        ((AutoCompleteTextView) ask.findViewById(R.id.question_title)).setText("标题");
        ((EditText) ask.findViewById(R.id.question_detail)).setText("");
        ask.findViewById(R.id.btn_summit).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        waitFor(() -> true);
        // The screen stays open, and a direct query of the user's own questions returns an empty
        // list, so neither tap sent anything.
        assertFalse(ask.isFinishing());
        assertEquals(0, TestSupport.call("question/selfQuestion", token, "category_id", "1", "page", "1")
                .getAsJsonObject("data").getAsJsonArray("data").size());
    }

    @Test
    public void doctorLists_pageAndOpenAskWithTheHomePagesExtras() {
        SelectDoctorActivity doctors = start(SelectDoctorActivity.class, intent(SelectDoctorActivity.class));
        ListView list = doctors.findViewById(R.id.list_view);
        // The doctor list shows five rows, then six after one pull. Row 5, the sixth, opens asking
        // with doctor_id 7 and no is_policy_ask extra.
        waitFor(() -> list.getAdapter().getCount() == 5);
        pullUp(doctors);
        waitFor(() -> list.getAdapter().getCount() == 6);
        clickItem(list, 5);
        Intent ask = shadowOf(doctors).getNextStartedActivity();
        assertEquals(AskDoctorActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(7, ask.getIntExtra("doctor_id", 0));
        assertFalse(ask.hasExtra("is_policy_ask"));

        PolicyDoctorActivity policy = start(PolicyDoctorActivity.class, intent(PolicyDoctorActivity.class));
        ListView policyList = policy.findViewById(R.id.list_view);
        waitFor(() -> policyList.getAdapter().getCount() == 5);
        pullUp(policy);
        waitFor(() -> policyList.getAdapter().getCount() == 6);
        // A second pull on the policy list has nothing more to load and shows the no-more toast.
        pullUp(policy);
        waitFor(() -> "没有更多".equals(ShadowToast.getTextOfLatestToast()));
        // Row 2 holds doctor 3 of area 2, the same pair askPolicy uses, and its Intent carries
        // is_policy_ask true.
        clickItem(policyList, 2);
        Intent policyAsk = shadowOf(policy).getNextStartedActivity();
        assertEquals(3, policyAsk.getIntExtra("doctor_id", 0));
        assertEquals(2, policyAsk.getIntExtra("policy_area_id", 0));
        assertTrue(policyAsk.getBooleanExtra("is_policy_ask", false));
        // The empty view stays hidden while the list has rows.
        assertEquals(View.GONE, policy.findViewById(R.id.empty).getVisibility());
    }
}
