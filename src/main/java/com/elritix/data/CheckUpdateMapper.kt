/*
 * Turns an app version response into an update notice: content, forced flag, URL.
 */
package com.elritix.data

import com.elritix.data.network.model.AppVersionModel
import app.model.UpdateNotice

fun AppVersionModel.mapDataToNotice() = UpdateNotice(content, forcedUpdate, downloadUrl)
