/*
 * An RxJava Action that deletes a folder through the library view model's repository when it runs.
 * The view model and folder name are captured at construction and checked for null only when run
 * is called.
 */
package app.framework.common.ui.library;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

public final class FolderDeleteTask implements Action {

    public final LibraryViewModel viewModel;
    public final String folderName;

    public FolderDeleteTask(LibraryViewModel libraryViewModel, String str) {
        this.viewModel = libraryViewModel;
        this.folderName = str;
    }

    @Override
    public final void run() {
        LibraryViewModel libraryViewModel = this.viewModel;
        String str = this.folderName;
        Intrinsics.checkNotNullParameter(libraryViewModel, "this$0");
        Intrinsics.checkNotNullParameter(str, "$folderName");
        libraryViewModel.getLibraryRepository().deleteFolder(str);
    }
}
