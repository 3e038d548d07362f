/*
 * Robolectric tests for the Library tab's shelf with a signed-in reader. They cover batch delete
 * in select mode, delete from a book's long-press menu, select all counting books inside folders,
 * back presses around select mode, opening the reader, a drag order kept after a reload, the empty
 * shelf with failWith set to 500, the first-install recommend dialog, and a folder rename kept
 * through the cloud copy. Each test seeds the shelf through the repositories before openLibrary
 * launches the app. Assertions read both screen text and the fragment's adapter, binding and view
 * model.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.main.MainActivity
import com.elritix.data.BookShelfDataRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meetstory.app.R
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LibraryFragmentTest : BackendTestBase() {
    /**
     * A getter, so each use asks RepositoryProvider again instead of keeping the instance seen
     * when the test object was built.
     */
    private val shelf get() = RepositoryProvider.getBookShelfRepository() as BookShelfDataRepository

    /**
     * Defer makes the block itself run on the IO scheduler, and blockingAwait waits for completion
     * and rethrows any error.
     */
    private fun io(block: () -> Completable) = Completable.defer(block).subscribeOn(Schedulers.io()).blockingAwait()

    /** A signed-in reader who has seen the first-install recommend dialog, with these books on the shelf. */
    private fun reader(email: String, vararg bookIds: Int) {
        signIn(email)
        RepositoryProvider.store.prefs.p("library:recommend_dialog_shown", true)
        bookIds.forEach { id -> io { shelf.addToLibrary(id) } }
    }

    /**
     * newGlide is passed on to AppScreen.launch; only the reload in the drag test passes false.
     */
    private fun openLibrary(newGlide: Boolean = true): Pair<LibraryFragment, View> {
        val activity = AppScreen.launch(newGlide) as MainActivity
        activity.findViewById<BottomNavigationView>(R.id.main_navigation)!!.selectedItemId = R.id.main_navigation_library
        AppScreen.waitUntil { activity.supportFragmentManager.findFragmentByTag("tab0")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("tab0") as LibraryFragment to activity.window.decorView
    }

    private fun click(root: View, text: String) {
        var view = AppScreen.find(root, text) ?: throw AssertionError("no \"$text\" shown")
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * Some dialogs are tagged with a string resource, such as the delete hint, so callers pass
     * that text as the tag.
     */
    private fun dialog(fragment: LibraryFragment, tag: String): View {
        AppScreen.waitUntil { (fragment.childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        return (fragment.childFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /** The shelf's own books and folders, without the recommended ones. */
    private fun names(fragment: LibraryFragment) = fragment.mAdapter.data.filter { it.bookShelf.bookId != -1 }.map { it.bookShelf.bookName }

    @Test
    fun signedInTheTabShowsTheShelfAndDeletesTheChosenBooks() {
        reader("delete@example.com", 1, 2)
        val (fragment, root) = openLibrary()
        AppScreen.waitUntil { AppScreen.shows(root, "The Silent Harbor") && AppScreen.shows(root, "Ashes of the North") }
        // Compared as sets, since the shelf order is not what this test checks.
        assertEquals(setOf("The Silent Harbor", "Ashes of the North"), names(fragment).toSet())
        click(root, "Edit")
        click(root, "Select all")
        // The delete label carries the number selected, 2 once both books are chosen.
        AppScreen.waitUntil { AppScreen.shows(root, "Delete (2)") }
        click(root, "Delete (2)")
        // The confirm dialog is tagged with its own hint string, and its Delete button does the
        // removal.
        click(dialog(fragment, fragment.getString(R.string.library_delete_dialog_hint)), "Delete")
        AppScreen.waitUntil { names(fragment).isEmpty() }
        // the toast comes once the changed shelf has gone up to the cloud copy
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast())
        // select mode is over
        AppScreen.waitUntil { fragment.mBinding.selectGroup.visibility == View.GONE }
    }

    @Test
    fun theBookMenusDeleteWithItsDownloadsTickedTakesTheBookOffTheShelf() {
        reader("menu@example.com", 1, 2)
        val (fragment, root) = openLibrary()
        AppScreen.waitUntil { names(fragment).size == 2 }
        var book = AppScreen.find(root, "The Silent Harbor")!!
        // Climbs from the title to the long-clickable row, which owns the long press.
        while (!book.isLongClickable) book = book.parent as View
        book.performLongClick()
        // The long press opens the dialog tagged LibraryBooInfoDialog, and its Delete leads to a
        // second, confirming dialog.
        click(dialog(fragment, "LibraryBooInfoDialog"), "Delete")
        val confirm = dialog(fragment, fragment.getString(R.string.dialog_book_info_delete_dialog_hint))
        (AppScreen.find(confirm, fragment.getString(R.string.library_delete_files)) as android.widget.CheckBox).isChecked = true
        click(confirm, "Delete")
        // Only book 2 remains.
        AppScreen.waitUntil { names(fragment) == listOf("Ashes of the North") }
    }

    @Test
    fun selectAllCountsAFoldersBooksAndASecondTapClearsThem() {
        reader("all@example.com", 1, 2, 3)
        // Books 1 and 2 go into folder "Favourites", and book 3 stays loose.
        io { Completable.fromAction { shelf.updateBookShelf("Favourites", setOf(1, 2), true) } }
        // Pushes the whole local shelf with its folder up to the cloud copy before the tab opens.
        io { shelf.pushCloudBookShelfAll("") }
        val (_, root) = openLibrary()
        AppScreen.waitUntil { AppScreen.shows(root, "Favourites") }
        click(root, "Edit")
        click(root, "Select all")
        // Select all counts the books, not the folder: two inside "Favourites" plus the loose one
        // gives 3.
        AppScreen.waitUntil { AppScreen.shows(root, "Delete (3)") }
        click(root, "Select all")
        // The second tap clears the choice and the label loses its count.
        AppScreen.waitUntil { AppScreen.shows(root, "Delete") }
    }

    @Test
    fun editShowsCancelAndBackLeavesSelectModeAfterABackOutsideIt() {
        reader("back@example.com", 1)
        val (fragment, root) = openLibrary()
        AppScreen.waitUntil { AppScreen.shows(root, "The Silent Harbor") }
        val back = fragment.requireActivity().onBackPressedDispatcher
        // A back press before Edit, outside select mode; the later back must still leave select
        // mode.
        back.onBackPressed()
        click(root, "Edit")
        // Edit must turn on select mode and show the cancel menu item.
        assertTrue(fragment.selectMode && fragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible)
        back.onBackPressed()
        assertFalse(fragment.selectMode)
    }

    @Test
    fun aShelfBookTapOpensTheReader() {
        reader("open@example.com", 1)
        val (fragment, root) = openLibrary()
        AppScreen.waitUntil { AppScreen.shows(root, "The Silent Harbor") }
        click(root, "The Silent Harbor")
        // The tap's start is recorded by Robolectric, and its target is compared by class name.
        val started = org.robolectric.Shadows.shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals("app.framework.common.ui.reader.ReaderActivity", started.component!!.className)
    }

    @Test
    fun aDragInSelectModeIsKeptAfterAReload() {
        reader("drag@example.com", 1, 2, 3)
        val (fragment, root) = openLibrary()
        AppScreen.waitUntil { names(fragment).size == 3 }
        val before = names(fragment)
        click(root, "Edit")
        // what ItemTouchHelper calls while the first book is dragged behind the third
        val field = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
        val callback = field.get(fragment.itemTouchHelper) as ItemDragCallback
        val list = fragment.mBinding.shelfList
        // The third row must be laid out before it can serve as the drop target.
        AppScreen.waitUntil { list.findViewHolderForAdapterPosition(2) != null }
        val first: RecyclerView.ViewHolder = list.findViewHolderForAdapterPosition(0)!!
        // Start the drag on the first row, move it onto position 2, then drop by going back to
        // idle.
        callback.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG)
        callback.onMove(list, first, list.findViewHolderForAdapterPosition(2)!!)
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        // The first book moves behind the other two: [A, B, C] becomes [B, C, A].
        val moved = listOf(before[1], before[2], before[0])
        assertEquals(moved, names(fragment))
        // A second launch must read the new order back from stored data.
        val (reloaded, _) = openLibrary(newGlide = false)
        AppScreen.waitUntil { names(reloaded) == moved }
    }

    @Test
    fun withTheServerDownAnEmptyShelfShowsItsEmptyViewWhoseButtonOpensTheStore() {
        reader("down@example.com")
        // The shelf is empty and the backend fails from before the tab opens.
        backend.failWith = 500
        val (fragment, root) = openLibrary()
        AppScreen.waitUntil { AppScreen.shows(root, "Your library is empty") }
        backend.failWith = null
        // The empty view's button must switch the bottom navigation to the home tab.
        click(root, "Go to the store")
        val navigation = fragment.requireActivity().findViewById<BottomNavigationView>(R.id.main_navigation)!!
        AppScreen.waitUntil { navigation.selectedItemId == R.id.main_navigation_home }
    }

    @Test
    fun onTheFirstInstallTheRecommendDialogPutsItsBooksOnTheShelf() {
        // The recommend flag is not set here, so the tab treats this as a first install.
        signIn("new@example.com")
        val (fragment, _) = openLibrary()
        val view = dialog(fragment, "LibraryRecommendDialog")
        assertTrue(AppScreen.shows(view, "The Silent Harbor") && AppScreen.shows(view, "Midnight Ledger"))
        // The dialog's books are on the shelf while the dialog is still open.
        AppScreen.waitUntil { names(fragment).toSet() == setOf("The Silent Harbor", "Midnight Ledger") }
        // its add row (ClickDispatcher 11) closes it
        click(view, fragment.getString(R.string.library_recommend_add))
        AppScreen.waitUntil { fragment.childFragmentManager.findFragmentByTag("LibraryRecommendDialog") == null }
    }

    @Test
    fun aRenamedFolderStaysWithTheOtherThroughTheCloudCopyAndTheOthersNameIsRefused() {
        reader("folders@example.com", 1, 2)
        // "Favourites" holds book 1 and "Later" holds book 2.
        io { Completable.fromAction { shelf.updateBookShelf("Favourites", setOf(1), true); shelf.updateBookShelf("Later", setOf(2), true) } }
        io { shelf.pushCloudBookShelfAll("") }
        val dao = RepositoryProvider.store.local.database.bookShelfDao()
        // Reads the local rows straight from the DAO on the IO scheduler, as pairs of bookId and
        // folder name.
        fun rows() = io.reactivex.Single.fromCallable { dao.getBooksByUser(RepositoryProvider.store.userId) }
            .subscribeOn(Schedulers.io()).blockingGet().map { it.bookId to it.folderName }.toSet()
        val (fragment, root) = openLibrary()
        AppScreen.waitUntil { AppScreen.shows(root, "Favourites") && AppScreen.shows(root, "Later") }
        click(root, "Favourites")
        AppScreen.waitUntil { fragment.mBinding.bgFolderView.visibility == View.VISIBLE }
        // Subscribes a TestObserver to renameResult before renaming, so the result is recorded
        // when it comes.
        val renamed = fragment.mViewModel.renameResult.test()
        // Tap the folder name to edit it, type the new name, then tap the background to commit.
        fragment.mBinding.tvFolderName.performClick()
        fragment.mBinding.etFolderName.setText("Weekend")
        fragment.mBinding.bgFolderView.performClick()
        // the renamed shelf has gone up to the cloud copy, whose answer is the shelf now
        AppScreen.waitUntil { renamed.values() == listOf(true) }
        // Besides the book rows, each folder has a row with bookId 0, and the renamed folder's
        // rows both carry "Weekend".
        assertEquals(setOf(0 to "Weekend", 1 to "Weekend", 0 to "Later", 2 to "Later"), rows())
        fragment.mBinding.tvFolderName.performClick()
        fragment.mBinding.etFolderName.setText("Later")
        // Committing "Later", the other folder's name, must be refused with the already-exists
        // toast.
        fragment.mBinding.bgFolderView.performClick()
        assertEquals(fragment.getString(R.string.library_folder_name_already_exist), ShadowToast.getTextOfLatestToast())
    }
}
