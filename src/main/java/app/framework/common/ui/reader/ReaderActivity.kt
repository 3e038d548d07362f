/*
 * Hosts a ReaderFragment that fills the content area, building its arguments from plain extras or
 * from a deep-link URI. Navigator writes the ids as strings, and parseIntentExtras turns them back
 * into ints. onCreate and onNewIntent both call parseIntentExtras, so each new intent swaps in a
 * fresh fragment. Back presses, focus changes and activity results are routed to the current
 * ReaderFragment, and the window is marked secure.
 */
package app.framework.common.ui.reader

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity
import app.framework.common.ui.settings.CommonTwoDialog
import com.meetstory.app.R
import group.deny.app.util.ViewUtils
import java.util.regex.Pattern

class ReaderActivity : BaseActivity() {

  class Navigator {

    fun start(
      context: Context, bookId: Int, chapterId: Int = 0,
      source: String = "other", sourcePosition: String? = null
    ) {
      context.startActivity(createIntent(context, bookId, chapterId, source, sourcePosition))
    }

    fun createIntent(
      context: Context, bookId: Int, chapterId: Int = 0,
      source: String = "other", sourcePosition: String? = null
    ) = Intent(context, ReaderActivity::class.java).apply {
      // Ids travel as strings; parseIntentExtras reads them with getStringExtra and toIntOrNull,
      // so a missing or non-numeric value becomes 0.
      putExtra("book_id", bookId.toString())
      putExtra("chapter_id", chapterId.toString())
      putExtra("source_page", source)
      putExtra("source_position", sourcePosition)
    }
  }

  private var bookId = 0

  private var chapterId = 0

  private var addToLibrary = false

  private var sourcePage = "other"

  private var sourcePosition: String? = null

  fun parseIntentExtras() {
    val uri: Uri? = intent.data
    if (uri == null) {
      bookId = intent.getStringExtra("book_id")?.toIntOrNull() ?: 0
      chapterId = intent.getStringExtra("chapter_id")?.toIntOrNull() ?: 0
      // With no source_page extra this gives an empty string, not the field's "other" default.
      sourcePage = intent.getStringExtra("source_page") ?: ""
      sourcePosition = intent.getStringExtra("source_position")
    } else {
      // find matches anywhere in the URI: a path /novel/read/12/34 gives bookId 12 and chapterId
      // 34, while /novel/read/12 sets only bookId.
      Pattern.compile("/novel/read/(\\d+)(?:/(\\d+))?").matcher(uri.toString()).let {
        if (it.find()) {
          // The group holds only digits, but a run too long for Int makes toInt throw.
          bookId = it.group(1)?.toInt() ?: 0
          it.group(2)?.also { group -> chapterId = group.toInt() }
        }
      }
      // Only the exact value "true" sets the flag; any other value leaves it unchanged.
      if (uri.getQueryParameter("auto_add_library") == "true") {
        addToLibrary = true
      }
      uri.getQueryParameter("source_page")?.also { sourcePage = it }
    }
    // Each call replaces any existing ReaderFragment, so findFragmentById returns the current one.
    val fragment = ReaderFragment()
    fragment.arguments = bundleOf(
      "book_id" to bookId,
      "chapter_id" to chapterId,
      "add_library" to addToLibrary,
      "source_page" to sourcePage,
      "source_position" to sourcePosition
    )
    // The "ReaderFragment" tag is what onActivityResult uses to find this fragment.
    supportFragmentManager.beginTransaction()
      .replace(android.R.id.content, fragment, "ReaderFragment")
      .commit()
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    // The intent is updated first so that parseIntentExtras reads the new one rather than the
    // launch intent.
    setIntent(intent)
    parseIntentExtras()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // FLAG_SECURE blocks screenshots and keeps the window's content off non-secure displays.
    window?.apply { addFlags(WindowManager.LayoutParams.FLAG_SECURE) }
    parseIntentExtras()
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    // On regaining focus, the system bars are hidden again unless the fragment's contentView is
    // showing.
    if (hasFocus) {
      supportFragmentManager.findFragmentById(android.R.id.content)?.also { fragment ->
        if (fragment is ReaderFragment && !fragment.binding.contentView.isShown) {
          ViewUtils.hideSystemUi(fragment.requireView())
        }
      }
    }
  }

  override fun onBackPressed() {
    supportFragmentManager.findFragmentById(android.R.id.content)?.also { fragment ->
      if (fragment is ReaderFragment) {
        val activity = fragment.requireActivity() as BaseActivity
        // Checked in order. If chapterLink is set and handleBack consumes the press, stop.
        // Otherwise, if content is ready, not busy, has a payload and can be added to the library,
        // ask before leaving. Otherwise exitReader runs and the default back handling follows.
        if (fragment.viewModel.chapterLink != null && activity.handleBack(
            fromVIP = fragment.viewModel.state.mode == 0,
            fromBackPressed = true
          )
        ) return else if (fragment.isContentReady() &&
          !fragment.viewModel.busy && fragment.viewModel.state.payload != null &&
          fragment.viewModel.canAddToLibrary && !fragment.viewModel.busy
        ) {
          // The two buttons read "no" on the left and "add" on the right.
          val dialog = CommonTwoDialog.newInstance(
            null,
            fragment.getString(R.string.dialog_message_exit),
            fragment.getString(R.string.no), fragment.getString(R.string.add)
          )
          dialog.onLeftClick = ReaderFragmentBackPressExit(fragment)
          dialog.onRightClick = ReaderFragmentAddToBookshelfAction(fragment)
          // The dialog is shown on the fragment's child manager and the press is consumed, so the
          // activity stays open until a button is chosen.
          dialog.show(fragment.childFragmentManager, "AddToLibraryDialog")
          return
        } else {
          fragment.exitReader()
        }
      }
    }
    // Reached when there is no ReaderFragment in the container, or after exitReader.
    super.onBackPressed()
  }

  override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
    supportFragmentManager.findFragmentById(android.R.id.content)?.also { fragment ->
      if (fragment is ReaderFragment) {
      }
    }
    return super.onKeyUp(keyCode, event)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Forwards results to the fragment found by the tag set in parseIntentExtras.
    supportFragmentManager.findFragmentByTag("ReaderFragment")?.also { fragment ->
      if (fragment is ReaderFragment) {
        fragment.onActivityResult(requestCode, resultCode, data)
      }
    }
  }

  companion object {
    /**
     * One shared Navigator; it holds no state, so every caller can use it.
     */
    val navigator = Navigator()
  }
}
