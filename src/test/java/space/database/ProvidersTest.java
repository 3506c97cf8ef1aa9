package space.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
        assertEquals(3, config.getInt("never_set", 3));
    }

    @Test
    public void applockRecommendProviderUpdatesTheRecordOfAPackage() {
        assertNull(RecommendRepository.loadRecord("com.example.chat"));

        RecommendRepository.saveRecord("com.example.chat", new RecommendRecord("com.example.chat", 0, 0L));
        RecommendRepository.saveRecord("com.example.chat", new RecommendRecord("com.example.chat", 1, 1234L));

        RecommendRecord record = RecommendRepository.loadRecord("com.example.chat");
        assertEquals(1, record.no);
        assertEquals(1234L, record.time);
    }
}
