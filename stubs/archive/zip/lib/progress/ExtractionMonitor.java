package archive.zip.lib.progress;

import net.lingala.zip4j.progress.ProgressMonitor;

/**
 * Stand-in for the zip library's progress monitor: reads zip4j's ProgressMonitor. The state is 1
 * while busy, then zip4j's result: 0 success, 2 error, 3 cancelled.
 */
public class ExtractionMonitor {
    private final ProgressMonitor monitor;

    public ExtractionMonitor(ProgressMonitor monitor) {
        this.monitor = monitor;
    }

    public int getState() {
        return monitor.getState() == ProgressMonitor.STATE_BUSY ? ProgressMonitor.STATE_BUSY : monitor.getResult();
    }

    public int getPercentDone() {
        return monitor.getPercentDone();
    }
}
