package app.framework.common.ui.genre.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.genre.GenreViewModel
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.StatusLayout

/**
 * The genre "more" page: all tags of a genre (the recommend repository's genres), filtered through a pop view
 * of tag, status and sort that ViewClickListener 4 attaches over the page; its retry refreshes the view model.
 */
class GenreMoreFragment : Fragment() {

    /** The tag/status/sort pop view; ViewClickListener 4 attaches it to the activity content on the first click. */
    val allTagPopView: SearchFilterLayout by lazy { SearchFilterLayout(requireContext()) }

    lateinit var mStateHelper: DefaultStateHelper

    val viewModel: GenreViewModel by lazy {
        ViewModelProvider(this, GenreViewModel.Factory(arguments?.getInt("gender_id") ?: 0)).get(GenreViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        StatusLayout(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mStateHelper = DefaultStateHelper(view as StatusLayout)
        mStateHelper.setLifecycleOwner(viewLifecycleOwner)
    }

    companion object {
        /** The companion, under the name the merged adapters read. */
        @JvmField
        val companion = this
    }
}
