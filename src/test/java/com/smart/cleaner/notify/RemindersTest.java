/*
 * Sets the clock to local noon and the external storage to 98% used, then creates SecularService
 * and sends new photo broadcasts. A photo taken during a call must post no reminder, while one
 * taken afterwards posts the storage reminder. It reads reminders by applying each untagged
 * notification's RemoteViews and collecting their texts. Other tests check that TipsDialog1 shows
 * the view a registered callback builds and confirms through it, and that the system's low storage
 * reserve is taken off the free bytes.
 */
package com.smart.cleaner.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.cleaner.ViewIds;
import com.smart.cleaner.service.SecularService;
import com.smart.cleaner.util.StorageUtil;
import com.smart.phone.cleaner.Launcher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemProperties;

/** Reminders: a photo taken on a nearly full phone brings the storage reminder, except during a call. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * The test application is shared by the helpers and by every test in this class.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The texts of the reminders shown (the quick bar's tagged notifications aside). */
    private List<String> shown() {
        List<String> texts = new ArrayList<>();
        for (StatusBarNotification n : ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            if (n.getTag() == null) {
                // The RemoteViews are applied into a throwaway FrameLayout so their real TextViews
                // can be read.
                collect(n.getNotification().contentView.apply(app, new FrameLayout(app)), texts);
            }
        }
        return texts;
    }

    /**
     * Depth-first walk that keeps the texts of non-empty TextViews in layout order and skips empty
     * ones.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void takePhoto() {
        // A media URI and a JPEG type are attached so receivers that filter on image data also
        // match.
        app.sendBroadcast(new Intent(Camera.ACTION_NEW_PICTURE)
                .setDataAndType(Uri.parse("content://media/external/images/media/1"), "image/jpeg"));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPhotoOnAFullPhoneBringsTheStorageReminderOnceTheCallEnds() {
        // the device's clock at noon, in the reminders' hours
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // This offset moves local time to noon. For example, at 15:00 UTC it gives GMT-3, and 15 -
        // 3 = 12. Any hour from 0 to 23 gives an offset from +12 to -11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - hour)));
        // the phone's storage: 98% used
        Launcher.mountStorage();
        Environment.getExternalStorageDirectory().mkdirs();
        // Of 1000 blocks, 20 are free and 20 are available, so 2% is free and 98% is used.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 20, 20);
        // The service is created only after storage is set up, so whatever it reads on creation
        // sees the full disk.
        Robolectric.buildService(SecularService.class).create();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

        audio.setMode(AudioManager.MODE_IN_CALL);
        takePhoto();
        // "[]" means no untagged reminder was posted while the phone was in a call.
        assertEquals("[]", shown().toString());

        audio.setMode(AudioManager.MODE_NORMAL);
        takePhoto();
        // A single entry shows that the photo during the call queued nothing to post later.
        assertEquals("[Storage almost full: 98% used, Clean up]", shown().toString());
    }

    @Test
    public void aTipDialogShowsItsCallersContentAndConfirmsThroughIt() {
        final List<String> confirmed = new ArrayList<>();
        // The callback is registered under the same key that params.tipsKey names, which is how
        // the dialog finds it.
        TipsDialog1.registerCallback("storage", new TipsDialog1.TipsCallback() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
            }

            @Override
            public View createView(Context context) {
                TextView text = new TextView(context);
                text.setText("Your phone is almost full");
                return text;
            }

            @Override
            public void onConfirm(View v) {
                confirmed.add("storage");
            }
        });
        TipsDialog1.TipsParams params = new TipsDialog1.TipsParams();
        params.bgColor = Color.BLUE;
        params.confirmText = "Clean up";
        params.tipsKey = "storage";
        // The params go in as the "TipsParams" extra, so the dialog reads its color, button text
        // and key from the intent.
        TipsDialog1 dialog = Robolectric.buildActivity(TipsDialog1.class,
                new Intent(app, TipsDialog1.class).putExtra("TipsParams", params)).setup().get();
        assertFalse(dialog.isFinishing());
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Your phone is almost full"));

        // Confirming must first call the callback's onConfirm and then finish the dialog.
        dialog.findViewById(ViewIds.btn_confirm).performClick();
        assertEquals("[storage]", confirmed.toString());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void theSystemsLowStorageReserveIsNotCountedAsFree() {
        // the phone's data partition: 300 of 1000 blocks of 4 KB free, of which the system keeps 40 KB
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 300);
        ShadowSystemProperties.override("sys.memory.threshold.low", "40960");
        // 300 blocks of 4096 bytes make 1228800 bytes. The 40960-byte reserve takes off 10 blocks,
        // leaving 290 × 4096 = 1187840 available.
        assertEquals(290 * 4096L, StorageUtil.getDataDirectoryAvailableStats().availableBytes);
    }
}
