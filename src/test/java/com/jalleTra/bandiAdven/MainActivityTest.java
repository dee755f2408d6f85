/*
 * Tests MainActivity's start flow on a new activity per test: the start screen, starting a game
 * already in files/data, extracting the main .obb from external storage and then starting the
 * emulator activity, UnzipTask's progress, failure on an encrypted obb, the permission dialog and
 * its result, and the pool executor. Extraction runs on a background thread, so waitForEnd sleeps
 * and drains the main looper until the activity finishes or a toast appears. obb writes a
 * one-entry zip with zip4j, encrypted or not, and the assert helpers read back the start image,
 * clickability, download area and the started intent.
 */
package com.jalleTra.bandiAdven;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.jalleTra.bandiAdven.util.AsyncTaskExecutor;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.progress.ProgressMonitor;
import net.lingala.zip4j.util.Zip4jConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ppsspp.ppsspp.PpssppActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Content of the single archive entry; the extracted file must match it byte for byte.
     */
    private static final byte[] GAME = "a game image".getBytes();
    private MainActivity activity;
    private File data;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Where extraction writes, and where the start click looks for a game file.
        data = new File(activity.getFilesDir(), "data");
    }

    @Test
    public void startScreenShowsStartImageWithDownloadAreaHidden() {
        // Keep-screen-on is set at launch; assertGameStarted checks it is cleared on success.
        assertTrue((activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(R.drawable.start, shadowOf(activity.startBtn.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_download).getVisibility());
        assertEquals(0, activity.downloading.getProgress());
        // Launch writes at least one log line under this tag.
        assertFalse(ShadowLog.getLogsForTag("AdMob").isEmpty());
    }

    @Test
    public void startPlaysAnExtractedGame() throws Exception {
        // A .cso already in files/data is started without extracting, and without the storage
        // permission, which this test never grants.
        data.mkdirs();
        File game = new File(data, "game.cso");
        game.createNewFile();
        activity.startBtn.performClick();
        assertGameStarted(game);
    }

    @Test
    public void startExtractsTheObbThenPlaysTheGame() throws Exception {
        // Default ZipParameters give an unencrypted obb.
        obb(new ZipParameters());
        activity.startBtn.performClick();
        // Checked before the looper runs, so the switch to the extracting state happens within the
        // click itself.
        assertExtracting();
        waitForEnd();
        assertGameExtractedAndStarted();
    }

    @Test
    public void unzipTaskShowsProgressWhileBusyAndPlaysWhenReady() throws Exception {
        // The monitor is built by hand in the busy state at 42% and passed straight to UnzipTask
        // on the pool, without the start click.
        ProgressMonitor monitor = new ProgressMonitor();
        monitor.setState(ProgressMonitor.STATE_BUSY);
        monitor.setPercentDone(42);
        // Pending launch work is drained first, so the wait below sees only tasks that UnzipTask
        // posts.
        shadowOf(Looper.getMainLooper()).idle();
        AsyncTaskExecutor.executeOnPool(new UnzipTask(activity), new ProgressMonitor[]{monitor});
        // Spins until UnzipTask posts its first update to the main looper.
        while (shadowOf(Looper.getMainLooper()).isIdle())
            Thread.sleep(1);
        // The game file exists before the monitor turns ready, so the task finds it once it sees
        // the ready state.
        data.mkdirs();
        new File(data, "game.iso").createNewFile();
        monitor.setState(ProgressMonitor.STATE_READY);
        waitForEnd();
        // The last progress shown is the 42% read while busy: a determinate bar and a percent
        // label.
        assertFalse(activity.downloading.isIndeterminate());
        assertEquals(42, activity.downloading.getProgress());
        assertEquals("42%", activity.downloadingText.getText().toString());
        assertGameStarted(new File(data, "game.iso"));
    }

    @Test
    public void encryptedObbWithoutTheRightKeyShowsAnErrorAndPlaysNothing() throws Exception {
        // With the default package info the failure toast shows after a single idle, and
        // files/data is never created.
        obb(encrypted("secret"));
        activity.startBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertExtractionFailed();
        assertFalse(data.exists());
        // A key that is not the archive's password fails in zip4j's background thread.
        ShadowToast.reset();
        // The activity is rebuilt after the certificate is set; the test relies on the new
        // activity deriving its key from that package info.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.startBtn.performClick();
        waitForEnd();
        assertExtractionFailed();
    }

    @Test
    public void encryptedObbIsExtractedWithTheHashOfTheSigningCertificate() throws Exception {
        byte[] certificate = {1, 2, 3};
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[]{new Signature(certificate)};
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The password follows e.f by hand: SHA of the certificate bytes {1, 2, 3}, Base64 with
        // NO_WRAP, giving the key the app derives from the same certificate.
        obb(encrypted(Base64.encodeToString(MessageDigest.getInstance("SHA").digest(certificate), Base64.NO_WRAP)));
        activity.startBtn.performClick();
        waitForEnd();
        assertGameExtractedAndStarted();
    }

    @Test
    public void dialogOkRequestsThePermissionWithOrWithoutRationale() {
        // With and without a rationale, OK leads to the same request with code 101; each pass
        // reopens the dialog on the same activity.
        for (boolean rationale : new boolean[]{false, true}) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, rationale);
            AlertDialog dialog = clickStartWithoutPermission();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        }
    }

    @Test
    public void dialogCancelFinishes() {
        // The negative button finishes the activity.
        clickStartWithoutPermission().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedRequestExtractsAndDeniedOrEmptyShowsToast() {
        // An empty result array counts as denied and shows the same toast as an explicit denial.
        activity.onRequestPermissionsResult(101, new String[0], new int[0]);
        assertEquals(activity.getString(R.string.permission_storage_denied), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        activity.onRequestPermissionsResult(101, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_storage_denied), ShadowToast.getTextOfLatestToast());
        // A granted result switches the screen to extracting at once, checked before the looper
        // runs.
        activity.onRequestPermissionsResult(101, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertExtracting();
    }

    @Test
    public void executorRunsTasksOnNamedPoolThreads() throws Exception {
        // The task returns its own thread name; a match on AsyncTask #n shows executeOnPool runs
        // it on the pool whose threads carry that name, and get() blocks until it is done.
        AsyncTask<Object, Void, String> task = new AsyncTask<Object, Void, String>() {
            @Override
            protected String doInBackground(Object... arguments) {
                return Thread.currentThread().getName();
            }
        };
        assertTrue(AsyncTaskExecutor.executeOnPool(task).get().toString().matches("AsyncTask #[0-9]+"));
    }

    private void waitForEnd() throws InterruptedException {
        // Up to 1000 polls of 10 ms, about 10 s, draining the main looper each time; ends when the
        // activity finishes (success) or a toast shows (failure).
        for (int i = 0; i < 1000 && !activity.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Standard zip encryption with the given password, for an archive the app must open with its
     * derived key.
     */
    private ZipParameters encrypted(String password) {
        ZipParameters parameters = new ZipParameters();
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
        parameters.setPassword(password);
        return parameters;
    }

    // Puts an .obb holding game.iso in the app's obb folder, with the storage permission granted.
    private void obb(ZipParameters parameters) throws Exception {
        // The archive is main.obb in Android/obb/<package> on external storage, holding game.iso
        // written from the cache dir as its single entry.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File source = new File(activity.getCacheDir(), "game.iso");
        Files.write(source.toPath(), GAME);
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + activity.getPackageName());
        folder.mkdirs();
        new ZipFile(new File(folder, "main.obb")).addFile(source, parameters);
    }

    /**
     * Without a grant the start click shows the storage rationale dialog; the latest dialog is
     * returned for the caller to answer.
     */
    private AlertDialog clickStartWithoutPermission() {
        activity.startBtn.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.request_permission_storage_message), shadowOf(dialog).getMessage());
        return dialog;
    }

    /**
     * Extracting state: download area shown, unzip image on the start button, and start not
     * clickable.
     */
    private void assertExtracting() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_download).getVisibility());
        assertEquals(R.drawable.unzip, shadowOf(activity.startBtn.getDrawable()).getCreatedFromResId());
        assertFalse(activity.startBtn.isClickable());
    }

    /**
     * Failure restores the start screen: error toast, download area hidden, start image shown and
     * clickable again, and no activity started.
     */
    private void assertExtractionFailed() {
        assertEquals(activity.getString(R.string.extraction_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_download).getVisibility());
        assertEquals(R.drawable.start, shadowOf(activity.startBtn.getDrawable()).getCreatedFromResId());
        assertTrue(activity.startBtn.isClickable());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void assertGameExtractedAndStarted() throws Exception {
        assertArrayEquals(GAME, Files.readAllBytes(new File(data, "game.iso").toPath()));
        assertGameStarted(new File(data, "game.iso"));
    }

    /**
     * Success: a VIEW intent to the emulator activity carrying the game file's uri, keep-screen-on
     * cleared, and the activity finishing. Reading the next started intent consumes it.
     */
    private void assertGameStarted(File game) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(game), intent.getData());
        assertEquals(PpssppActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON);
        assertTrue(activity.isFinishing());
    }
}
