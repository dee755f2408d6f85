package org.ppsspp.ppsspp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Plain stand-in for the emulator that the app bundles: it shows the game file it was started with.
 */
public class PpssppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("Emulator started on " + getIntent().getData());
        setContentView(view);
    }
}
