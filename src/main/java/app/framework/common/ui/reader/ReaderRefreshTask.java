/*
 * Runnable with two jobs on a ReaderFragment, chosen by kind. A kind of 0 hides the menu and
 * toolbar panels, and any other value retries loading the reader's content. The retry shows the
 * loading state, then builds an RxJava chain that waits for the chapter, catalog and book sources
 * together, passes the result through the view model's follow-up steps, and subscribes.
 */
package app.framework.common.ui.reader;

import app.framework.common.BaseFragment;
import app.framework.common.widgets.DefaultStateHelper;

import app.ui.binding.ReaderFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.concurrent.TimeUnit;

public final class ReaderRefreshTask implements Runnable {

    public final int kind;

    public final ReaderFragment fragment;

    public ReaderRefreshTask(ReaderFragment readerFragment, int i) {
        this.kind = i;
        this.fragment = readerFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseFragment baseFragment = this.fragment;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                ViewBinding viewBinding = baseFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                ((ReaderFragmentBinding) viewBinding).menuPanel.setVisibility(8);
                ViewBinding viewBinding2 = baseFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding2);
                ((ReaderFragmentBinding) viewBinding2).toolbarPanel.setVisibility(8);
                return;
            default:
                ReaderFragment readerFragment = this.fragment;
                int i = ReaderFragment.RetryAction.INDEX;
                Intrinsics.checkNotNullParameter(readerFragment, "this$0");
                DefaultStateHelper defaultStateHelper = readerFragment.stateHelper;
                // The state helper is assigned later by the fragment. Running the retry before
                // then throws an uninitialized-property exception and starts no request.
                if (defaultStateHelper != null) {
                    defaultStateHelper.showLoading();
                    BookReaderViewModel viewModel = readerFragment.getViewModel();
                    Single chapterSource = viewModel.chapterSource();
                    Single catalogSource = viewModel.catalogSource();
                    Single bookSource = viewModel.bookSource();
                    BookReaderViewModel$refreshChapter$prepare$1 bookReaderViewModel$refreshChapter$prepare$1 = new BookReaderViewModel$refreshChapter$prepare$1(viewModel);
                    // Single.zip emits only after all three sources succeed, combining them with
                    // prepare$1. An error from any one of them fails the zipped Single.
                    Single zipped = Single.zip(chapterSource, catalogSource, bookSource, bookReaderViewModel$refreshChapter$prepare$1);
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // The combined success is held back by 20 ms. By default, delay emits it on
                    // RxJava's computation scheduler.
                    Single delayed = zipped.delay(20L, unit);
                    BookReaderViewModel$refreshChapter$prepare$2 bookReaderViewModel$refreshChapter$prepare$2 = new BookReaderViewModel$refreshChapter$prepare$2(viewModel);
                    CatalogActionHandler catalogActionHandler = new CatalogActionHandler(bookReaderViewModel$refreshChapter$prepare$2, 1);
                    // The flatMap waits on the further Single that CatalogActionHandler, built
                    // from prepare$2 and 1, produces from the delayed value.
                    SingleFlatMap singleFlatMap = new SingleFlatMap<>(delayed, catalogActionHandler);
                    BookReaderViewModel$refreshChapter$prepare$3 bookReaderViewModel$refreshChapter$prepare$3 = new BookReaderViewModel$refreshChapter$prepare$3(viewModel);
                                        // prepare$3 runs as a side effect on the final success.
                                        // The Disposable is kept with the view model's other
                                        // subscriptions.
                                        Disposable disposable = new SingleDoOnSuccess<>(singleFlatMap, bookReaderViewModel$refreshChapter$prepare$3).subscribe();
                    viewModel.disposables.add(disposable);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                throw null;
        }
    }
}
