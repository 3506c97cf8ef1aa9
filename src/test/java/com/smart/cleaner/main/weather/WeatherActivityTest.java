/*
 * Opens the weather screen with location permission and no saved city, and feeds it a GPS fix for
 * Paris. The screen must then show the city's name, the current temperature converted to Celsius,
 * a 40% reading and the server's UV index. Each test waits for the server's reply to be shown
 * before it checks.
 */
package com.smart.cleaner.main.weather;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.smart.phone.cleaner.Launcher;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServerRule;

/** The weather screen, opened with no city saved, locates the phone and shows that city's weather. */
@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {
    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void locatedInACityWhoseKeyIsCanonicalShowsItsWeather() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before opening, so the screen's location request
        // goes ahead when it is created.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity weather = Launcher.open(WeatherActivity.class.getName());

        Location paris = new Location(LocationManager.GPS_PROVIDER);   // Paris's key is its canonical key
        paris.setLatitude(48.8566);
        paris.setLongitude(2.3522);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(paris);
        // Requests and replies run off the main thread, so the test polls until 40% is shown
        // before reading the texts.
        StubServerRule.await(() -> Launcher.texts(weather).contains("40%"));

        List<String> texts = Launcher.texts(weather);
        assertTrue(texts.toString(), texts.contains("Paris"));
        // The conversion is (71.6 - 32) × 5 / 9 = 22.0, shown without decimals.
        assertTrue(texts.toString(), texts.contains("22"));                // 71.6 °F now, shown in °C
        assertTrue(texts.toString(), texts.contains("40%"));
    }

    @Test
    public void theUvIndexIsShownAsTheServerGivesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity weather = Launcher.open(WeatherActivity.class.getName());
        Location paris = new Location(LocationManager.GPS_PROVIDER);
        paris.setLatitude(48.8566);
        paris.setLongitude(2.3522);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(paris);
        // The same 40% wait makes sure the full weather reply is on screen before the UV text is
        // looked up.
        StubServerRule.await(() -> Launcher.texts(weather).contains("40%"));
        assertTrue(Launcher.texts(weather).toString(), Launcher.texts(weather).contains("6.0"));   // the server's UV index 6
    }
}
