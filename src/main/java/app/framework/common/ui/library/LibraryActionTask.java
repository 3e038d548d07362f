/*
 * An Action that picks its work from type. Type 0 pushes true into the library view model's
 * loadEvents. Type 1 refreshes the reader's shelf state and then publishes a success Resource. Any
 * other value disposes the target Disposable. The target must be of the class that the chosen case
 * casts to.
 */
package app.framework.common.ui.library;

import app.framework.common.ui.reader.BookReaderViewModel;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.common.transform.RxStore;

import io.reactivex.functions.Action;

import io.reactivex.disposables.Disposable;

import resource.Resource;
import resource.ResourceState;

public final class LibraryActionTask implements Action {

    public final int type;
    public final Object target;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                LibraryViewModel libraryViewModel = (LibraryViewModel) target;
                Intrinsics.checkNotNullParameter(libraryViewModel, "this$0");
                libraryViewModel.loadEvents.onNext(Boolean.TRUE);
                return;
            }
            case 1: {
                BookReaderViewModel bookReaderViewModel = (BookReaderViewModel) target;
                Intrinsics.checkNotNullParameter(bookReaderViewModel, "this$0");
                // The refresh runs before the success Resource is emitted, so subscribers to
                // addShelfState are notified only after refreshShelfState has returned.
                bookReaderViewModel.refreshShelfState();
                bookReaderViewModel.addShelfState.onNext(new Resource<>(ResourceState.Success.INSTANCE));
                return;
            }
            default: {
                Disposable disposable = (Disposable) target;
                RxStore rxStore = RxStore.INSTANCE;
                disposable.dispose();
                return;
            }
        }
    }

    public LibraryActionTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
