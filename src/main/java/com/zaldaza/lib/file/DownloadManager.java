package com.zaldaza.lib.file;

import java.io.FileNotFoundException;

/**
 * Makes the files of download jobs local and tells their listeners. A file ref names a local file,
 * so a job that finds its file is reported at 100% and finished at once.
 */
public class DownloadManager {
    private static final DownloadManager gInstance = new DownloadManager();

    public static DownloadManager getInstance() {
        return gInstance;
    }

    public void submitJob(DownloadJob job) {
        if (!job.fFileRef.getLocalFile().isFile()) {
            job.fListener.downloadFailed(job, job.fFileRef, new FileNotFoundException(job.fFileRef.toString()));
            return;
        }
        job.fListener.downloadProgress(job, job.fFileRef, 100);
        job.fListener.downloadFinished(job);
    }

    public static class DownloadJob {
        private final FJFileRef fFileRef;
        private final DownloadListener fListener;

        public DownloadJob(int count, int mode, FJFileRef fileRef, DownloadListener listener) {
            fFileRef = fileRef;
            fListener = listener;
        }
    }

    public interface DownloadListener {
        void downloadProgress(DownloadJob job, FJFileRef fileRef, int progress);

        void downloadFinished(DownloadJob job);

        void downloadFailed(DownloadJob job, FJFileRef fileRef, Exception e);
    }
}
