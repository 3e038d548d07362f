package app.framework.common.ui.library

import android.view.View
import com.meetstory.app.R
import guide.HighlightParameter

/** The long-click guide's tip, under the first shelf entry's cover. */
fun longClickGuideStep1(coverView: View): HighlightParameter =
    HighlightParameter(coverView).apply { tipLayoutId = R.layout.library_long_click_guide }

/** Before the guide shows, the shelf stops scrolling so the tip stays beside its cover. */
fun longClickGuideStep2(fragment: LibraryFragment): () -> Unit = { fragment.mBinding.shelfList.stopScroll() }
