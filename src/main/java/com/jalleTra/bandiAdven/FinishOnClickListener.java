/*
 * Cancel handler for the storage-permission dialog; it finishes MainActivity, so refusing closes
 * the screen.
 */
package com.jalleTra.bandiAdven;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
    private MainActivity activity;

    FinishOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
