package app.framework.common.ui.bookdetail.topfans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.framework.common.injection.RepositoryProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** The readers who gave the book the most, in order. */
class TopFansFragment : Fragment() {

    private val bookId by lazy { arguments?.getString("book_id")?.toIntOrNull() ?: 0 }
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables.add(
            RepositoryProvider.getBookRepository().getBookRewardRanking(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ranks ->
                    (view as ListView).adapter = ArrayAdapter(
                        requireContext(), android.R.layout.simple_list_item_1, ranks.list.map { it.toString() }
                    )
                }, {})
        )
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
