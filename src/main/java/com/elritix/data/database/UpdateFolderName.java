/*
 * Lets a folder deletion be queued as a Runnable. The name must be non-null, or run throws before
 * the DAO is reached.
 */
package com.elritix.data.database;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands userId and folderName straight to deleteFolder. No other rows are touched here.
 */
public final class UpdateFolderName implements Runnable {
    public final LocalProvider provider;
    public final int userId;

    public final String folderName;

    public UpdateFolderName(LocalProvider provider, int userId, String folderName) {
        this.provider = provider;
        this.userId = userId;
        this.folderName = folderName;
    }

    @Override
    public final void run() {
        LocalProvider provider = this.provider;
        int userId = this.userId;
        String folderName = this.folderName;
        Intrinsics.checkNotNullParameter(provider, "this$0");
        Intrinsics.checkNotNullParameter(folderName, "$folderName");
        // Unlike renameFolder, deleteFolder takes the user id first and the name second.
        provider.getDatabase().bookShelfDao().deleteFolder(userId, folderName);
    }
}
