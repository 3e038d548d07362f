package rx

import android.view.View
import io.reactivex.Observable

/** A view's clicks as a stream; the listener goes when the subscriber disposes. */
object ViewClicks {
    @JvmStatic
    fun clicks(view: View): Observable<Unit> = Observable.create { emitter ->
        view.setOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
        emitter.setCancellable { view.setOnClickListener(null) }
    }
}
