package app.framework.common.ui.reader;

import app.framework.common.BaseFragment;
import app.framework.common.ads.CallbackAdapter;
import app.framework.common.widgets.DefaultStateHelper;

import app.ui.binding.ReaderFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.concurrent.TimeUnit;

/**
 * Runnable with two jobs, chosen by kind. Kind 0 hides the menu and toolbar panels. Any other
 * value reloads the chapter, catalog and book sources.
 */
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
                d1.a_2 viewBinding = baseFragment.binding;
                Intrinsics.checkNotNull(viewBinding);
                ((ReaderFragmentBinding) viewBinding).menuPanel.setVisibility(8);
                d1.a_2 viewBinding2 = baseFragment.binding;
                Intrinsics.checkNotNull(viewBinding2);
                ((ReaderFragmentBinding) viewBinding2).toolbarPanel.setVisibility(8);
                return;
            default:
                ReaderFragment readerFragment = this.fragment;
                int i = ReaderFragment.RetryAction.INDEX;
                Intrinsics.checkNotNullParameter(readerFragment, "this$0");
                // With no stateHelper, m2_2.r is called, and the following throw null raises
                // NullPointerException if it returns. The reload therefore never starts without a
                // state helper.
                DefaultStateHelper defaultStateHelper = readerFragment.stateHelper;
                if (defaultStateHelper != null) {
                    // The loading state is shown before the request chain is built, so it is
                    // visible for the whole reload.
                    defaultStateHelper.showLoading();
                    BookReaderViewModel viewModel = readerFragment.getViewModel();
                    kc.s_2 chapterSource = viewModel.chapterSource();
                    kc.s_2 catalogSource = viewModel.catalogSource();
                    kc.s_2 bookSource = viewModel.bookSource();
                    BookReaderViewModel$refreshChapter$prepare$1 bookReaderViewModel$refreshChapter$prepare$1 = new BookReaderViewModel$refreshChapter$prepare$1(viewModel);
                    // The chain is built in order: the three sources are combined through
                    // prepare$1, then e(20L) is applied. The result is flat-mapped through
                    // prepare$2, and prepare$3 is wrapped in CallbackAdapter.
                    kc.s_2 zipped = kc.s_2.u(chapterSource, catalogSource, bookSource, new app.framework.common.ui.comment.CommentCallbackHandler(bookReaderViewModel$refreshChapter$prepare$1));
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    kc.s_2 delayed = zipped.e(20L);
                    BookReaderViewModel$refreshChapter$prepare$2 bookReaderViewModel$refreshChapter$prepare$2 = new BookReaderViewModel$refreshChapter$prepare$2(viewModel);
                    CatalogActionHandler catalogActionHandler = new CatalogActionHandler(bookReaderViewModel$refreshChapter$prepare$2, 1);
                    SingleFlatMap singleFlatMap = new SingleFlatMap<>(delayed, catalogActionHandler);
                    BookReaderViewModel$refreshChapter$prepare$3 bookReaderViewModel$refreshChapter$prepare$3 = new BookReaderViewModel$refreshChapter$prepare$3(viewModel);
                    CallbackAdapter callbackAdapter = new CallbackAdapter(bookReaderViewModel$refreshChapter$prepare$3, 4);
                    Disposable disposable = new io.reactivex.internal.operators.single.c_2<>(singleFlatMap, callbackAdapter).r();
                    // The Disposable is kept in viewModel.disposables rather than dropped, so the
                    // request can be disposed with the view model's other work.
                    viewModel.disposables.b(disposable);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                throw null;
        }
    }
}
