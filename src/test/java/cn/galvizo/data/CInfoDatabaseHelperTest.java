package cn.galvizo.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CInfoDatabaseHelperTest {

    /** Opening a news item marks it read for its type only; ids with quotes go through as parameters. */
    @Test
    public void marksItemsVisited() {
        CInfoDatabaseHelper db = new CInfoDatabaseHelper(RuntimeEnvironment.getApplication());
        String id = "20240102'; DROP TABLE info_visited; --";

        assertEquals(-1, db.queryVisited(1, id));
        db.updateVisited(1, id);
        db.updateVisited(1, id);
        assertEquals(1, db.queryVisited(1, id));
        assertEquals(-1, db.queryVisited(2, id));
        assertEquals(-1, db.queryVisited(1, "20240102"));

        db.updateVisited(2, "20240102");
        assertEquals(1, db.queryVisited(2, "20240102"));
        assertEquals(1, db.queryVisited(1, id));
        assertEquals(1, rowsOfType(db, 1)); // the second open updated the row, it added none
    }

    private static int rowsOfType(CInfoDatabaseHelper db, int type) {
        android.database.Cursor c = db.getReadableDatabase()
                .rawQuery("SELECT count(*) FROM info_visited WHERE type = ?", new String[] {String.valueOf(type)});
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }
}
