/*
 * Converts an InviteEventModel into an InviteEvent, copying status and url. The nested InviteData
 * is built only when data is non-null; otherwise it stays null.
 */
package com.elritix.data

import com.elritix.data.network.model.InviteEventModel
import app.model.InviteData
import app.model.InviteEvent

val ActDataRepositoryGetInviteEventInfo: (InviteEventModel) -> InviteEvent =
  {
    InviteEvent(
      it.status,
      it.url,
      it.data?.let { event ->
        InviteData(
          event.title,
          event.desc,
          event.image,
          event.link
        )
      }
    )
  }
