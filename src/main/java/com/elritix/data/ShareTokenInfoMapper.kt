/*
 * Maps a share token response to the app's share token info, keeping only its URL.
 */
package com.elritix.data

import com.elritix.data.network.model.ShareTokenInfoModel
import app.model.ShareTokenInfo

fun ShareTokenInfoModel.mapDataTo() = ShareTokenInfo(url)
