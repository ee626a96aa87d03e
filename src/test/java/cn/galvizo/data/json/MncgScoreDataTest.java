/*
 * Builds MncgScoreData from a server answer string and checks each getter against the JSON fields,
 * most of which are sent as strings. A second answer that is not JSON shows the fallback values:
 * status -1 and not watched.
 */
package cn.galvizo.data.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MncgScoreDataTest {

    /** A simulated-trading score answer fills the account summary the way the server sends it. */
    @Test
    public void fillsFromServerAnswer() {
        String answer = "{\"success\":true,\"status\":0,\"message\":\"ok\",\"data\":{"
                + "\"startcpt\":\"100000\",\"totalcpt\":\"112000\",\"totalmkt\":\"80000\","
                + "\"secushare_glpl\":\"-1,234.56\",\"rankid\":\"17\",\"name\":\"  \u725b\u4eba \","
                + "\"watchState\":\"1\",\"isMe\":1,\"avatar\":null,\"userid\":\"u1\","
                + "\"secushareOpenUnit\":\"3,month\",\"weekyield\":\"x\"}}";
        MncgScoreData d = new MncgScoreData(answer);

        assertEquals(0, d.getStatus());
        // The thousands comma in "-1,234.56" is dropped before parsing.
        assertEquals(-1234.56f, d.getGlpl(), 0.001f);
        assertEquals(12.0f, d.getGlyield(), 0.0001f);           // (112000 - 100000) / 100000 * 100
        assertEquals(32000f, d.getFundBanlances(), 0.001f);     // totalcpt - totalmkt
        assertEquals(17, d.getRank());
        // The spaces around the name are trimmed.
        assertEquals("\u725b\u4eba", d.getName());
        assertTrue(d.isWatched());
        assertTrue(d.isSelf());
        // A JSON null avatar gives a null URL.
        assertNull(d.getHeadImageUrl());
        assertEquals("u1", d.getUserId());
        // "3,month" is split at the comma into the count 3 and the unit "month".
        assertEquals(3, d.getSecushareOpenPointDuration());
        assertEquals("month", d.getSecushareOpenUnit());
        assertEquals(0f, d.getWeekyield(), 0f);                 // unparsable value keeps its default

        // Unparsable input still builds an object and does not throw.
        MncgScoreData bad = new MncgScoreData("not json");
        assertEquals(-1, bad.getStatus());
        assertFalse(bad.isWatched());
    }
}
