/*
 * Handles a tap on the folder background. While the name is being edited, an empty field or an
 * unchanged name just ends editing. A name that is blank after trimming, or one already in
 * mFolderNames, shows a toast and stays in editing. A new name is moved over in the folder
 * adapter's id map, sent to the view model and stored on the fragment. When not editing, the tap
 * hides the folder view and clears the stored folder name.
 */
package app.framework.common.ui.library

import android.view.View
import com.meetstory.app.R
import group.deny.app.analytics.AnalyticsHolder
import toast.ToastUtils

internal class BgFolderClick(private val fragment: LibraryFragment) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        if (fragment.folderEditing) {
            // An empty field ends editing without any check or analytics.
            if (fragment.mBinding.etFolderName.text.isNullOrEmpty()) {
                if (fragment.selectMode) {
                    fragment.updateFolderTitle(false, false, false)
                } else {
                    fragment.showFolderNameLabel()
                }
                fragment.folderEditing = false
            } else {
                val folderName = fragment.mBinding.etFolderName.text?.trim()
                when {
                    // Catches input of only spaces, such as "  ", which passes the empty check
                    // above but trims to nothing.
                    folderName.isNullOrEmpty() ->
                        // show toast
                        ToastUtils.showToast(
                            fragment.requireContext(), fragment.getString(R.string.library_folder_name_empty)
                        )
                    else -> {
                        // check
                        val name = fragment.mBinding.etFolderName.text.toString()
                        when {
                            fragment.folderName == name -> {
                                if (fragment.selectMode) {
                                    fragment.updateFolderTitle(false, false, false)
                                } else {
                                    fragment.showFolderNameLabel()
                                }
                                fragment.folderEditing = false
                            }
                            // Keeps two folders from sharing a name; FolderNamesListener fills
                            // mFolderNames.
                            fragment.mFolderNames.contains(name) ->
                                // show toast
                                ToastUtils.showToast(
                                    fragment.requireContext(),
                                    fragment.getString(R.string.library_folder_name_already_exist)
                                )
                            else -> {
                                // update
                                val adapter = fragment.mFolderBooksAdapter
                                val oldFolderName = fragment.folderName
                                // move the folder's entry over to the new name
                                adapter.folderIds[oldFolderName]?.let { folderId ->
                                    adapter.folderIds[name] = folderId
                                    adapter.currentFolderName = name
                                    adapter.folderRename.subject.onNext(Pair(name, folderId))
                                    adapter.folderIds.remove(oldFolderName)
                                }
                                // This is called before folderName is overwritten, so it receives
                                // the new name first and the old name second.
                                fragment.mViewModel.renameFolder(name, fragment.folderName)
                                fragment.folderName = name
                                fragment.mBinding.etFolderName.hint = fragment.folderName
                                fragment.folderEditing = false
                                if (fragment.selectMode) {
                                    fragment.updateFolderTitle(false, false, false)
                                } else {
                                    fragment.showFolderNameLabel()
                                }
                            }
                        }
                        // These events are logged whenever the trimmed name is non-empty,
                        // including the unchanged and duplicate cases.
                        AnalyticsHolder.mFbLogger.logEvent("lib_update_collection_name", null)
                        AnalyticsHolder.mAnalytics.libUpdateCollectionName()
                    }
                }
            }
        } else {
            fragment.mBinding.bgFolderView.visibility = View.GONE
            fragment.folderName = ""
        }
    }
}
