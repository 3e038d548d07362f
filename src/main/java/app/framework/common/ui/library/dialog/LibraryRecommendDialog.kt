/*
 * Builds the recommend dialog from the serialized list in its arguments: a heading row, one row
 * per book name and an add row. A view model made from that same list reports conflicts, which
 * become a toast. The subscription is held in a container that is cleared when the view goes.
 */
package app.framework.common.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.library.RecommendDialogViewModel
import com.meetstory.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import toast.ToastUtils

/**
 * The first-install recommend dialog: its books go onto the shelf as it opens (its view model adds them), and it
 * lists them; a full shelf is told.
 */
class LibraryRecommendDialog : DialogFragment() {
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws when the arguments or the "recommends" entry are missing, because the cast target
        // is non-null.
        val item = requireArguments().getSerializable("recommends") as LibraryRecommendItem
        // The model is scoped to this dialog, so the factory's list only matters the first time; a
        // recreated view gets the same model back.
        val viewModel = ViewModelProvider(this, RecommendDialogViewModel.ViewModelFactory(item.data))
            .get(RecommendDialogViewModel::class.java)
        val column = dialogColumn(requireContext())
        column.row(item.name, selected = true)
        item.data.forEach { column.row(it.bookName) }
        column.row(getString(R.string.library_recommend_add)).setOnClickListener(app.framework.common.ui.bookdetail.ClickDispatcher(this, 11))
        // The toast is posted on the main thread, whatever thread the event arrives on.
        disposables.add(viewModel.conflictEvents.observeOn(AndroidSchedulers.mainThread()).subscribe {
            ToastUtils.showToast(requireContext(), getString(R.string.library_full))
        })
        return column
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
