/*
 * Shows a countdown banner for a prompt with a nonzero id and places it just below the reader
 * header. It hides the banner when the id is 0. Tapping the banner opens a reader popup for that
 * prompt.
 */
package app.framework.common.ui.reader

import android.view.View
import android.widget.FrameLayout
import units.dpToPx
import app.model.Prompt
import com.meetstory.app.R

class BookFreeInfoHandler(private val fragment: ReaderFragment) : (Prompt) -> Unit {

  override fun invoke(it: Prompt) {
    if (it.id != 0) {
      with(fragment.binding) {
        val lp = limitTime.layoutParams as FrameLayout.LayoutParams
        // The top margin is the top inset plus the header height, minus 2dp, so the banner sits
        // 2dp up over the header's lower edge.
        lp.topMargin =
          (fragment.readerConfigViewModel.config.topInset() + fragment.readerConfigViewModel.config.headerHeight() - 2F.dpToPx()).toInt()
        limitTime.layoutParams = lp
        limitTime.setElapseTime(it.timestamp)
        limitTime.setTimePattern(fragment.getString(R.string.reader_timer_pattern));
        limitTime.start()
        limitTime.visibility = View.VISIBLE
        limitTime.setOnClickListener(ReaderPopupClickListener(fragment, it, 0))
      }
    } else {
      fragment.binding.limitTime.visibility = View.GONE
    }
  }
}
