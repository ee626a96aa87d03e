package cn.galvizo.codetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.util.GoodsSearch;

import data.Goods;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import start.AppStart;

/**
 * The stock code table at start: YMApplication starts CodeTableUpdater, which asks the business
 * gateway (protocol 1300) for the rows newer than the new table's version and writes them to the
 * local stocklist; the search screen's query (GoodsSearch.search, by pinyin initials or by code)
 * then finds the stand-in's stocks with their names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CodeTableUpdaterTest {

    @Test
    public void startFillsCodeTableThatSearchFinds() throws Exception {
        AppStart.prepare();
        RuntimeEnvironment.getApplication();

        // the update reads the version and writes the rows on the rx computation thread, after the
        // request on the io thread: wait (bounded) until the table has moved past its first version
        assertTrue("code table not updated", AppStart.await(AppStart::codeTableUpdated));

        List<Goods> byInitials = GoodsSearch.search("gzmt").goods;
        assertEquals(1, byInitials.size());
        assertEquals("贵州茅台", byInitials.get(0).getGoodsName());
        assertEquals(600519, byInitials.get(0).getGoodsId());
        assertEquals("招商银行", GoodsSearch.search("600036").goods.get(0).getGoodsName());
    }
}
