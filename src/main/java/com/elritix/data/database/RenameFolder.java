/*
 * Queues a folder rename for one user as a Runnable. It holds the new and old names until run
 * passes them to the shelf DAO.
 */
package com.elritix.data.database;

import kotlin.jvm.internal.Intrinsics;

public final class RenameFolder implements Runnable {
    public final LocalProvider provider;

    public final String folderName;

    public final String oldFolderName;

    public final int userId;

    public RenameFolder(LocalProvider provider, String folderName, String oldFolderName, int userId) {
        this.provider = provider;
        this.folderName = folderName;
        this.oldFolderName = oldFolderName;
        this.userId = userId;
    }

    @Override
    public final void run() {
        LocalProvider provider = this.provider;
        String folderName = this.folderName;
        String oldFolderName = this.oldFolderName;
        int userId = this.userId;
        Intrinsics.checkNotNullParameter(provider, "this$0");
        Intrinsics.checkNotNullParameter(folderName, "$folderName");
        Intrinsics.checkNotNullParameter(oldFolderName, "$oldFolderName");
        // The new name is passed before the old one, so swapping the constructor arguments would
        // rename in the wrong direction.
        provider.getDatabase().bookShelfDao().renameFolder(folderName, oldFolderName, userId);
    }
}
