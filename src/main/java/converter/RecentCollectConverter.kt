/*
 * Turns a recent-collect model into a new default HeaderBinding, reading none of the model's
 * fields.
 */
package converter

import com.elritix.data.network.model.RecentCollectModel
import model.HeaderBinding

fun RecentCollectModel.toHeaderBinding() = HeaderBinding()
