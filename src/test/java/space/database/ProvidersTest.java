/*
 * Writes to and reads back three stores that the manifest's content providers hold: the config
 * through CleanerConfig, recommend records through RecommendRepository, and the app-open-frequency
 * table straight through a ContentResolver. The tests cover the default for a key never set and
 * that a second write for the same package replaces the first rather than adding a row.
 */
package space.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.config.CleanerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The content providers the manifest declares, written and read through their callers. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
    @Test
    public void configProviderKeepsWhatCleanerConfigStores() {
        CleanerConfig config = CleanerConfig.getInstance(RuntimeEnvironment.getApplication());
        config.putString("test_key", "value");
        config.putInt("test_count", 7);

        assertEquals("value", config.getString("test_key", ""));
        assertEquals(7, config.getInt("test_count", 0));
        // A key never written returns the default passed in, here 3.
        assertEquals(3, config.getInt("never_set", 3));
    }

    @Test
    public void applockRecommendProviderUpdatesTheRecordOfAPackage() {
        assertNull(RecommendRepository.loadRecord("com.example.chat"));

        RecommendRepository.saveRecord("com.example.chat", new RecommendRecord("com.example.chat", 0, 0L));
        // The second save for the same package must update, not add: the load below sees no 1 and
        // time 1234, not 0 and 0.
        RecommendRepository.saveRecord("com.example.chat", new RecommendRecord("com.example.chat", 1, 1234L));

        RecommendRecord record = RecommendRepository.loadRecord("com.example.chat");
        assertEquals(1, record.no);
        assertEquals(1234L, record.time);
    }

    @Test
    public void appUsedFreqProviderReplacesARowByPackage() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The provider's authority followed by the table path, so the resolver reaches that table
        // directly.
        Uri table = Uri.parse("content://com.smart.phone.cleaner.base.db.provide.processlist.MyAppUsedFreqProvider/app_open_frequency");
        ContentValues values = new ContentValues();
        values.put("pkg_name", "com.example.game");
        values.put("open_count", 1);
        // Insert returns the new row's Uri; null would mean nothing was stored.
        assertTrue(resolver.insert(table, values) != null);
        values.put("open_count", 5);
        resolver.insert(table, values);

        try (Cursor cursor = resolver.query(table, new String[] {"open_count"}, "pkg_name=?", new String[] {"com.example.game"}, null)) {
            // One row, not two, and it holds 5: the second insert with the same pkg_name replaced
            // the first.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(5, cursor.getInt(0));
        }
    }
}
