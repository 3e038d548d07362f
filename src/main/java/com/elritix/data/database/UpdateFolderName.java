package com.elritix.data.database;

import com.google.android.play.core.assetpacks.m2_2;

/**
 * Hands userId and folderName straight to updateFolder. No other rows are touched here.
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
        m2_2.h(provider, "this$0");
        // Both captured references are checked before the DAO call.
        m2_2.h(folderName, "$folderName");
        provider.database.appDatabase.bookShelfDao().updateFolder(userId, folderName);
    }
}
