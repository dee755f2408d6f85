package com.jalleTra.bandiAdven;

import android.os.AsyncTask;

import net.lingala.zip4j.progress.ProgressMonitor;

/**
 * Polls an extraction monitor off the UI thread, publishes percent done, and starts the game when
 * extraction succeeds.
 */
final class UnzipTask extends AsyncTask<ProgressMonitor, Integer, Boolean> {
    final MainActivity activity;
    private boolean running = true;

    UnzipTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Boolean doInBackground(ProgressMonitor... arguments) {
        return extract(arguments);
    }

    @Override
    protected final void onPostExecute(final Boolean success) {
        super.onPostExecute(success);
        // A failed extraction puts the start screen back instead of playing.
        if (activity.getApplicationContext() != null)
            if (success)
                activity.playGame();
            else
                activity.extractionFailed();
    }

    @Override
    protected final void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        int progress = values[0];
        // At 100 percent the bar goes back to indeterminate while extraction finishes.
        if (progress >= 100)
            activity.downloading.setIndeterminate(true);
        else {
            activity.downloading.setIndeterminate(false);
            activity.downloading.setProgress(progress);
            activity.runOnUiThread(new ProgressTextUpdater(this, progress));
        }
    }

    private Boolean extract(ProgressMonitor... arguments) {
        ProgressMonitor zipMonitor = arguments[0];
        try {
            while (running) {
                // Ready ends with zip4j's result, success or not, and busy means still working; any
                // other state ends with failure. Polls repeat with no pause between them.
                switch (zipMonitor.getState()) {
                    case ProgressMonitor.STATE_READY:
                        running = false;
                        return zipMonitor.getResult() == ProgressMonitor.RESULT_SUCCESS;
                    case ProgressMonitor.STATE_BUSY:
                        publishProgress(zipMonitor.getPercentDone());
                        break;
                    default:
                        running = false;
                        return false;
                }
            }
        } catch (Exception e) {
            running = false;
            return false;
        }
        return true;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        activity.downloading.setIndeterminate(true);
        activity.startBtn.setImageResource(R.drawable.unzip);
    }
}
