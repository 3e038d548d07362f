/*
 * A Runnable that smooth-scrolls the library fragment's shelf list to position 0, but only while
 * the fragment is visible. Both type branches run the same steps, so the type value has no effect
 * on the result.
 */
package app.framework.common.ui.library;

import kotlin.jvm.internal.Intrinsics;


import databinding.LibraryFragBinding;

public final class ScrollToTopTask implements Runnable {

    public final int type;
    public final LibraryFragment owner;

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                LibraryFragment owner = this.owner;
                int initialIndex = LibraryFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // isVisible is checked first, so no scroll is requested for a hidden fragment.
                if (owner.isVisible()) {
                    LibraryFragBinding viewBinding = owner.getMBinding();
                    // A visible fragment is expected to have a binding; checkNotNull throws
                    // NullPointerException if it does not.
                    Intrinsics.checkNotNull(viewBinding);
                    viewBinding.shelfList.smoothScrollToPosition(0);
                }
                return;
            }
            default: {
                LibraryFragment libraryFragment = this.owner;
                int initialIndex = LibraryFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(libraryFragment, "this$0");
                if (libraryFragment.isVisible()) {
                    LibraryFragBinding viewBinding = libraryFragment.getMBinding();
                    Intrinsics.checkNotNull(viewBinding);
                    viewBinding.shelfList.smoothScrollToPosition(0);
                }
                return;
            }
        }
    }

    public ScrollToTopTask(LibraryFragment libraryFragment, int type) {
        this.type = type;
        this.owner = libraryFragment;
    }
}
