/*
 * Function value that copies a DeeplinkEventModel's id, type, title, url and params into a
 * DeeplinkEvent.
 */
package com.elritix.data

import com.elritix.data.network.model.DeeplinkEventModel
import app.model.DeeplinkEvent

val ActDataRepositoryGetDeeplinkEvent: (DeeplinkEventModel) -> DeeplinkEvent =
  {
    DeeplinkEvent(
      it.id,
      it.type,
      it.title,
      it.url,
      it.params
    )
  }
