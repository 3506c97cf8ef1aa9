/*
 * Runs the app's IP location lookup and its forecast request against the stub server the rule
 * starts, and checks what each callback receives. The city's Key found in the first step becomes
 * the locationKey of the forecast query, so the second step depends on the first. Both answers
 * come back on other threads, so each is caught in an AtomicReference and polled with
 * StubServerRule.await.
 */
package space.network.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.smart.cleaner.main.weather.WeatherForecastsEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServerRule;
import space.network.net.beans.DailyForecastsBean;
import space.network.net.beans.SearchCityEntity;

/** IP location, then the weather service: the city the app finds, and its forecast. */
@RunWith(RobolectricTestRunner.class)
public class WeatherClientsTest {
    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void ipLookupFindsTheCanonicalCityAndItsForecast() throws Exception {
        AtomicReference<SearchCityEntity> found = new AtomicReference<>();
        LocationFinder finder = new LocationFinder(RuntimeEnvironment.getApplication(), found::set);
        finder.useIpLookup = true;
        finder.start(0);
        // Await gives up after 10 s without failing, so a missing answer shows as a null below.
        StubServerRule.await(() -> found.get() != null);
        assertEquals("178087", found.get().Key);          // the IP's spot lies in Berlin Mitte, whose canonical city is Berlin
        assertEquals("Berlin", found.get().LocalizedName);
        assertTrue(found.get().locationCity);

        AtomicReference<DailyForecastsBean> forecast = new AtomicReference<>();
        Map<String, String> query = new HashMap<>();
        query.put("locationKey", found.get().Key);
        query.put("language", "en_US");
        WeatherApi.getInstance().fetchForecast(query, forecast::set, true);
        StubServerRule.await(() -> forecast.get() != null);
        // The stub answers five days; index 1 is the second, whose maximum is compared as the text
        // 61.0.
        assertEquals(5, forecast.get().DailyForecasts.size());
        WeatherForecastsEntity second = forecast.get().DailyForecasts.get(1);
        assertEquals("61.0", second.Temperature.Maximum.Value);
    }
}
