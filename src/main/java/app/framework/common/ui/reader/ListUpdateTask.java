/*
 * An RxJava Action that pushes a list into a view model's subject when run, with kind picking both
 * the view model type and the payload type.
 */
package app.framework.common.ui.reader;

import app.framework.common.ui.reader.end.EndViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import resource.Resource;
import resource.ResourceState;

public final class ListUpdateTask implements io.reactivex.functions.Action {
    public final int kind;
    public final androidx.lifecycle.ViewModel viewModel;
    public final Object data;

    public ListUpdateTask(androidx.lifecycle.ViewModel viewModel, Object data, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.data = data;
    }

    @Override
    public final void run() {
        // Kind 0 needs a SubscribeViewModel and an int array; any other kind needs an EndViewModel
        // and a List, and a mismatch fails the cast.
        switch (this.kind) {
            case 0: {
                SubscribeViewModel subscribeViewModel = (SubscribeViewModel) this.viewModel;
                int[] subList = (int[]) this.data;
                Intrinsics.checkNotNullParameter(subscribeViewModel, "this$0");
                Intrinsics.checkNotNullParameter(subList, "$subList");
                subscribeViewModel.subListSubject.onNext(subList);
                return;
            }
            default: {
                EndViewModel endViewModel = (EndViewModel) this.viewModel;
                List list = (List) this.data;
                Intrinsics.checkNotNullParameter(endViewModel, "this$0");
                Intrinsics.checkNotNullParameter(list, "$list");
                // An empty list is sent as a Resource in the Empty state with null data instead of
                // being wrapped; any other list is wrapped directly.
                endViewModel.listSubject.onNext(list.isEmpty() ? new Resource<>(ResourceState.Empty.INSTANCE, null) : new Resource<>(list));
                return;
            }
        }
    }
}
