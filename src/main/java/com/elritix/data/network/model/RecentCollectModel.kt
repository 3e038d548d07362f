package com.elritix.data.network.model

/** Read only through the missing toHeaderBinding; no field is named by a caller. */
class RecentCollectModel
