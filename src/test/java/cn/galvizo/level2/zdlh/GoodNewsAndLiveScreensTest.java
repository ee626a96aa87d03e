package cn.galvizo.level2.zdlh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.gszb.GSZBActivity;
import cn.galvizo.level2.gszb.GSZBRoomActivity;
import cn.galvizo.level2.gszb.pojo.LiveTelecastItemData;
import cn.galvizo.level2.net.UrlHelper;
import cn.galvizo.level2.quote.QuoteActivity;
import cn.galvizo.level2.web.event.Livetelecast2PayEvent;
import cn.galvizo.level2.zdlh.item.ZdlhAuthNoItem;
import cn.galvizo.level2.zdlh.vm.ZdlhAuthNoViewModel;
import cn.galvizo.pf.R;
import cn.galvizo.utils.EventBus;
import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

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
 * The major good news pages (the one behind the paid right, the one shown without it and the
 * history of one kind) and the live rooms (益圈圈 and a room), opened through their routes with
 * their callers' extras, on YMApplication and the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GoodNewsAndLiveScreensTest {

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

    private static ActivityRoute route(String uri) {
        return (ActivityRoute) Router.getRoute(uri);
    }

    private Intent started(Class<?> cls) {
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T open(ActivityRoute route, Class<T> cls) {
        route.open();
        T activity = Robolectric.buildActivity(cls, started(cls)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The list position of a live room (the recommend page's list items), -1 when not listed. */
    private static int roomPosition(ListView list, int roomId) {
        if (list.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof LiveTelecastItemData && ((LiveTelecastItemData) item).roomId == roomId) {
                return i;
            }
        }
        return -1;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** emstockl2://zdlh for a user without the right: the page closes and the one without the right opens. */
    @Test
    public void goodNewsWithoutRightOpensRefusalPage() throws Exception {
        ZdlhAuthHasActivity act = open(route("emstockl2://zdlh"), ZdlhAuthHasActivity.class);
        assertTrue(act.isFinishing());
        started(ZdlhAuthNoActivity.class);
    }

    /**
     * The page without the right (80900): the past good news' stocks with their rise since, from
     * the stand-in's good news and prices.
     */
    @Test
    public void pastGoodNewsShowRise() throws Exception {
        ZdlhAuthNoActivity act = open(route("emstockl2://80900"), ZdlhAuthNoActivity.class);
        ZdlhAuthNoViewModel vm = ViewModelProviders.of(act).get(ZdlhAuthNoViewModel.class);
        assertTrue(AppStart.await(() -> vm.adapter.datas.size() > 3));
        ZdlhAuthNoItem first = (ZdlhAuthNoItem) vm.adapter.datas.get(3);
        assertEquals("北方稀土", first.logValue);
        assertEquals("600111", first.title);
        assertEquals("15.06%", first.desc);
        assertEquals("2024-01-03", first.subtitle);
    }

    /**
     * A circle of the good-news page opens the history of its kind (goodNews/history with the
     * kind): the kind's news; a stock's name opens its quote.
     */
    @Test
    public void goodNewsHistoryOpensStock() throws Exception {
        HistoryChooseActivity act = open(route("emstockl2://goodNews/history")
                .withParams("goto_history_choose_type", "业绩预增"), HistoryChooseActivity.class);
        ListView list = act.findViewById(R.id.history_choose_listview);
        assertTrue(AppStart.await(() -> texts(list).contains("北方稀土：年度业绩预增")));
        assertTrue(texts(list).contains("业绩预增"));

        View name = list.findViewById(R.id.big_news_unexpired_history_stock_info_row_name);
        assertEquals("北方稀土", ((TextView) name).getText().toString());
        name.performClick();
        Intent quote = started(QuoteActivity.class);
        assertEquals("600111", quote.getStringExtra("goodIds"));
    }

    /**
     * 益圈圈 (emstockl2://gszb) opens on the hot rooms: the stand-in's live notice and rooms,
     * hottest first; a room opens the room page (2000008 with its id, name and address).
     */
    @Test
    public void liveRoomsOpenRoom() throws Exception {
        GSZBActivity act = open(route("emstockl2://gszb"), GSZBActivity.class);
        ListView list = act.findViewById(R.id.listViewRmtj);
        assertTrue(AppStart.await(() -> roomPosition(list, 102) >= 0));
        assertTrue(texts(act.findViewById(android.R.id.content)).contains("老张说盘正在直播：午后关注白酒"));
        int position = roomPosition(list, 102);
        // hottest first: 老张说盘 (101) before 价值投资圈 (102)
        assertTrue(roomPosition(list, 101) < position);
        View row = list.getAdapter().getView(position, null, list);
        assertEquals("价值投资圈", ((TextView) row.findViewById(R.id.tvName)).getText().toString());

        list.performItemClick(null, position, position);
        Intent room = started(GSZBRoomActivity.class);
        assertEquals(102, room.getIntExtra("roomId", -1));
        assertEquals("价值投资圈", room.getStringExtra("roomName"));
        assertEquals("http://mt.quotes.example/act/live/room.html?roomId=102", room.getStringExtra("roomUrl"));
    }

    /** The hot rooms (their request carries the user's token) come from the live service's https address. */
    @Test
    public void liveRoomsComeOverHttps() throws Exception {
        UrlHelper.hostOverrides.remove("http://mt.quotes.example"); // only the https address answers now
        GSZBActivity act = open(route("emstockl2://gszb"), GSZBActivity.class);
        ListView list = act.findViewById(R.id.listViewRmtj);
        assertTrue(AppStart.await(() -> roomPosition(list, 102) >= 0));
    }

    /** A room as the room lists open it (2000008 with the room's id, name and address): titled with its name. */
    @Test
    public void liveRoomTitlesRoom() throws Exception {
        GSZBRoomActivity act = open(route("emstockl2://2000008").withParams("roomId", 101).withParams("roomName", "老张说盘")
                .withParams("roomUrl", "http://mt.quotes.example/act/live/room.html?roomId=101"), GSZBRoomActivity.class);
        assertEquals("老张说盘", ((TextView) act.findViewById(R.id.livetelecast_aty_title_name_tv)).getText().toString());

        // the room's page tells a paid show (JsBridge.livetelecast2Pay): the title shows the show's name
        EventBus.instance.post(new Livetelecast2PayEvent(true, "老张说盘·付费专场"));
        ShadowLooper.idleMainLooper();
        assertEquals("老张说盘·付费专场", ((TextView) act.findViewById(R.id.livetelecast_aty_title_name_tv)).getText().toString());
        act.findViewById(R.id.livetelecast_aty_title_back_btn).performClick();
        assertTrue(act.isFinishing());
    }
}
