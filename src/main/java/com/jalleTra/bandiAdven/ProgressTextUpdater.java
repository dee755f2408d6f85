/*
 * Writes the percent into the activity's download label, such as 42%; the doubled percent sign
 * prints a literal %.
 */
package com.jalleTra.bandiAdven;

import java.util.Locale;

final class ProgressTextUpdater implements Runnable {
    private UnzipTask task;
    private int progress;

    ProgressTextUpdater(UnzipTask task, int progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public final void run() {
        task.activity.downloadingText.setText(String.format(Locale.ENGLISH, "%d%%", progress));
    }
}
