/*
 * Drives the game box screens in Robolectric, with shadows for the activity and package managers.
 * Service starts that the screens request are collected, and LoadMyGameService is run by hand for
 * each. idleUntil alternates short sleeps with looper idling until a condition holds. The tests
 * cover adding a game and tapping it in the box, unpicking a re-bound row, and the boost plane
 * screen with and without a package. The last checks that a saved game survives a failing package
 * listing.
 */
package com.smart.cleaner.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.appmgr.AppMgrActivityTest;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.gamebox.db.MyGameDao;
import com.smart.cleaner.gamebox.feature.addgame.AddGameActivity;
import com.smart.cleaner.gamebox.model.GameInfo;
import com.smart.cleaner.gamebox.service.LoadMyGameService;
import com.smart.cleaner.gamebox.ui.activity.GameBoostActivity;
import com.smart.cleaner.gamebox.ui.activity.GameBoostPlaneActivity;
import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.ProcessMemoryShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

/** The game box: a game added from its list shows in the box, and tapping it boosts and launches it. */
@RunWith(RobolectricTestRunner.class)
public class GameBoxTest {
    /**
     * The Robolectric application, whose shadow records the services and activities every step
     * starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        // At most 300 rounds of a 30 ms sleep plus a main looper idle, about 9 s. It returns
        // quietly if done never holds, leaving the caller's assertion to fail.
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs the LoadMyGameService starts that the screens asked for, as the system would. */
    private void runGameLoads() {
        Intent started;
        // Drains the queue of started services; starts for any other service are taken off and
        // dropped.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (LoadMyGameService.class.getName().equals(started.getComponent().getClassName())) {
                // Creates the service and runs handleIntent for that intent on the test thread, so
                // its work is done on return.
                Robolectric.buildIntentService(LoadMyGameService.class, started).create().handleIntent();
            }
        }
    }

    private static View childNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches the name view's whole text, and the first matching child is returned.
            if (name.equals(((TextView) list.getChildAt(i).findViewById(ViewIdConstants.name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void aGameAddedShowsInTheBoxAndATapBoostsIt() throws Exception {
        AppMgrActivityTest.install("com.example.chess", "Chess");
        ActivityController<GameBoostActivity> box = Robolectric.buildActivity(GameBoostActivity.class,
                new Intent(app, GameBoostActivity.class).putExtra("entry", "2")).setup();
        ShadowLooper.idleMainLooper();
        // The empty box's no-game layout is what leads to AddGameActivity.
        box.get().findViewById(ViewIdConstants.no_game_layout).performClick();
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(AddGameActivity.class.getName(), add.getComponent().getClassName());

        ActivityController<AddGameActivity> adding = Robolectric.buildActivity(AddGameActivity.class, add).setup();
        RecyclerView apps = adding.get().findViewById(ViewIdConstants.recycler_view);
        // Waits for the app list to load before laying it out, since childNamed only sees rows
        // that exist.
        idleUntil(() -> apps.getAdapter().getItemCount() > 0);
        apps.measure(0, 0);
        apps.layout(0, 0, 1080, 1920);
        childNamed(apps, "Chess").findViewById(ViewIdConstants.icon).performClick();
        // The add screen is closed fully; then each round drains and runs any LoadMyGameService
        // starts until the box shows Chess.
        adding.pause().stop().destroy();
        idleUntil(() -> { runGameLoads(); return Launcher.texts(box.get()).contains("Chess"); });

        RecyclerView games = box.get().findViewById(ViewIdConstants.game_box);
        childNamed(games, "Chess").performClick();
        Intent boost = shadowOf(app).getNextStartedActivity();
        assertEquals(GameBoostPlaneActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals("com.example.chess", boost.getStringExtra("pkg"));
    }

    @Test
    public void aGamePickedBeforeItsRowIsBoundAgainCanBeUnpicked() throws Exception {
        AppMgrActivityTest.install("com.example.chess", "Chess");
        ActivityController<AddGameActivity> adding = Robolectric.buildActivity(AddGameActivity.class).setup();
        RecyclerView apps = adding.get().findViewById(ViewIdConstants.recycler_view);
        idleUntil(() -> apps.getAdapter().getItemCount() > 0);
        apps.measure(0, 0);
        apps.layout(0, 0, 1080, 1920);
        childNamed(apps, "Chess").findViewById(ViewIdConstants.icon).performClick();
        // notifyDataSetChanged and a new layout bind Chess's row again after the pick.
        apps.getAdapter().notifyDataSetChanged();
        apps.measure(0, 0);
        apps.layout(0, 0, 1080, 1920);

        // Looked up again because the row shown after re-binding may not be the view tapped
        // before.
        View chess = childNamed(apps, "Chess");
        chess.findViewById(ViewIdConstants.icon).performClick();
        // After the second tap the added mark is hidden and the add mark shows, so the pick was
        // undone.
        assertEquals(View.GONE, chess.findViewById(ViewIdConstants.added).getVisibility());
        assertEquals(View.VISIBLE, chess.findViewById(ViewIdConstants.add).getVisibility());
    }

    /** Keeps what the system was asked to stop; each process uses memory, as on a device. */
    @Implements(ActivityManager.class)
    public static class StoppedAppsShadow extends ProcessMemoryShadow {
        /**
         * Static and not cleared here, so it gathers every package stopped while this shadow is
         * active in the run.
         */
        static final List<String> stopped = new ArrayList<>();

        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            // Only records the package; no process is ended.
            stopped.add(packageName);
        }
    }

    @Test
    @Config(shadows = StoppedAppsShadow.class)
    public void boostingAGameStopsTheOtherAppsAndLaunchesTheGame() throws Exception {
        Launcher.runApp("com.example.notes");
        Launcher.runApp("com.example.chess");
        // Both apps run, and chess is given a launcher activity and is the boost target.
        ComponentName main = reportMemoryWithChessLaunchable();
        Robolectric.buildActivity(GameBoostPlaneActivity.class,
                new Intent(app, GameBoostPlaneActivity.class).putExtra("pkg", "com.example.chess")).setup();
        // Waits for the first stop, then allows 200 ms of real time and five seconds of looper
        // time for later stops and the launch.
        idleUntil(() -> !StoppedAppsShadow.stopped.isEmpty());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(Collections.singleton("com.example.notes"), new HashSet<>(StoppedAppsShadow.stopped));   // a later boost result may stop it again
        // The launch goes to the launcher activity that reportMemoryWithChessLaunchable
        // registered.
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    @Config(shadows = StoppedAppsShadow.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void boostingWithoutAGameEndsTheScreen() throws Exception {
        Launcher.runApp("com.example.chess");
        reportMemoryWithChessLaunchable();
        ActivityController<GameBoostPlaneActivity> plane = Robolectric.buildActivity(GameBoostPlaneActivity.class,
                new Intent(app, GameBoostPlaneActivity.class)).setup();
        // Without a "pkg" extra, the screen is given five seconds of looper time, after which it
        // must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(plane.get().isFinishing());
    }

    private ComponentName reportMemoryWithChessLaunchable() {
        Launcher.reportMemory();
        ComponentName main = new ComponentName("com.example.chess", "com.example.chess.Main");
        // Registers the activity and a MAIN/LAUNCHER filter for it, so a launch intent for the
        // chess package can resolve to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        return main;
    }

    /** The system can't list the packages this time, as when its answer is too large to pass. */
    @Implements(className = "android.app.ApplicationPackageManager")
    public static class UnlistedPackagesShadow extends ShadowApplicationPackageManager {
        /**
         * Every call throws, so code that lists installed packages meets a failure rather than an
         * empty list.
         */
        @Override
        @Implementation
        public List<PackageInfo> getInstalledPackages(int flags) {
            throw new RuntimeException("package list not available");
        }
    }

    @Test
    @Config(shadows = UnlistedPackagesShadow.class)
    public void aSavedGameStaysWhenThePackagesCantBeListed() {
        // The game is saved as active first, then a load runs while listing fails.
        MyGameDao.getInstance(app).saveGame(new GameInfo("com.example.puzzle", "Puzzle", 1), true);
        LoadMyGameService.startLoad(app);
        runGameLoads();
        assertTrue(MyGameDao.getInstance(app).isGameActive("com.example.puzzle"));
    }
}
