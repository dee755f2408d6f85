package com.jalleTra.bandiAdven;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.jalleTra.bandiAdven.util.AsyncTaskExecutor;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ppsspp.ppsspp.PpssppActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private File data;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        data = new File(activity.getFilesDir(), "data");
    }

    @Test
    public void startScreenShowsStartImageWithDownloadAreaHidden() {
        assertTrue((activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(R.drawable.start, shadowOf(activity.startBtn.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_download).getVisibility());
        assertEquals(0, activity.downloading.getProgress());
    }

    @Test
    public void startPlaysAnExtractedGame() throws Exception {
        data.mkdirs();
        File game = new File(data, "game.cso");
        game.createNewFile();
        activity.startBtn.performClick();
        assertGameStarted(game);
    }

    @Test
    public void startExtractsTheObbThenPlaysTheGame() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        byte[] content = new byte[4 << 20];
        new Random(1).nextBytes(content);
        File source = new File(activity.getCacheDir(), "game.iso");
        try (FileOutputStream out = new FileOutputStream(source)) {
            out.write(content);
        }
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(Zip4jConstants.COMP_STORE);
        obb().addFile(source, parameters);

        activity.startBtn.performClick();
        assertExtracting();
        for (int i = 0; i < 1000 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.downloadingText.getText().toString().matches("[1-9][0-9]?%"));
        assertEquals(content.length, new File(data, "game.iso").length());
        assertGameStarted(new File(data, "game.iso"));
    }

    @Test
    public void encryptedObbWithoutAUsableKeyExtractsNothing() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File source = new File(activity.getCacheDir(), "game.iso");
        source.createNewFile();
        ZipParameters parameters = new ZipParameters();
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
        parameters.setPassword("secret");
        obb().addFile(source, parameters);

        activity.startBtn.performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertExtracting();
        assertFalse(data.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void dialogOkRequestsThePermissionWithOrWithoutRationale() {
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
        clickStartWithoutPermission().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedRequestExtractsAndDeniedOrEmptyShowsToast() {
        activity.onRequestPermissionsResult(101, new String[0], new int[0]);
        assertEquals(activity.getString(R.string.permission_storage_denied), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        activity.onRequestPermissionsResult(101, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_storage_denied), ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(101, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertExtracting();
    }

    @Test
    public void executorRunsTasksOnNamedPoolThreads() throws Exception {
        AsyncTask<Object, Void, String> task = new AsyncTask<Object, Void, String>() {
            @Override
            protected String doInBackground(Object... arguments) {
                return Thread.currentThread().getName();
            }
        };
        assertTrue(AsyncTaskExecutor.executeOnPool(task).get().toString().matches("AsyncTask #[0-9]+"));
    }

    private ZipFile obb() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + activity.getPackageName());
        folder.mkdirs();
        return new ZipFile(new File(folder, "main.obb"));
    }

    private AlertDialog clickStartWithoutPermission() {
        activity.startBtn.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.request_permission_storage_message), shadowOf(dialog).getMessage());
        return dialog;
    }

    private void assertExtracting() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_download).getVisibility());
        assertEquals(R.drawable.unzip, shadowOf(activity.startBtn.getDrawable()).getCreatedFromResId());
        assertFalse(activity.startBtn.isClickable());
    }

    private void assertGameStarted(File game) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(game), intent.getData());
        assertEquals(PpssppActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON);
        assertTrue(activity.isFinishing());
    }
}
