/*
 * A Runnable for the library fragment. Type 0 restores the fragment's item animator through a
 * LibGradeBookListener. Any other type scrolls to the first item right away if the fragment is
 * resumed, visible and attached; if the fragment is not resumed, it sets needsRefresh instead.
 */
package app.framework.common.ui.library;

import kotlin.jvm.internal.Intrinsics;

public final class ResumeRefreshRunnable implements Runnable {

    public final int type;
    public final LibraryFragment owner;

    @Override
    public final void run() {
        switch (type) {
            case 0:
                new LibGradeBookListener(this.owner).restoreItemAnimator(this.owner);
                return;
            default: {
                LibraryFragment libraryFragment = this.owner;
                int initialIndex = LibraryFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(libraryFragment, "this$0");
                if (!libraryFragment.isResumed()) {
                    // A fragment that is not resumed only gets the needsRefresh flag set; no
                    // scroll is attempted.
                    libraryFragment.needsRefresh = true;
                } else if (libraryFragment.isVisible() && !libraryFragment.isDetached()) {
                    libraryFragment.scrollToFirstIfNeeded();
                }
                return;
            }
        }
    }

    public ResumeRefreshRunnable(LibraryFragment libraryFragment, int type) {
        this.type = type;
        this.owner = libraryFragment;
    }
}
