/*
 * Opens the lucky draw from the boost screen's gift icon. It then spins the wheel under saved
 * cloud settings whose odds leave only the empty result. The go button must be locked during the
 * spin and unlocked after it, with the empty result dialog shown.
 */
package com.smart.cleaner.main.view.luckydraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.smart.cleaner.base.setting.SettingManager;
import com.smart.cleaner.boost.BoostActivity;
import com.smart.cleaner.setting.control.bean.LuckyDrawBean;
import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The lucky draw: opened from the boost screen's gift icon, and its wheel's results. */
@RunWith(RobolectricTestRunner.class)
public class LuckyDrawTest {

    @Test
    public void boostGiftIconOpensTheLuckyDraw() throws Exception {
        Activity boost = Launcher.open(BoostActivity.class.getName());
        boost.findViewById(R.id.gif).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is resolved through the package manager, so the check holds whether
        // the gift icon uses an explicit class or an action.
        ResolveInfo target = boost.getPackageManager().resolveActivity(next, 0);
        assertEquals(LuckyDrawActivity.class.getName(), target.activityInfo.name);
    }

    @Test
    public void aThanksForPlayingResultStopsTheWheelAndEnablesGoAgain() throws Exception {
        // The cloud's draw settings with no ad and no commerce share: every draw is "thanks for playing".
        SettingManager.getInstance().saveBean(new Gson().fromJson("{\"code\":\"0\",\"data\":{\"luckyDraw\":{\"lucky\":"
                + "{\"rotate_min_time\":1,\"rotate_max_time\":3,\"show_ad_odds\":0,\"show_commerce_odds\":0,"
                + "\"commerce_ad_url\":\"http://127.0.0.1/deals/one\"}}}}", LuckyDrawBean.class));
        // The bean is saved before the screen opens, so the draw reads these odds when it is
        // created.
        FragmentActivity draw = (FragmentActivity) Launcher.open(LuckyDrawActivity.class.getName());
        View go = draw.findViewById(R.id.lucky_draw_go);
        go.performClick();
        // The go button stays unclickable while the wheel turns, so a second tap cannot start
        // another spin.
        assertFalse(go.isClickable());
        // Ten seconds of looper time lets the spin's delayed steps run until the wheel stops and
        // the result is shown.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(go.isClickable());
        assertNotNull(draw.getSupportFragmentManager().findFragmentByTag("lucky_draw_nothing_dialog"));
    }
}
