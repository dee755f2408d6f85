package archive.zip.lib.progress;

import net.lingala.zip4j.progress.ProgressMonitor;

/**
 * Stand-in for the zip library's progress monitor: reads zip4j's ProgressMonitor
 * (state 0 ready, 1 busy).
 */
public class ExtractionMonitor {
    private final ProgressMonitor monitor;

    public ExtractionMonitor(ProgressMonitor monitor) {
        this.monitor = monitor;
    }

    public int getState() {
        return monitor.getState();
    }

    public int getPercentDone() {
        return monitor.getPercentDone();
    }
}
