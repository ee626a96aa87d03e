package cn.galvizo.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.info.pojo.NewsMoreResult;
import cn.galvizo.info.pojo.YJResult;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.pf.R;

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
 * The older news tab's column screen (ZXNewsAty), opened as its "更多" list opens a column (the
 * column's NewsMoreResult.Data under key_data), and the research brief's detail (YJDetailAct),
 * opened from a row of that column with the row's Tag under "data".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class InfoScreensTest {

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

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static View rowOf(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * The research column (type 2) of the "更多" list lists the stand-in's briefs by sector; a
     * tap on a brief opens its detail, which shows the sector, the brief and its linked stocks,
     * and the sector index's quote once the quote package is answered.
     */
    @Test
    public void researchColumnListsBriefsAndOpensDetail() throws Exception {
        NewsMoreResult.Data column = new NewsMoreResult.Data();
        column.Id = 2;
        column.Type = 2;
        column.Name = "研究";
        column.Title = "研究简报";
        column.url = "http://mnews.stockapp.example/info/information/yj";
        Intent intent = new Intent(app, ZXNewsAty.class).putExtra("key_data", column);
        ZXNewsAty act = Robolectric.buildActivity(ZXNewsAty.class, intent).setup().get();
        ListView list = (ListView) act.findViewById(R.id.listview);
        assertTrue(AppStart.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2));
        assertTrue(texts(act.getWindow().getDecorView()).contains("研究简报"));
        int first = list.getHeaderViewsCount();
        View row = rowOf(list, first);
        assertTrue(texts(row).contains("白酒"));
        assertTrue(texts(row).contains("高端白酒提价落地，龙头业绩确定性高"));

        row.performClick();
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(YJDetailAct.class.getName(), started.getComponent().getClassName());
        YJResult.Tag tag = (YJResult.Tag) started.getSerializableExtra("data");
        assertEquals("白酒", tag.tag);
        YJDetailAct detail = Robolectric.buildActivity(YJDetailAct.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("白酒", ((TextView) detail.findViewById(R.id.tv_bankuai)).getText().toString());
        assertEquals("高端白酒提价落地，龙头业绩确定性高", ((TextView) detail.findViewById(R.id.tv_sjqd_title)).getText().toString());
        TextView index = (TextView) detail.findViewById(R.id.tv_bankua_zs);
        assertTrue(AppStart.await(() -> !TextUtils.isEmpty(index.getText())));
        assertEquals("3521.40", index.getText().toString());
    }

    /**
     * A brief whose detail carries its news but lists no linked stocks opens its detail, which
     * shows the sector and the brief.
     */
    @Test
    public void detailOfBriefWithoutStocksOpens() throws Exception {
        YJResult.Tag tag = new YJResult.Tag();
        tag.tag = "白酒";
        tag.title = "高端白酒提价落地，龙头业绩确定性高";
        tag.news = new cn.galvizo.info.pojo.New();
        tag.news.title = tag.title;
        tag.news.url = "http://mnews.stockapp.example/info/information/yj";
        Intent intent = new Intent(app, YJDetailAct.class).putExtra("data", tag);
        YJDetailAct detail = Robolectric.buildActivity(YJDetailAct.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("白酒", ((TextView) detail.findViewById(R.id.tv_bankuai)).getText().toString());
        assertEquals(tag.title, ((TextView) detail.findViewById(R.id.tv_sjqd_title)).getText().toString());
    }
}
