package reactive

import android.widget.TextView
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.Observer

/** The text of [view], now and after each change. */
class TextChangesObservable(private val view: TextView) : Observable<CharSequence>() {
    override fun subscribeActual(observer: Observer<in CharSequence>) {
        view.textChanges().subscribe(observer)
    }
}
