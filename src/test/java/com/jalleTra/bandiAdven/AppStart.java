/*
 * Runs MainActivity end to end under Robolectric, printing and saving a PNG at each stage: launch,
 * the permission dialog if it shows, the answer, the state once extraction settles, and the
 * emulator activity if one was started. The optional obb is copied into external storage before
 * the activity is built, so the start click can find it. describe and shown keep the console to
 * one line per distinct screen state, and the wait loop uses that to tell when the screen has
 * settled.
 */
package com.jalleTra.bandiAdven;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ppsspp.ppsspp.PpssppActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Starts the app as Android does and acts as its user: -Dobb=FILE puts that .obb in the app's obb
 * folder, -Danswer=grant|deny|cancel answers the storage permission dialog and request.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private MainActivity activity;
    /**
     * Last printed screen line; it starts empty, so the first describe always prints.
     */
    private String shown = "";

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // An empty obb skips the copy, and the answer defaults to grant.
        String obb = System.getProperty("obb", ""), answer = System.getProperty("answer", "grant");
        if (!obb.isEmpty()) {
            File folder = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.jalleTra.bandiAdven");
            folder.mkdirs();
            // The copy keeps the obb's own file name inside the app's obb folder.
            Files.copy(new File(obb).toPath(), new File(folder, new File(obb).getName()).toPath());
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        step("1-launched");
        // The start click shows the dialog only when the storage permission is missing; otherwise
        // the test goes straight to the wait loop.
        activity.findViewById(R.id.start).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + shadowOf(dialog).getMessage());
            Screen.png(dialog.getWindow().getDecorView(), "2-dialog");
            // Cancel presses the negative button; grant and deny both press the positive one and
            // differ only in the result fed back below.
            boolean cancel = answer.equals("cancel");
            dialog.getButton(cancel ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            System.out.println("answered " + answer);
            if (!cancel) {
                boolean grant = answer.equals("grant");
                // Robolectric records the request without showing a system prompt, so the test
                // grants the permission itself for grant and replays the recorded request code
                // with the matching result.
                if (grant)
                    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
            }
            step("3-answered");
        }
        // Let the background extraction run until the game starts or the screen stays the same for 3 s.
        for (long changed = System.currentTimeMillis(); !activity.isFinishing() && System.currentTimeMillis() - changed < 3000; ) {
            // Runs one queued main task at a time while work is pending, otherwise sleeps 10 ms so
            // the extraction thread can post.
            if (shadowOf(Looper.getMainLooper()).isIdle())
                Thread.sleep(10);
            else
                shadowOf(Looper.getMainLooper()).runOneTask();
            // Every change in the described screen restarts the 3 s quiet period.
            if (describe())
                changed = System.currentTimeMillis();
        }
        step("4-after-start");
        if (ShadowToast.getLatestToast() != null)
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("files/data: " + Arrays.toString(new File(activity.getFilesDir(), "data").list()));
        // Takes the next intent the activity started; if it names a component, that activity is
        // built from the same intent and captured.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null && started.getComponent() != null) {
            System.out.println("started " + started.getComponent().getClassName() + " on " + started.getData());
            PpssppActivity emulator = Robolectric.buildActivity(PpssppActivity.class, started).setup().get();
            Screen.png(emulator.getWindow().getDecorView(), "5-emulator");
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the main looper first so the description and PNG include every posted update.
     */
    private void step(String name) throws Exception {
        idle();
        describe();
        Screen.png(activity.getWindow().getDecorView(), name);
    }

    // Prints what the screen shows when it differs from what was printed last.
    private boolean describe() {
        View download = activity.findViewById(R.id.layout_download);
        // The line joins the start image's resource name, Start's clickability, the download
        // area's visibility, the bar (indeterminate or n/100), the label text and whether the
        // activity is finishing.
        String now = "screen: image " + activity.getResources().getResourceEntryName(shadowOf(activity.startBtn.getDrawable()).getCreatedFromResId())
                + ", Start " + (activity.startBtn.isClickable() ? "clickable" : "not clickable")
                + ", download area " + (download.getVisibility() == View.VISIBLE ? "shown" : "hidden")
                + ", bar " + (activity.downloading.isIndeterminate() ? "indeterminate" : activity.downloading.getProgress() + "/100")
                + ", label " + activity.downloadingText.getText() + (activity.isFinishing() ? ", finishing" : "");
        // No change returns false, so the caller's quiet timer keeps running.
        if (now.equals(shown))
            return false;
        System.out.println(shown = now);
        return true;
    }
}
