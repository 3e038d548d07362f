/*
 * Passes each loaded menu list unchanged to the view model's userCenterMenuSubject.
 */
package app.framework.common.ui.mine

import io.reactivex.functions.Consumer
import app.model.MotionMenu

internal class UserCenterMenuAction(
    private val model: AccountCenterViewModel
) : Consumer<List<MotionMenu>> {
    override fun accept(it: List<MotionMenu>) {
        model.userCenterMenuSubject.onNext(it)
    }
}
