/*
 * Moves a set of shelf books into a named folder, optionally creating the folder entry first. It
 * hands out consecutive order values starting above the user's current maximum. The folder row and
 * each moved book get successive positions, so they sort together after everything already on the
 * shelf.
 */
package com.elritix.data.database;

import kotlin.jvm.internal.Intrinsics;

import app.bookdata.BookShelfDao;
import entity.BookShelfBook;

import java.util.Set;

public final class AddBooksToFolder implements Runnable {
    public final LocalProvider provider;
    public final int userId;

    public final boolean createFolder;

    public final String folderName;

    public final Set bookIds;

    public AddBooksToFolder(LocalProvider provider, int userId, boolean createFolder, String folderName, Set bookIds) {
        this.provider = provider;
        this.userId = userId;
        this.createFolder = createFolder;
        this.folderName = folderName;
        this.bookIds = bookIds;
    }

    @Override
    public final void run() {
        LocalProvider provider = this.provider;
        int userId = this.userId;
        boolean createFolder = this.createFolder;
        String folderName = this.folderName;
        Set bookIds = this.bookIds;
        Intrinsics.checkNotNullParameter(provider, "this$0");
        Intrinsics.checkNotNullParameter(folderName, "$folderName");
        Intrinsics.checkNotNullParameter(bookIds, "$bookIds");
        // Example: with a maximum of 5.0 and createFolder true, the folder takes 6.0 and two books
        // take 7.0 and 8.0. Without a new folder, the books take 6.0 and 7.0.
        float position = provider.getDatabase().bookShelfDao().getMaxOrder(userId);
        if (createFolder) {
            // The folder record takes the next position before its books
            position = position + 1.0f;
            BookShelfDao bookShelfDao = provider.getDatabase().bookShelfDao();
            // The folder name fills two fields, and the creation time is stored in seconds.
            bookShelfDao.insertBook(new BookShelfBook(userId, 0, 0, 0L, 0, 0, "", 0, 0, "", "", null, "", "", folderName, folderName, 0.0f, position, 0, System.currentTimeMillis() / 1000, false));
        }
        for (Number number : (Set<Number>) bookIds) {
            int intValue = number.intValue();
            position += 1.0f;
            // Ids are matched as strings. The set's iteration order decides which book gets which
            // position.
            provider.getDatabase().bookShelfDao().updateFolderNameAndOrder(folderName, String.valueOf(intValue), userId, position);
        }
    }
}
