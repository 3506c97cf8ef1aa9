package com.smart.phone.cleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens a screen as Android does: Robolectric has already made the manifest's Application; this
 * resolves the MAIN/LAUNCHER activity (or takes the named one), starts it, and can save what the
 * window shows (a PNG and the texts in view).
 */
public final class Launcher {
    private Launcher() {
    }

    /** The class name of the activity that answers MAIN/LAUNCHER in the manifest. */
    public static String launcherActivity() {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        return found.get(0).activityInfo.name;
    }

    /** Starts the named activity (the launcher's when name is null or empty) through create, start, resume. */
    @SuppressWarnings("unchecked")
    public static Activity open(String name) throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        String activity = name == null || name.isEmpty() ? launcherActivity() : name;
        Intent intent = new Intent().setClassName(context.getPackageName(), activity);
        if (name == null || name.isEmpty()) {
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(activity);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Every text shown by a visible TextView under the window's decor view, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the window into dir/NAME.png and writes its texts to dir/NAME.txt. */
    public static File save(Activity activity, File dir) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        dir.mkdirs();
        String name = activity.getClass().getSimpleName();
        File png = new File(dir, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        Files.write(new File(dir, name + ".txt").toPath(),
                String.join("\n", texts(activity)).getBytes(StandardCharsets.UTF_8));
        return png;
    }
}
