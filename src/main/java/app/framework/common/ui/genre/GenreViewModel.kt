package app.framework.common.ui.genre

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.NewGenreList
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import repository.RecommendRepository
import resource.Resource
import resource.ResourceState

/** The genre groups of the recommend repository for one gender; requested as the model is made. */
class GenreViewModel(private val repository: RecommendRepository, private val genderId: Int) : ViewModel() {

    private val disposables = CompositeDisposable()
    val genresSubject = BehaviorSubject.create<Resource<NewGenreList>>()

    init {
        refresh()
    }

    fun refresh() {
        disposables.clear()
        disposables.add(
            repository.getNewGenre(genderId)
                .map { if (it.list.isEmpty()) Resource<NewGenreList>(ResourceState.Empty) else Resource(it) }
                .onErrorReturn { Resource(ResourceState.Error(it)) }
                .subscribe(genresSubject::onNext)
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(private val genderId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            GenreViewModel(RepositoryProvider.getRecommendRepository(), genderId) as T
    }
}
