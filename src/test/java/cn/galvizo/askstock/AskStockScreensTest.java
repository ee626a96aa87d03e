package cn.galvizo.askstock;

import static cn.galvizo.community.CommunityScreensTest.next;
import static start.AppStart.passing;
import static cn.galvizo.community.CommunityScreensTest.quote;
import static cn.galvizo.community.CommunityScreensTest.rows;
import static cn.galvizo.community.CommunityScreensTest.signIn;
import static cn.galvizo.community.CommunityScreensTest.tapText;
import static cn.galvizo.community.CommunityScreensTest.texts;
import static cn.galvizo.community.CommunityScreensTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.galvizo.askstock.aty.AskStockSearchAty;
import cn.galvizo.askstock.aty.MJDPListAty;
import cn.galvizo.askstock.aty.MyAnswerAty;
import cn.galvizo.askstock.aty.MyAskStockAty;
import cn.galvizo.askstock.aty.WenGuHomeAty;
import cn.galvizo.askstock.aty.XGTWAty;
import cn.galvizo.db.DSQLiteDatabase;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.service.YMUpdateLocalStocksService;
import cn.galvizo.pf.R;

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

import java.util.concurrent.TimeUnit;

import start.AppStart;

/**
 * The ask-a-stock screens of cn.galvizo.askstock, opened from a stock's quote screen (its 问股) and
 * from one another, on the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AskStockScreensTest {

    @Before
    public void start() {
        AppStart.prepare();
        RuntimeEnvironment.getApplication();
    }

    /**
     * The local stock list (DSQLiteDatabase) that the stock searches of ask-a-stock read: the start
     * starts YMUpdateLocalStocksService, which fills it a minute later from the stand-in.
     */
    private static void localStockList() throws InterruptedException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        DSQLiteDatabase db = new DSQLiteDatabase(app);
        if (db.queryStockInfosByCode("600111", 5).isEmpty()) {
            for (Intent i : Shadows.shadowOf(app).getAllStartedServices()) {
                if (i.getComponent() != null && YMUpdateLocalStocksService.class.getName().equals(i.getComponent().getClassName())) {
                    Robolectric.buildService(YMUpdateLocalStocksService.class, i).create().startCommand(0, 1);
                }
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
            assertTrue(AppStart.await(() -> !db.queryStockInfosByCode("600111", 5).isEmpty()));
        }
        db.close();
    }

    /** A stock's quote screen opens the ask-a-stock square (WenGuHomeAty) with the answered questions. */
    @Test
    public void quoteOpensAskSquare() throws Exception {
        tapText(quote(600519), "问股");
        WenGuHomeAty square = next(WenGuHomeAty.class);
        assertTrue(passing(() -> texts(square).contains("茅台现在还能买吗？")));
        String shown = texts(square);
        assertTrue(shown, shown.contains("北方稀土后市怎么看？") && !shown.contains("招行分红率会提高吗？"));
    }

    /**
     * The square's search (AskStockSearchAty) finds a stock of the code table; it opens that
     * stock's questions (MJDPListAty).
     */
    @Test
    public void searchOpensStockQuestions() throws Exception {
        localStockList();
        tapText(quote(600519), "问股");
        WenGuHomeAty square = next(WenGuHomeAty.class);
        Thread.sleep(250);
        square.findViewById(R.id.widget_title_bar_icn_r2).performClick();
        AskStockSearchAty search = next(AskStockSearchAty.class);
        ((EditText) search.findViewById(R.id.yicai_info_search_edt)).setText("600111");
        ListView list = search.findViewById(R.id.goods_search_list);
        assertTrue(passing(() -> rows(list).contains("北方稀土")));
        list.performItemClick(null, 0, 0);
        MJDPListAty questions = next(MJDPListAty.class);
        assertTrue(passing(() -> texts(questions).contains("北方稀土后市怎么看？")));
        assertTrue(!texts(questions).contains("茅台现在还能买吗？"));
    }

    /**
     * A phone user asks a question (XGTWAty, the square's 我要提问): a question without a chosen
     * stock is refused; the stock is chosen from the edit box's drop-down; the question is kept and
     * shows in the user's questions (MyAskStockAty, the square's 我的问股).
     */
    @Test
    public void askedQuestionShowsInMyQuestions() throws Exception {
        localStockList();
        signIn("13800000000", "lisi888");
        tapText(quote(600036), "问股");
        WenGuHomeAty square = next(WenGuHomeAty.class);
        assertTrue(passing(() -> texts(square).contains("茅台现在还能买吗？")));
        // asking is open once the day's quota (Default/Properties) has arrived
        assertTrue(passing(() -> {
            square.findViewById(R.id.wytwItem).performClick();
            return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }));
        XGTWAty ask = next(XGTWAty.class);
        ((EditText) ask.findViewById(R.id.xgtw_question)).setText("招行明年还能涨吗？");
        withText(ask.getWindow().getDecorView(), "提交").performClick();
        assertEquals("请选择要提问的股票", ShadowToast.getTextOfLatestToast());

        ((EditText) ask.findViewById(R.id.ym_ask_stock_search_ed)).setText("600036");
        PopupWindow drop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(drop != null && drop.isShowing());
        ListView offered = drop.getContentView().findViewById(R.id.ask_auto_lv);
        assertTrue(rows(offered).contains("招商银行"));
        offered.getAdapter().getView(0, null, offered).performClick();
        assertEquals("招商银行 600036", ((EditText) ask.findViewById(R.id.ym_ask_stock_search_ed)).getText().toString());
        withText(ask.getWindow().getDecorView(), "提交").performClick();
        assertTrue(passing(ask::isFinishing));

        square.findViewById(R.id.wdwgItem).performClick();
        MyAskStockAty mine = next(MyAskStockAty.class);
        assertTrue(passing(() -> texts(mine).contains("招行明年还能涨吗？")));
        assertTrue(texts(mine).contains("招行分红率会提高吗？"));
    }

    /**
     * The older answer list (MyAnswerAty, which the ask-a-stock square fragment WGFrag opens with
     * no extras) lists the signed-in user's questions with their state.
     */
    @Test
    public void olderAnswerListShowsOwnQuestions() throws Exception {
        signIn("zhangsan", "abc123");
        MyAnswerAty answers = Robolectric.buildActivity(MyAnswerAty.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAnswerAty.class)).setup().get();
        assertTrue(passing(() -> texts(answers).contains("北方稀土后市怎么看？")));
        assertTrue(!texts(answers).contains("茅台现在还能买吗？"));
    }
}
