package archive.zip.lib.file;

import archive.zip.lib.progress.ExtractionMonitor;
import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.UnzipParameters;

/**
 * Stand-in for the zip library that the app bundles: hands each call on to zip4j's ZipFile.
 */
public class ZipArchive {
    private final ZipFile zipFile;

    public ZipArchive(String path) throws ZipException {
        zipFile = new ZipFile(path);
    }

    public void setRunInBackground(boolean runInBackground) {
        zipFile.setRunInThread(runInBackground);
    }

    public boolean isEncrypted() throws ZipException {
        return zipFile.isEncrypted();
    }

    public void setPassword(char[] password) throws ZipException {
        zipFile.setPassword(password);
    }

    public void extractAll(String destination, UnzipParameters parameters) throws ZipException {
        zipFile.extractAll(destination, parameters);
    }

    public ExtractionMonitor getProgressMonitor() {
        return new ExtractionMonitor(zipFile.getProgressMonitor());
    }
}
