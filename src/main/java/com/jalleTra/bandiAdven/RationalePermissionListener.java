/*
 * OK handler used when Android says a rationale is due: it asks for WRITE_EXTERNAL_STORAGE with
 * code 101, answered in MainActivity.onRequestPermissionsResult.
 */
package com.jalleTra.bandiAdven;

import android.Manifest;
import android.content.DialogInterface;

final class RationalePermissionListener implements DialogInterface.OnClickListener {
    private MainActivity activity;

    RationalePermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.WRITE_EXTERNAL_STORAGE_PERMISSION);
    }
}
