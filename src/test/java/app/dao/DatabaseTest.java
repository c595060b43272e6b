/*
 * Exercises the Room database singleton through its DAO and a cache-clearing task. Every test body
 * runs on a separate worker thread and wipes all tables first, so the tests never see each other's
 * rows. Query results are compared by file path.
 */
package app.dao;

import static org.junit.Assert.assertEquals;

import com.gmiles.base.database.ImageFile;
import com.gmiles.base.database.XmRoomDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private static void onWorker(Runnable work) throws Exception {
        // Room refuses queries on the main thread by default, hence the worker. get rethrows a
        // failed assertion wrapped in an exception and waits at most 20 seconds.
        Executors.newSingleThreadExecutor().submit(work).get(20, TimeUnit.SECONDS);
    }

    private static long rows(String table) {
        // Counts rows with raw SQL, so the check does not depend on any DAO query.
        return XmRoomDatabase.instance.getOpenHelper().getReadableDatabase().compileStatement("SELECT COUNT(*) FROM " + table).simpleQueryForLong();
    }

    private static List<String> paths(List<ImageFile> images) {
        List<String> paths = new ArrayList<>();
        for (ImageFile image : images) {
            paths.add(image.getFilePath());
        }
        return paths;
    }

    @Test
    public void clearCachesTaskEmptiesCleanAndBoostTables() throws Exception {
        onWorker(() -> {
            XmRoomDatabase.instance.clearAllTables();
            // DEFAULT VALUES adds one row without naming any columns.
            XmRoomDatabase.instance.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO clean_table DEFAULT VALUES");
            XmRoomDatabase.instance.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO boost_table DEFAULT VALUES");
            ClearCachesTask.INSTANCE.run();
            assertEquals(0, rows("clean_table"));
            assertEquals(0, rows("boost_table"));
        });
    }

    @Test
    public void imageFileQueriesActOnTheirImageTypes() throws Exception {
        onWorker(() -> {
            XmRoomDatabase.instance.clearAllTables();
            ImageFileDao dao = XmRoomDatabase.instance.imageFileDao();
            String[] names = {"f1", "f2", "r1", "s1", "s2", "s3"};
            // Two rows of type 1000, one of type 2000 and three of type 3000. Each query below
            // returns only one of these types.
            int[] types = {1000, 1000, 2000, 3000, 3000, 3000};
            for (int i = 0; i < names.length; i++) {
                ImageFile image = new ImageFile(names[i], types[i], 10 + i, null, null, i, 0);
                image.setFilterKey("k");
                dao.insert(image);
            }
            // count() sees only the three type-3000 rows.
            assertEquals(3, dao.count());
            assertEquals(List.of("s3", "s2", "s1"), paths(dao.getAll()));
            // getFavorites returns type 1000 and getRecent returns type 2000. Like getAll, they
            // return rows in reverse insertion order.
            assertEquals(List.of("f2", "f1"), paths(dao.getFavorites()));
            assertEquals(List.of("r1"), paths(dao.getRecent()));
            // With the arguments 2 and 1, the page skips s3 and returns the next two rows.
            assertEquals(List.of("s2", "s1"), paths(dao.queryPage(3000, 2, 1)));
            assertEquals("k", dao.getAll().get(0).getFilterKey());
            assertEquals(1, dao.countByPath("s1", 3000));
            assertEquals(0, dao.countByPath("s1", 1000));

            dao.deleteByPath("s1");
            assertEquals(List.of("s3", "s2"), paths(dao.getAll()));
            // Removes one of the two remaining rows.
            dao.deleteInvalid();
            assertEquals(1, dao.count());
            dao.release();
            assertEquals(0, dao.count());
            dao.clearAll();
            assertEquals(0, dao.getAll().size());
        });
    }
}
