package cn.galvizo.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static start.AppStart.passing;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.aty.HomeAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.aty.QuoteAty;
import cn.galvizo.community.aty.SQAtMeListAty;
import cn.galvizo.community.aty.SQCreateTalksGroupAty;
import cn.galvizo.community.aty.SQFansAndFollowsAty;
import cn.galvizo.community.aty.SQGaoShouTaoLunAty;
import cn.galvizo.community.aty.SQHomeAty;
import cn.galvizo.community.aty.SQJRTJListAty;
import cn.galvizo.community.aty.SQMengYouQuanAty;
import cn.galvizo.community.aty.SQStockBarAty;
import cn.galvizo.community.aty.SQTopicReplyAty;
import cn.galvizo.community.aty.SQZSQCDetailAty;
import cn.galvizo.community.data.TopicEntity;
import cn.galvizo.homepage.HomeAdapter;
import cn.galvizo.homepage.pojo.HomeGridGalleryData;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.mncg.aty.MncgGsbAty;
import cn.galvizo.mncg.aty.MncgHomeAty;
import cn.galvizo.mncg.aty.MncgOtherDetailAty;
import cn.galvizo.mncg.aty.MncgStockFriendAty;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.TopicView;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import start.AppStart;

/**
 * The community screens of cn.galvizo.community, each opened the way the program opens it (the
 * home menu, a stock's quote screen, one another), on the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CommunityScreensTest {

    private YMApplication app;

    @Before
    public void start() {
        AppStart.prepare();
        app = (YMApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
    }

    /**
     * The home menu's community item (page 210000 in the stand-in's menu) opens SQHomeAty on its
     * first tab: today's recommended topics and the topic PK of the stand-in.
     */
    @Test
    public void homeMenuOpensCommunityHome() throws Exception {
        SQHomeAty sq = communityHome();
        assertTrue(passing(() -> texts(sq).contains("明日短线思路")));
        String shown = texts(sq);
        assertTrue(shown, shown.contains("年末行情展望") && shown.contains("年末沪指能否站上3500点？") && shown.contains("224人参与"));
    }

    /** Each tab of the community home the pager turns to is tracked under that tab's own name. */
    @Test
    public void communityTabsTrackedUnderTheirNames() throws Exception {
        SQHomeAty sq = communityHome();
        android.support.v4.view.ViewPager pager = sq.findViewById(R.id.secondsq_viewpager);
        String[] names = {"jrrm", "mszl", "zqbg", "rmg", "zsqc"};
        for (int i = names.length - 1; i >= 0; i--) {
            int before = cn.galvizo.Analytics.getEvents().size();
            pager.setCurrentItem(i);
            assertEquals("[SQManagerAty-community_" + names[i] + "]", cn.galvizo.Analytics.getEvents().subList(before, cn.galvizo.Analytics.getEvents().size())
                    .stream().map(e -> e.name).filter(n -> n.startsWith("SQManagerAty-community_")).collect(java.util.stream.Collectors.toList()).toString());
        }
    }

    /**
     * The "more" of today's recommendations opens SQJRTJListAty with every recommended topic of
     * the stand-in.
     */
    @Test
    public void recommendedMoreOpensList() throws Exception {
        SQHomeAty sq = communityHome();
        assertTrue(passing(() -> texts(sq).contains("明日短线思路")));
        sq.findViewById(R.id.jrtjMoreIcon).performClick();
        SQJRTJListAty list = next(SQJRTJListAty.class);
        assertTrue(passing(() -> texts(list).contains("明日短线思路") && texts(list).contains("年末行情展望")));
    }

    /**
     * A recommended topic's author opens the author's circle (SQMengYouQuanAty) with the author's
     * topics; a signed-in user follows the author there (one fan more), and the fans (SQFansAndFollowsAty)
     * list the user.
     */
    @Test
    public void authorCircleFollowAndFans() throws Exception {
        signIn();
        SQHomeAty sq = communityHome();
        assertTrue(passing(() -> texts(sq).contains("年末行情展望")));
        topicView(sq, "年末行情展望").findViewById(R.id.name).performClick();
        SQMengYouQuanAty circle = next(SQMengYouQuanAty.class);
        assertTrue(passing(() -> texts(circle).contains("明日短线思路")));
        assertTrue(texts(circle).contains("名师圈子") && texts(circle).contains("年末行情展望"));
        TextView fans = circle.findViewById(R.id.firstText);
        assertEquals("1", fans.getText().toString());
        // the circle's 帖子 counts the posts it lists, sunqi's wherever posted
        assertEquals(((android.widget.HeaderViewListAdapter) ((ListView) circle.findViewById(R.id.listView)).getAdapter()).getWrappedAdapter().getCount() + "",
                ((TextView) circle.findViewById(R.id.tieziCount)).getText().toString());
        android.widget.ImageView focus = circle.findViewById(R.id.addFocus);
        int unfollowed = ((android.graphics.drawable.BitmapDrawable) focus.getDrawable()).getBitmap().getPixel(12, 12);
        circle.findViewById(R.id.addFocus).performClick();
        assertTrue(passing(() -> "2".equals(fans.getText().toString())));
        // following shows an icon of another colour than follow
        assertTrue(unfollowed != ((android.graphics.drawable.BitmapDrawable) focus.getDrawable()).getBitmap().getPixel(12, 12));

        circle.findViewById(R.id.firstView).performClick();
        SQFansAndFollowsAty list = next(SQFansAndFollowsAty.class);
        assertTrue(passing(() -> texts(list).contains("李四") && texts(list).contains("张三")));
        // a fan on one line over the row's ground: avatar, name over 粉丝 0 帖子 3 (his posts), follow icon
        assertTrue(passing(() -> {
            View name = cn.galvizo.fund.Ui.withText(list.findViewById(R.id.listView), "李四"), row = (View) name.getParent().getParent();
            return texts(row).startsWith("李四\n粉丝\n0\n帖子\n3\n") && row.getWidth() == list.findViewById(R.id.listView).getWidth() && row.getBackground() != null
                    && AppStart.oneLine(row.findViewById(R.id.imageHeaderView), name, row.findViewById(R.id.right_img)) && AppStart.oneLine(row.findViewById(R.id.liulan_txt), row.findViewById(R.id.tiezi_value_txt));
        }));
        circle.findViewById(R.id.addFocus).performClick();       // follows no more
        assertTrue(passing(() -> "1".equals(fans.getText().toString())));
    }

    /**
     * 值得关注 (the first tab's pager of circles to follow) drops a circle the signed-in user has
     * followed once the tab is reloaded (JRRMFrag's pager pages rebuilt, not the old ones kept).
     */
    @Test
    public void followedCircleLeavesCirclesToFollow() throws Exception {
        signIn();
        SQHomeAty sq = communityHome();
        assertTrue(passing(() -> texts(sq).contains("年末行情展望")));
        cn.galvizo.community.frag.JRRMFrag first = (cn.galvizo.community.frag.JRRMFrag)
                ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(sq, "fragments")).get(0);
        View pager = org.robolectric.util.ReflectionHelpers.getField(first, "zdgzViewPager");
        assertTrue(passing(() -> texts(pager).contains("孙七的圈子")));
        topicView(sq, "年末行情展望").findViewById(R.id.name).performClick();
        SQMengYouQuanAty circle = next(SQMengYouQuanAty.class);
        assertTrue(passing(() -> texts(circle).contains("明日短线思路")));
        TextView fans = circle.findViewById(R.id.firstText);
        circle.findViewById(R.id.addFocus).performClick();
        assertTrue(passing(() -> "2".equals(fans.getText().toString())));
        first.requestData();     // the pull-to-refresh of the tab
        assertTrue(passing(() -> !texts(pager).contains("孙七的圈子") && texts(pager).contains("的圈子")));
        circle.findViewById(R.id.addFocus).performClick();       // follows no more
        assertTrue(passing(() -> "1".equals(fans.getText().toString())));
    }

    /**
     * A recommended topic's source, a master's discussion bar (type 64), opens SQGaoShouTaoLunAty
     * with that bar's topics; a signed-in user follows the bar's master there (the fans field counts
     * one fan more) and stops following.
     */
    @Test
    public void topicSourceOpensDiscussionBar() throws Exception {
        signIn();
        SQHomeAty sq = communityHome();
        assertTrue(passing(() -> texts(sq).contains("明日短线思路")));
        topicView(sq, "明日短线思路").findViewById(R.id.topicFrom).performClick();
        SQGaoShouTaoLunAty bar = next(SQGaoShouTaoLunAty.class);
        assertTrue(passing(() -> texts(bar).contains("高手讨论") && texts(bar).contains("关注稀土板块的分歧转一致。")));
        assertTrue(texts(bar).contains("短线高手讨论"));
        // the master's total yield over 模拟炒股 and his place on 总收益榜
        assertEquals("0.60|总收益排名:|3", ((TextView) bar.findViewById(R.id.mncgValue)).getText() + "|"
                + ((TextView) bar.findViewById(R.id.browseCountLabel)).getText() + "|" + ((TextView) bar.findViewById(R.id.browseCount)).getText());
        TextView fans = bar.findViewById(R.id.firstText);
        assertEquals("1", fans.getText().toString());
        bar.findViewById(R.id.addFocus).performClick();
        assertTrue(passing(() -> "2".equals(fans.getText().toString())));
        bar.findViewById(R.id.addFocus).performClick();        // follows no more
        assertTrue(passing(() -> "1".equals(fans.getText().toString())));
        // the master on his own bar: 回复's figure over it, the replies to its posts (明日短线思路's 5)
        signIn("sunqi", "sq2468");
        SQGaoShouTaoLunAty own = Robolectric.buildActivity(SQGaoShouTaoLunAty.class, bar.getIntent()).setup().get();
        assertTrue(passing(() -> "5".equals(((TextView) own.findViewById(R.id.thirdText)).getText().toString())));
        // his own 股友汇 (模拟炒股's 高手榜, his row, 股友汇): 回复 reads and opens @我的, those 5 replies newest first, each opening its topic
        Robolectric.buildActivity(MncgHomeAty.class).setup().get().findViewById(R.id.ll_mncg_home_gsb).performClick();
        ListView board = next(MncgGsbAty.class).findViewById(R.id.lv_gsb_total);
        assertTrue(AppStart.await(() -> YMUser.instance.mainMncgAccount != null && texts(board).contains("孙七")));
        int his = 0;
        while (!texts(board.getAdapter().getView(his, null, board)).contains("孙七")) {
            his++;
        }
        board.performItemClick(null, his, 0);
        MncgOtherDetailAty page = next(MncgOtherDetailAty.class);
        assertTrue(AppStart.await(() -> "股友汇".equals(((TextView) page.findViewById(R.id.tv_other_stock_friend_label)).getText().toString())));
        // 高手讨论's 模拟炒股 (its author's userId) opens that same page of his, his figures (name, 0.60%, rank 3), not 模拟炒股账户不存在
        AppStart.fingerTap(bar.findViewById(R.id.mncgView));
        MncgOtherDetailAty fromBar = next(MncgOtherDetailAty.class);
        assertTrue(AppStart.await(() -> texts(fromBar).startsWith("孙七\n股友汇\n0.60%\n") && texts(fromBar).equals(texts(page))));
        page.findViewById(R.id.ll_other_stock_friend).performClick();
        MncgStockFriendAty friend = next(MncgStockFriendAty.class);
        assertTrue(AppStart.await(() -> texts(friend).startsWith("我的股友汇") && "5".equals(((TextView) friend.findViewById(R.id.thirdText)).getText().toString())));
        friend.findViewById(R.id.thirdView).performClick();
        ListView replies = next(SQAtMeListAty.class).findViewById(R.id.listView);
        android.widget.Adapter atMe = ((android.widget.HeaderViewListAdapter) replies.getAdapter()).getWrappedAdapter();
        assertTrue(passing(() -> atMe.getCount() == 5));
        String shown = "";
        for (int i = 0; i < atMe.getCount(); i++) {
            shown += ((TopicEntity) atMe.getItem(i)).getAuthor().getName() + " " + ((TopicEntity) atMe.getItem(i)).getTime() + "|";
        }
        assertEquals("吴九 2026-12-16 20:40|周八 2026-12-15 15:32|赵六 2026-12-15 08:47|李四 2026-12-14 22:05|张三 2026-12-14 21:18|", shown);
        replies.getAdapter().getView(replies.getHeaderViewsCount(), null, replies).performClick();
        assertEquals("http://mt.community.example/bbs/topic/detail?topicId=1006",
                Shadows.shadowOf(app).getNextStartedActivity().getStringExtra("key_url"));
        // 张三 on that 股友汇: a finger on the follow icon follows 孙七 (the icon turns), and the page reopened shows it
        signIn();
        Robolectric.buildActivity(MncgHomeAty.class).setup();    // 模拟 home, which finds his account
        assertTrue(AppStart.await(() -> YMUser.instance.currentMncgAccount != null));
        MncgStockFriendAty visited = Robolectric.buildActivity(MncgStockFriendAty.class, friend.getIntent()).setup().get();
        View focus = visited.findViewById(R.id.addFocus);
        assertTrue(AppStart.await(() -> focus.isShown() && focus.getWidth() > 0 && !focus.isLayoutRequested()));
        Predicate<Activity> following = a -> ((android.widget.ImageView) a.findViewById(R.id.addFocus)).getDrawable() != null
                && Shadows.shadowOf(((android.widget.ImageView) a.findViewById(R.id.addFocus)).getDrawable()).getCreatedFromResId() == R.drawable.guanzhu_cancel_d;
        AppStart.fingerTap(focus);    // 炒股粉丝 counts 模拟炒股's fans, which a community follow leaves as they are
        assertTrue(passing(() -> following.test(visited)) && "0".equals(((TextView) visited.findViewById(R.id.firstText)).getText().toString()));
        MncgStockFriendAty again = Robolectric.buildActivity(MncgStockFriendAty.class, friend.getIntent()).setup().get();
        assertTrue(passing(() -> following.test(again) && !again.findViewById(R.id.addFocus).isLayoutRequested()));
        AppStart.fingerTap(again.findViewById(R.id.addFocus));    // a second tap follows no more
        assertTrue(passing(() -> ((android.widget.ImageView) again.findViewById(R.id.addFocus)).getDrawable() != null && !following.test(again)));
    }

    /**
     * The knowledge tab (知识切磋) lists the knowledge bars; one opens SQZSQCDetailAty with its
     * topics.
     */
    @Test
    public void knowledgeTabOpensBar() throws Exception {
        SQHomeAty sq = communityHome();
        tab(sq, "知识切磋");
        ListView bars = sq.findViewById(R.id.zsqcListView);
        assertTrue(passing(() -> rows(bars).contains("均线战法切磋")));
        row(bars, "均线战法切磋").findViewById(R.id.rootView).performClick();
        SQZSQCDetailAty bar = next(SQZSQCDetailAty.class);
        assertTrue(passing(() -> texts(bar).contains("5日线上穿10日线怎么看")));
    }

    /**
     * A signed-in user creates a knowledge bar (SQCreateTalksGroupAty, from the knowledge tab);
     * the tab lists it when the screen comes back.
     */
    @Test
    public void createKnowledgeBar() throws Exception {
        signIn();
        SQHomeAty sq = communityHome();
        tab(sq, "知识切磋");
        ListView bars = sq.findViewById(R.id.zsqcListView);
        assertTrue(passing(() -> rows(bars).contains("均线战法切磋")));
        sq.findViewById(R.id.createTalks).performClick();
        Intent started = Shadows.shadowOf(sq).peekNextStartedActivityForResult().intent;
        SQCreateTalksGroupAty create = next(SQCreateTalksGroupAty.class);
        ((EditText) create.findViewById(R.id.txt_content)).setText("打板技巧交流");
        withText(create.getWindow().getDecorView(), "发送").performClick();
        assertTrue(passing(create::isFinishing));
        Shadows.shadowOf(sq).receiveResult(started, Shadows.shadowOf(create).getResultCode(), null);
        assertTrue(passing(() -> rows(bars).contains("打板技巧交流")));
    }

    /**
     * A stock's quote screen opens its bar (SQStockBarAty, the bottom bar's 个股吧) with the
     * stand-in's topics of that stock; a signed-in user posts there (SQTopicReplyAty: an empty
     * text is refused as the screen checks), and the bar shows the post when the reply screen
     * returns.
     */
    @Test
    public void stockBarPostShowsInBar() throws Exception {
        signIn();
        QuoteAty quote = quote(600519);
        tapText(quote, "个股吧");
        SQStockBarAty bar = next(SQStockBarAty.class);
        assertTrue(passing(() -> texts(bar).contains("分红方案不错，继续持有。")));
        assertTrue(texts(bar).contains("茅台年报前瞻：高端酒提价空间"));

        bar.findViewById(R.id.replyTopic).performClick();
        Intent started = Shadows.shadowOf(bar).peekNextStartedActivityForResult().intent;
        SQTopicReplyAty reply = next(SQTopicReplyAty.class);
        withText(reply.getWindow().getDecorView(), "发送").performClick();
        assertEquals("请输入内容后提交!", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.replyTitle)).setText("长线看好");
        ((EditText) reply.findViewById(R.id.replyContent)).setText("逢低加仓，长期持有。");
        withText(reply.getWindow().getDecorView(), "发送").performClick();
        assertTrue(passing(reply::isFinishing));
        assertEquals(1, Shadows.shadowOf(reply).getResultCode());
        Shadows.shadowOf(bar).receiveResult(started, 1, Shadows.shadowOf(reply).getResultIntent());
        assertTrue(passing(() -> texts(bar).contains("逢低加仓，长期持有。")));
    }

    /**
     * The community home's texts read against what lies behind them: a post's title and
     * content, the topic PK's count and title differ from the background they are drawn on by a
     * contrast of at least 3:1.
     */
    @Test
    public void communityHomeTextsRead() throws Exception {
        SQHomeAty sq = communityHome();
        assertTrue(passing(() -> texts(sq).contains("224人参与")));
        View topic = topicView(sq, "明日短线思路");
        for (TextView text : new TextView[] {topic.findViewById(R.id.title), topic.findViewById(R.id.detail),
                (TextView) withText(sq.getWindow().getDecorView(), "224人参与"),
                (TextView) withText(sq.getWindow().getDecorView(), "年末沪指能否站上3500点？")}) {
            View v = text;
            while (!(v.getBackground() instanceof android.graphics.drawable.ColorDrawable)
                    || ((android.graphics.drawable.ColorDrawable) v.getBackground()).getAlpha() != 255) {
                v = (View) v.getParent();
            }
            double ratio = android.support.v4.graphics.ColorUtils.calculateContrast(text.getCurrentTextColor(),
                    ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor());
            assertTrue(text.getText() + ": " + ratio, ratio >= 3);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The community home, opened from the home screen's menu. */
    private SQHomeAty communityHome() throws InterruptedException {
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        View menu = homeRow(home, row -> row instanceof HomeGridGalleryData && ((HomeGridGalleryData) row).updateText != null);
        assertTrue(passing(() -> {
            layout(menu);
            return gridCell(menu, "社区精选", false);
        }));
        assertTrue(gridCell(menu, "社区精选", true));
        return nextByPage("210000", SQHomeAty.class);
    }

    /** Signs zhangsan in through LoginAty, the older screens' sign-in (package 137 at the stand-in). */
    private static void signIn() throws InterruptedException {
        signIn("zhangsan", "abc123");
    }

    /** Signs a user in through LoginAty, the older screens' sign-in (package 137 at the stand-in). */
    public static void signIn(String name, String password) throws InterruptedException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitStartLogin();
        LoginAty login = Robolectric.buildActivity(LoginAty.class, new Intent(app, LoginAty.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_edt_username)).setText(name);
        ((EditText) login.findViewById(R.id.login_edt_password)).setText(password);
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppStart.await(() -> login.isFinishing() && name.equals(YMUser.instance.userName)));
        // the watch-list read the sign-in starts is answered before anything else goes on
        assertTrue(passing(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("同步自选股成功")));
        Shadows.shadowOf(app).clearNextStartedActivities();
    }

    /** The quote screen of a stock, opened as the older screens open it (BaseAty.startQuote). */
    public static QuoteAty quote(int goodsId) {
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.startQuote(null, new ArrayList<>(Arrays.asList(goodsId)), 0);
        return next(QuoteAty.class);
    }

    /** Taps the tab of the community home titled title. */
    private static void tab(SQHomeAty sq, String title) throws InterruptedException {
        View tab = withText(sq.findViewById(R.id.secondsq_pager_tab), title);
        assertNotNull("no tab " + title, tab);
        tab.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The TopicView under the activity that shows text. */
    private static View topicView(Activity activity, String text) {
        View shown = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("not shown: " + text, shown);
        View v = shown;
        while (!(v instanceof TopicView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The view of the list's row that shows text. */
    public static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null && texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the view showing text, or its nearest parent that takes taps. */
    public static void tapText(Activity activity, String text) {
        View v = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("not shown: " + text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The view showing exactly text under root (first found), or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ListView && ((ListView) root).getAdapter() != null) {
            // a list: its adapter's rows (headers too), whether or not they were laid out yet
            ListView list = (ListView) root;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View found = withText(list.getAdapter().getView(i, null, list), text);
                if (found != null) {
                    return found;
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen the last tap started, built from the intent it was started with. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen an intent by page id (an action, as BaseAty.startActivity(pageId) sends) opens. */
    private <T extends Activity> T nextByPage(String pageId, Class<T> cls) {
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(pageId, intent.getAction());
        android.content.pm.ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen for page " + pageId, target);
        assertEquals(cls.getName(), target.activityInfo.name);
        intent.setClassName(app, target.activityInfo.name);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The view of the home page's row whose data passes the test, laid out. */
    private static View homeRow(HomeAty home, Predicate<Object> which) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.recycle);
        HomeAdapter adapter = (HomeAdapter) list.getAdapter();
        assertTrue(passing(() -> adapter.getItems().stream().anyMatch(which::test)));
        int position = 0;
        while (!which.test(adapter.getItems().get(position))) {
            position++;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Taps (if tap) the cell of a grid under root that shows text; whether there is one. */
    private static boolean gridCell(View root, String text, boolean tap) {
        if (root instanceof GridView) {
            GridView grid = (GridView) root;
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                if (texts(grid.getAdapter().getView(i, null, grid)).contains(text)) {
                    if (tap) {
                        grid.performItemClick(null, i, i);
                    }
                    return true;
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (gridCell(((ViewGroup) root).getChildAt(i), text, tap)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Every text the view shows, one per line (a list: its adapter's rows). */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            out.append(rows((ListView) view));
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // a recycler: its rows, laid out tall enough to hold them all
            RecyclerView list = (RecyclerView) view;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            for (int i = 0; i < list.getChildCount(); i++) {
                collect(list.getChildAt(i), out);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** What each row of the list's adapter shows, one row after the other. */
    public static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null) {
                collect(row, out);
            }
        }
        return out.toString();
    }

}
