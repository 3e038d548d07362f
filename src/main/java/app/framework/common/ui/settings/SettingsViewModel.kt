package app.framework.common.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import app.model.AppVersionNew
import repository.AuthRepository
import repository.SystemDataSource
import resource.Resource

class SettingsViewModel(
    private val repository: SystemDataSource,
    private val settings: AuthRepository
) : ViewModel() {
    val resultSubject = io.reactivex.subjects.a_2<Resource<AppVersionNew>>()
    val messageSubject = io.reactivex.subjects.a_2<String>()
    var refreshSubject = io.reactivex.subjects.a_2<Any>()
    private val disposables = CompositeDisposable()

    /**
     * Disposing here ends every subscription kept in disposables once the ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * True only when the store count is above zero; a count of zero gives false.
     */
    fun hasItems() = RepositoryProvider.getStoreCount() > 0

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a supertype of SettingsViewModel; any other class
            // throws.
            if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SettingsViewModel(
                    RepositoryProvider.getSystemRepository(),
                    RepositoryProvider.getAuthRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
