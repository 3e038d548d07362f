package com.elritix.data.database;

import kotlin.jvm.internal.Intrinsics;

import entity.DownloadEntity;

/**
 * Walks every download of one user. Downloads with no chapters are deleted, and those with a
 * nonzero state are reset to 0.
 */
public final class ResetStaleDownloads implements Runnable {
    public final LocalProvider provider;
    public final int userId;

    public ResetStaleDownloads(LocalProvider provider, int userId) {
        this.provider = provider;
        this.userId = userId;
    }

    @Override
    public final void run() {
        LocalProvider provider = this.provider;
        int userId = this.userId;
        Intrinsics.checkNotNullParameter(provider, "this$0");
        for (DownloadEntity download : provider.getDatabase().downloadDao().getDownloads(userId)) {
            // A download with no chapters is removed outright rather than reset, so it never
            // reaches the state check.
            if (download.downloadedChapterNum == 0) {
                provider.getDatabase().downloadDao().delete(download.bookId, userId);
            } else if (download.downloadState != 0) {
                provider.getDatabase().downloadDao().updateDownloadProgress(download.bookId, userId, 0, download.downloadedChapterNum, download.updateTime, 0);
            }
        }
    }
}
