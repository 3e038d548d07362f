/*
 * Turns a popup list into a Maybe that emits only its first element, or completes empty when the
 * list is empty.
 */
package com.elritix.data

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import app.model.PopupAct

val ActDataRepositorySinglePopupActs: (List<PopupAct>) -> MaybeSource<out PopupAct> = { items ->
  if (items.isEmpty()) Maybe.empty() else Maybe.just(items.first())
}
