/*
 * Wraps a list of domain RankingTab entries so they pass around as one value.
 */
package app.model

import com.elritix.domain.model.RankingTab

data class RankingTabList(
    val list: List<RankingTab>
)
