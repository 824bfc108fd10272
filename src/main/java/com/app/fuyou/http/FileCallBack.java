package com.app.fuyou.http;

import android.content.Context;

import java.io.File;

/**
 * What a download (OkHttpDownloadManager) reports, always on the main thread: its progress, then
 * onSuccess with the file or onError, then onAfter in either case.
 */
public abstract class FileCallBack {

    protected final Context mContext;
    private final File file;

    /**
     * @param file where the download is written
     */
    public FileCallBack(Context context, File file) {
        this.mContext = context;
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    /**
     * Bytes written so far of total (total is known, above 0).
     */
    public abstract void inProgress(long progress, long total);

    public abstract void onSuccess(File file);

    public abstract void onError(Exception e);

    public abstract void onAfter();
}
