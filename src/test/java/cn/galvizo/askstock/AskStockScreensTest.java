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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.galvizo.HttpRequester;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.askstock.aty.AskStockSearchAty;
import cn.galvizo.askstock.aty.MJDPListAty;
import cn.galvizo.askstock.aty.MyAnswerAty;
import cn.galvizo.askstock.aty.MyAskStockAty;
import cn.galvizo.askstock.aty.WenGuHomeAty;
import cn.galvizo.askstock.aty.XGTWAty;
import cn.galvizo.askstock.data.AskStockList;
import cn.galvizo.askstock.data.AskStockLoneData;
import cn.galvizo.askstock.usedview.AskContentView;
import cn.galvizo.askstock.usedview.YMRatingBar;
import cn.galvizo.aty.QuoteAty;
import cn.galvizo.data.GGParam;
import cn.galvizo.db.DSQLiteDatabase;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.yminfo.user.YMUser;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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

    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
    }

    /**
     * The local stock list (DSQLiteDatabase) that the stock searches of ask-a-stock read: the start
     * starts YMUpdateLocalStocksService, which fills it a minute later from the stand-in.
     */
    private static void localStockList() throws InterruptedException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        DSQLiteDatabase db = new DSQLiteDatabase(app);
        if (db.queryStockInfosByCode("600111", 5).isEmpty()) {
            AppStart.quiet();    // the start runs the services the app started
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

        // the row's stock opens its quote screen
        AskContentView row = askContent(questions.getWindow().getDecorView(), "北方稀土后市怎么看？");
        assertTrue(row.getText().toString(), row.getText().toString().startsWith("北方稀土600111,"));
        ((Spanned) row.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(row);
        GGParam shown = new GGParam();
        shown.read(next(QuoteAty.class).getIntent().getExtras());
        assertEquals(Arrays.asList(600111), shown.goods);
    }

    /**
     * A phone user asks a question (XGTWAty, the square's 我要提问): a question without a chosen
     * stock is refused; the stock is chosen from the edit box's drop-down; the question is kept and
     * shows in the user's questions (MyAskStockAty, the square's 我的问股).
     */
    @Test
    public void askedQuestionShowsInMyQuestions() throws Exception {
        localStockList();
        signIn("13800000000", "lisi88");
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

    /**
     * The older answer screen's question (/bbs/wengu/question, as MyAnswerAty asks for it) says
     * whether the signed-in user asked it: the user's own is mine, another user's is not.
     */
    @Test
    public void olderAnswerSaysWhoseQuestion() throws Exception {
        signIn("zhangsan", "abc123");
        MyAnswerAty answers = Robolectric.buildActivity(MyAnswerAty.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAnswerAty.class)).setup().get();
        assertTrue(olderQuestion(answers, "7003").status.mine);
        assertFalse(olderQuestion(answers, "7001").status.mine);
    }

    /** A question of the older answer screen, requested as MyAnswerAty requests it when it comes back. */
    private static AskStockList olderQuestion(MyAnswerAty host, String questionId) throws InterruptedException {
        AskStockList[] got = new AskStockList[1];
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.put("location", "myquestion");
        params.put("questionId", questionId);
        params.put("close", "false");
        YMUser.instance.appendDoubleInfo("http://mt.askstock.example/bbs/wengu/question");
        RequestCallback cb = new RequestCallback(host) {
            @Override
            public void onSuccess(Object result, boolean forCache) {
                got[0] = ((AskStockLoneData) result).data.question;
            }
        };
        cb.setDataClass(AskStockLoneData.class);
        HttpRequester.client.request("http://mt.askstock.example/bbs/wengu/question", params, cb);
        assertTrue(passing(() -> got[0] != null));
        return got[0];
    }

    /**
     * The ask-a-stock rating bar (YMRatingBar) with an item size of its own (40px, the stars 24px):
     * the stars, full and blank, stand at that pitch, in the row it measured.
     */
    @Test
    public void ratingBarDrawsStarsAtItemSize() {
        YMRatingBar bar = new YMRatingBar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ymrbBRating, "2").addAttribute(R.attr.ymrbEItemWidth, "40px").build());
        bar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        List<Integer> lefts = new ArrayList<>();
        bar.draw(new Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                lefts.add(dst.left);
            }
        });
        assertEquals(200, bar.getWidth());
        assertEquals(Arrays.asList(0, 40, 80, 120, 160), lefts);
    }

    /** The ask-a-stock text (AskContentView) under root, a list's rows included, that shows text. */
    private static AskContentView askContent(View root, String text) {
        if (root instanceof AskContentView && ((AskContentView) root).getText().toString().contains(text)) {
            return (AskContentView) root;
        }
        if (root instanceof ListView && ((ListView) root).getAdapter() != null) {
            ListView list = (ListView) root;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                AskContentView found = askContent(list.getAdapter().getView(i, null, list), text);
                if (found != null) {
                    return found;
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                AskContentView found = askContent(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
