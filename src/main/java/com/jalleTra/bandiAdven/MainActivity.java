/*
 * Start screen that launches PPSSPP with a game image. On Start it looks in files/data for an iso
 * or cso image and plays it if one is there. Otherwise, once storage permission is granted, it
 * extracts the first .obb from external Android/obb/<package> into files/data with zip4j.
 * UnzipTask then polls zip4j's progress monitor and ends in playGame or extractionFailed. hashKey,
 * set in onCreate, is the password for encrypted archives, and one dialog builder is reused with
 * its OK button replaced each time it is shown.
 */
package com.jalleTra.bandiAdven;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.e;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalleTra.bandiAdven.util.AdManager;
import com.jalleTra.bandiAdven.util.AsyncTaskExecutor;
import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.progress.ProgressMonitor;

import java.io.File;

public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Request code sent by both permission listeners and matched in onRequestPermissionsResult.
     */
    static final int WRITE_EXTERNAL_STORAGE_PERMISSION = 101;
    ImageView startBtn;
    ProgressBar downloading;
    TextView downloadingText;
    private LinearLayout layoutDownload;
    private String hashKey;
    private AlertDialog.Builder warningStoragePermission;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before unzip runs, since unzip reads it as the archive password.
        hashKey = e.f(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AdManager.initialize(this);
        setContentView(R.layout.activity_main);
        init();
    }

    private void init() {
        startBtn = (ImageView) findViewById(R.id.start);
        startBtn.setOnClickListener(this);
        layoutDownload = (LinearLayout) findViewById(R.id.layout_download);
        // Hidden until extracting shows it; extractionFailed hides it again.
        layoutDownload.setVisibility(View.INVISIBLE);
        downloading = (ProgressBar) findViewById(R.id.downloading);
        downloading.setProgress(0);
        downloadingText = (TextView) findViewById(R.id.text_download);
        warningStoragePermission = new AlertDialog.Builder(this);
        // Not cancelable, so the user must pick OK, which requests the permission, or cancel,
        // which finishes the activity.
        warningStoragePermission.setCancelable(false);
        warningStoragePermission.setNegativeButton(getString(android.R.string.cancel), new FinishOnClickListener(this));
        warningStoragePermission.setMessage(getString(R.string.request_permission_storage_message));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //************************************************//
    //                    CLICK EVENT                 //
    //************************************************//
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start:
                preparing();
                break;
        }
    }

    //************************************************//
    //                      UTILS                     //
    //************************************************//
    private void preparing() {
        String path = getFileGame();
        // An image already on disk skips both the permission check and extraction.
        if (path != null)
            playGame();
        else if (checkStoragePermission())
            extracting();
    }

    private String getFileGame() {
        File folderData = new File(getFilesDir(), "data");
        if (folderData.exists()) {
            for (File file : folderData.listFiles()) {
                String path = file.getAbsolutePath();
                // Suffixes are matched without a dot, and the first match in listing order wins.
                if (path.endsWith("iso") || path.endsWith("cso"))
                    return file.getAbsolutePath();
            }
        }
        return null;
    }

    private void extracting() {
        layoutDownload.setVisibility(View.VISIBLE);
        startBtn.setImageResource(R.drawable.unzip);
        // Start stays disabled during extraction; only extractionFailed re-enables it.
        startBtn.setClickable(false);
        downloading.setIndeterminate(true);
        File folderOBB = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + getPackageName());
        if (folderOBB.exists() && folderOBB.list().length > 0)
            for (File file : folderOBB.listFiles()) {
                if (file.getAbsolutePath().endsWith(".obb")) {
                    // Only the first .obb found is extracted.
                    unzip(file.getAbsolutePath());
                    break;
                }
            }
    }

    final void playGame() {
        AdManager.showAd(this);
        // Keep-screen-on was added in onCreate and is cleared here before handing off to the
        // emulator.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            // The image path is looked up again and passed as a file URI to PPSSPP's activity,
            // which is resolved by name; if that class is absent, the exception is printed and
            // this activity stays open.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(getFileGame())), this, Class.forName("org.ppsspp.ppsspp.PpssppActivity"));
            startActivity(intent);
            // Finishing means Back from the game does not return here.
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    // Puts the start screen back and tells the user, so Start can be tapped again.
    final void extractionFailed() {
        layoutDownload.setVisibility(View.INVISIBLE);
        startBtn.setImageResource(R.drawable.start);
        startBtn.setClickable(true);
        Toast.makeText(this, getString(R.string.extraction_failed), Toast.LENGTH_LONG).show();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkStoragePermission() {
        // Returns true only when the permission needs no request; otherwise it shows the dialog
        // and returns false, and extraction resumes from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Both listeners make the same request, so either way the answer arrives in
                    // onRequestPermissionsResult.
                    warningStoragePermission.setPositiveButton(getString(android.R.string.ok), new RationalePermissionListener(this));
                    warningStoragePermission.show();
                } else {
                    warningStoragePermission.setPositiveButton(getString(android.R.string.ok), new PermissionRequestListener(this));
                    warningStoragePermission.show();
                }
            else
                return true;
            return false;
        } else
            return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_PERMISSION:
                // An empty result array, from an interrupted request, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    extracting();
                else
                    Toast.makeText(this, getString(R.string.permission_storage_denied), Toast.LENGTH_LONG).show();
        }
    }

    //************************************************//
    //                    ASYNC TASK                  //
    //************************************************//
    private void unzip(String path) {
        try {
            ZipFile zf = new ZipFile(path);
            // In run-in-thread mode, zip4j's extractAll returns at once and extracts on its own
            // thread, which UnzipTask then watches.
            zf.setRunInThread(true);
            if (zf.isEncrypted()) {
                // Without a usable key, the thrown exception is caught below, nothing is extracted
                // and the start screen comes back.
                if (!e.n(hashKey))
                    throw new NullPointerException();
                zf.setPassword(hashKey.toCharArray());
            }
            zf.extractAll(new File(getFilesDir(), "data").getAbsolutePath(), null);
            // UnzipTask's only argument is this archive's progress monitor.
            AsyncTaskExecutor.executeOnPool(new UnzipTask(this), new ProgressMonitor[]{zf.getProgressMonitor()});
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while opening or starting extraction restores the start screen.
            extractionFailed();
        }
    }
}
