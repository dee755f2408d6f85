/*
 * OK handler used when no rationale is due: it asks the system for WRITE_EXTERNAL_STORAGE with
 * code 101, answered in MainActivity.onRequestPermissionsResult.
 */
package com.jalleTra.bandiAdven;

import android.Manifest;
import android.content.DialogInterface;

final class PermissionRequestListener implements DialogInterface.OnClickListener {
    private MainActivity activity;

    PermissionRequestListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.WRITE_EXTERNAL_STORAGE_PERMISSION);
    }
}
