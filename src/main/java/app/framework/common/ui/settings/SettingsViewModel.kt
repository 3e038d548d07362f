/*
 * Holds the settings screen's background work and passes results to the view through three
 * BehaviorSubjects: formatted cache size text on messageSubject, update-check results on
 * resultSubject and a sign-out signal on refreshSubject. Each request is an RxJava chain added to
 * one CompositeDisposable, and onCleared disposes it, so pending work stops delivering once the
 * ViewModel is gone. The nested Factory builds it from RepositoryProvider's system and auth
 * repositories.
 */
package app.framework.common.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.errorCodeOf
import app.framework.common.errorDesc
import android.content.Context
import channel.ChannelInfo
import com.bumptech.glide.Glide
import group.deny.app.util.CacheUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.schedulers.Schedulers
import java.io.File
import offline.OfflineConfig
import resource.ResourceState
import app.model.AppVersionNew
import repository.AuthRepository
import repository.SystemDataSource
import resource.Resource

class SettingsViewModel(
    private val repository: SystemDataSource,
    private val settings: AuthRepository
) : ViewModel() {
    /**
     * BehaviorSubject replays its latest value, so a view that subscribes after a result has
     * arrived still receives it.
     */
    val resultSubject = BehaviorSubject.create<Resource<AppVersionNew>>()
    val messageSubject = BehaviorSubject.create<String>()
    var refreshSubject = BehaviorSubject.create<Any>()
    private val disposables = CompositeDisposable()

    /** The size of what clear cache empties (images, offline pages, the app's cache), as text on messageSubject. */
    fun requestCacheSize(context: Context) {
        disposables.add(
            Single.fromCallable {
                // listOfNotNull drops the offline directory when ROOT_DIR_PATH is null; because of
                // subscribeOn, the sizes are summed on the io scheduler, and a failure reaches
                // only the empty error handler, so nothing is posted.
                listOfNotNull(Glide.getPhotoCacheDir(context), OfflineConfig.ROOT_DIR_PATH?.let { File(it) },
                    File(ChannelInfo.basePath, "hai/cache")).sumOf { CacheUtils.size(it) }
            }
                .map(ImageCacheSizeFormatter::invoke)
                .subscribeOn(Schedulers.io())
                .subscribe(ImageCacheMessageAction(this)::invoke) {}
        )
    }

    /** Asks the server for a newer version; the answer, or the error, goes to resultSubject. */
    fun checkUpdate() {
        // onErrorReturn turns any failure into an ErrorInfo Resource, so UpdateResultAction
        // receives every outcome as a value; with no observeOn, it runs on the io thread.
        disposables.add(
            repository.checkUpdateNew()
                .subscribeOn(Schedulers.io())
                .map(UpdateResourceMapper::invoke)
                .onErrorReturn { Resource(ResourceState.ErrorInfo(it.errorCodeOf(), it.errorDesc())) }
                .subscribe(UpdateResultAction(this)::invoke)
        )
    }

    /** Signs out; refreshSubject tells when it is done, whether or not the server answered. */
    fun logout() {
        // Unlike checkUpdate, results arrive on the main thread; completion emits a new Any() on
        // refreshSubject and errors go to LogOutErrorAction.
        disposables.add(
            settings.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ refreshSubject.onNext(Any()) }, LogOutErrorAction(this)::invoke)
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Reads RepositoryProvider's store count fresh on every call; true only when it is above zero.
     */
    fun hasItems() = RepositoryProvider.getStoreCount() > 0

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts ViewModel itself or any supertype of
            // SettingsViewModel; any other class falls through to the exception.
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
