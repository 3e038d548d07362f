/*
 * Stores a new order value for one shelf entry, either at the top level or inside a folder. It
 * then checks how long the float's decimal text has become. Past the length limits, every folder
 * and each item returned by getBooksByUser is renumbered with whole numbers, overwriting the value
 * just saved.
 */
package com.elritix.data.database;

import kotlin.jvm.internal.Intrinsics;

import entity.BookShelfBook;

import java.util.List;

public final class SaveReadingProgress implements Runnable {
    public final boolean isTopLevel;

    public final LocalProvider provider;

    public final float order;

    public final String tid;

    public final int userId;

    public final String folderName;

    public SaveReadingProgress(boolean isTopLevel, LocalProvider provider, float order, String tid, int userId, String folderName) {
        this.isTopLevel = isTopLevel;
        this.provider = provider;
        this.order = order;
        this.tid = tid;
        this.userId = userId;
        this.folderName = folderName;
    }

    @Override
    public final void run() {
        boolean isTopLevel = this.isTopLevel;
        LocalProvider provider = this.provider;
        float order = this.order;
        String tid = this.tid;
        int userId = this.userId;
        String folderName = this.folderName;
        Intrinsics.checkNotNullParameter(provider, "this$0");
        Intrinsics.checkNotNullParameter(tid, "$tid");
        Intrinsics.checkNotNullParameter(folderName, "$folderName");
        if (isTopLevel) {
            // The write happens before the length check, so a renumber that follows replaces this
            // order too.
            provider.getDatabase().bookShelfDao().updateBookOrder(order, tid, userId);
        } else {
            provider.getDatabase().bookShelfDao().updateFolderOrder(order, tid, folderName, userId);
        }
        String orderText = String.valueOf(order);
        // order must be finite. Float text for NaN or infinity has no '.', so indexOf gives -1 and
        // substring throws.
        String substring = orderText.substring(0, orderText.indexOf('.'));
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        // Example: 1.5f gives "1.5", with parts "1" and "5", so no renumber. 20000.0f gives
        // "20000.0", whose five-digit integer part exceeds 4 and triggers it.
        String substring2 = orderText.substring(orderText.indexOf('.') + 1, orderText.length());
        Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String…ing(startIndex, endIndex)");
        // Renumber the whole shelf once the order value gets too long
        if (orderText.length() > 13 || substring.length() > 4 || substring2.length() >= 7) {
            List<BookShelfBook> folders = provider.getFolders(userId);
            int index = 0;
            for (Object obj : folders) {
                int nextIndex = index + 1;
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                BookShelfBook book = (BookShelfBook) obj;
                // Folders are numbered downward: with 3 folders they get 3, 2 and 1.
                provider.getDatabase().bookShelfDao().updateOrderFile(folders.size() - index, book.tId, userId);
                index = nextIndex;
            }
            int itemIndex = 0;
            for (Object obj2 : provider.getDatabase().bookShelfDao().getBooksByUser(userId)) {
                int nextItemIndex = itemIndex + 1;
                if (itemIndex < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                BookShelfBook book2 = (BookShelfBook) obj2;
                if (book2.bookId > 0) {
                    // Items also count down from the folder count, using the same top-level or
                    // in-folder split as the first write.
                    provider.getDatabase().bookShelfDao().updateBookOrder(folders.size() - itemIndex, book2.tId, userId);
                } else {
                    provider.getDatabase().bookShelfDao().updateFolderOrder(folders.size() - itemIndex, book2.tId, book2.folderName, userId);
                }
                itemIndex = nextItemIndex;
            }
        }
    }
}
