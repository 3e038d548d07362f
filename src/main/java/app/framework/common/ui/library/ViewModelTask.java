/*
 * An Action that picks its work from type. Type 0 pushes true into the library view model's
 * refreshEvents; any other type refreshes the search hint repository. The owner must be the view
 * model class that the chosen branch casts to, or run throws ClassCastException.
 */
package app.framework.common.ui.library;

import androidx.lifecycle.ViewModel;

import app.framework.common.ui.search.hint.SearchHintViewModel;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

public final class ViewModelTask implements Action {

    public final int type;
    public final ViewModel owner;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                LibraryViewModel libraryViewModel = (LibraryViewModel) this.owner;
                Intrinsics.checkNotNullParameter(libraryViewModel, "this$0");
                libraryViewModel.refreshEvents.onNext(Boolean.TRUE);
                return;
            }
            default: {
                SearchHintViewModel searchHintViewModel = (SearchHintViewModel) this.owner;
                Intrinsics.checkNotNullParameter(searchHintViewModel, "this$0");
                searchHintViewModel.hintRepository.refresh();
                return;
            }
        }
    }

    /**
     * Only type 0 selects the library branch; every other value takes the search hint path.
     */
    public ViewModelTask(ViewModel viewModel, int type) {
        this.type = type;
        this.owner = viewModel;
    }
}
