package cn.galvizo.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.databinding.MsgBinding;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.msg.item.ContentItem;
import cn.galvizo.msg.item.DateItem;
import cn.galvizo.msg.item.MessageModel;
import cn.galvizo.msg.vm.MsgNextVm;
import cn.galvizo.msg.vm.MsgVm;

import java.util.ArrayList;
import java.util.List;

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
import start.AppStart;

/**
 * The message centre, opened as the level2 home screen's message button opens it (page 240002),
 * and one type's history, opened from a type's title row there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MsgScreensTest {

    private YMApplication app;

    @Before
    public void setUp() {
        AppStart.prepare();
        app = (YMApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppStart.finish();
    }

    private <T extends Activity> T started(Class<T> cls) {
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, started).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The row of the recycler that shows data, laid out. */
    static View row(RecyclerView list, Object data, List<Object> datas) {
        int pos = datas.indexOf(data);
        list.scrollToPosition(pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Page 240002 lists the signed-in user's messages by day, newest first, each day by type: the
     * day header, the type's title row, its messages. A tap on a type's title opens that type's
     * history (msgall), which shows the type's name and its messages of every day.
     */
    @Test
    public void messageCentreListsByDayAndOpensTypeHistory() throws Exception {
        assertTrue(AppStart.await(() -> AppRouter.initialized));
        assertTrue(AppStart.signIn("zhangsan", "abc123"));
        assertTrue(AppRouter.pageRoute(240002).open());
        MsgActivity act = started(MsgActivity.class);
        MsgVm vm = act.getVm();
        assertTrue(AppStart.await(() -> !vm.getAdapter().datas.isEmpty()));
        List<Object> rows = vm.getAdapter().datas;
        assertEquals("2024-01-05", ((DateItem) rows.get(0)).getDate());
        MessageModel system = (MessageModel) rows.get(1);
        assertEquals("系统通知", system.getName());
        assertEquals("自选股同步完成", ((MessageModel.ArticleItem) rows.get(2)).getTitle());
        RecyclerView list = ((MsgBinding) DataBindingUtil.getBinding(
                ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0))).recyclerView;
        assertTrue(texts(row(list, rows.get(2), rows)).contains("自选股同步完成"));

        // the row's content area takes the tap
        ((ViewGroup) row(list, system, rows)).getChildAt(0).performClick();
        MsgNextActivity next = started(MsgNextActivity.class);
        MsgNextVm nextVm = next.getVm();
        assertTrue(AppStart.await(() -> !nextVm.getAdapter().datas.isEmpty()));
        assertEquals("系统通知", nextVm.getTitle().get());
        int rows2 = nextVm.getAdapter().datas.size();
        List<String> titles = new ArrayList<>();
        for (Object o : nextVm.getAdapter().datas) {
            if (o instanceof ContentItem) {
                titles.add(((ContentItem) o).getTitle());
            }
        }
        assertEquals(java.util.Arrays.asList("自选股同步完成", "版本更新提醒"), titles);

        // pulling up loads the next day after the ones shown
        nextVm.requestGroups(false);
        assertTrue(AppStart.await(() -> nextVm.getAdapter().datas.size() > rows2));
    }

    /** The message centre (emstockl2://messageCenter) holds the signed-in user's messages: a guest's lists none. */
    @Test
    public void messageCentreOfGuestListsNone() throws Exception {
        assertTrue(AppStart.await(() -> AppRouter.initialized));
        assertTrue(AppRouter.buildRoute("messageCenter").open());
        MsgVm vm = started(MsgActivity.class).getVm();
        assertTrue(AppStart.await(() -> vm.getLoadState().get() == 64));
        assertTrue(vm.getAdapter().datas.isEmpty());
    }
}
