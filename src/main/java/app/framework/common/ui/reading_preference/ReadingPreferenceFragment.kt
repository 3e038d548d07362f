/*
 * Shows the genres from ReadingPreferenceViewModel, lets the user toggle each row in place and
 * saves the choice. The adapter's items are the state: a tap changes item.preferred directly, and
 * save sends the adapter's current data. The fragment subscribes to the model's list, saved and
 * error subjects before it calls refresh. A successful save closes the activity. An error shows a
 * toast and brings back retry only while the list is empty.
 */
package app.framework.common.ui.reading_preference

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.model.PreferenceItem
import app.ui.binding.ReadingPreferenceBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R
import errors.ErrorFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import toast.ToastUtils

/** The genres to prefer: a tap on a row's mark toggles it, save keeps the choice; retry reloads after an error. */
class ReadingPreferenceFragment : BaseFragment() {
    /**
     * The model is scoped to this fragment and is built without a factory, so it is created
     * through its no-argument form with the default repository.
     */
    val viewModel: ReadingPreferenceViewModel by lazy {
        ViewModelProvider(this).get(ReadingPreferenceViewModel::class.java)
    }

    val preferenceAdapter = PreferenceAdapter()

    override val binding: ReadingPreferenceBinding
        get() = mBinding as ReadingPreferenceBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ReadingPreferenceBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(app.framework.common.ui.activitycenter.DispatchingClickListener(this, 13))
        binding.preferenceList.layoutManager = LinearLayoutManager(requireContext())
        binding.preferenceList.adapter = preferenceAdapter
        preferenceAdapter.addChildClickViewIds(R.id.iv_preferred)
        preferenceAdapter.setOnItemChildClickListener { _, child, position ->
            if (child.id == R.id.iv_preferred) {
                val item = preferenceAdapter.data[position]
                // Flips 0 to 1, and any other value to 0; only this row is rebound.
                item.preferred = if (item.preferred == 0) 1 else 0
                preferenceAdapter.notifyItemChanged(position)
            }
        }
        binding.preferenceRetry.setOnClickListener {
            // Retry hides itself before reloading, and the error handler shows it again if the
            // list is still empty.
            binding.preferenceRetry.isVisible = false
            viewModel.refresh()
        }
        // Sends what the rows show now, including toggles not yet saved.
        binding.preferenceSave.setOnClickListener { viewModel.save(preferenceAdapter.data) }
        bindDisposable {
            // setList replaces every row, so a later refresh drops any unsaved toggles.
            viewModel.prefersSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { preferenceAdapter.setList(it) }
        }
        bindDisposable {
            viewModel.savedSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                ToastUtils.showToast(requireContext(), getString(R.string.reading_preference_saved))
                // Finishing the activity closes the page right after the toast.
                requireActivity().finish()
            }
        }
        bindDisposable {
            viewModel.errorSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Retry appears only when nothing is listed. For example, a failed save while rows
                // are showing keeps retry hidden and only shows the toast.
                binding.preferenceRetry.isVisible = preferenceAdapter.data.isEmpty()
                ToastUtils.showToast(requireContext(), ErrorFormatter.formatMessage(requireContext(), it.code, it.desc))
            }
        }
        // Loaded once the page listens, so neither the list nor an error goes unseen.
        viewModel.refresh()
    }

    /** A genre row: its name and the mark that shows and toggles whether it is preferred. */
    class PreferenceAdapter : BaseQuickAdapter<PreferenceItem, BaseViewHolder>(R.layout.item_reading_preference) {
        override fun convert(holder: BaseViewHolder, item: PreferenceItem) {
            holder.setText(R.id.tv_preference_name, item.name)
            // Only a value of 1 marks the row as preferred.
            holder.getView<View>(R.id.iv_preferred).isSelected = item.preferred == 1
        }
    }

    companion object
}
