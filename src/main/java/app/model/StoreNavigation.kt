/*
 * Describes one store navigation entry: title, links, icon, an Int section and an action.
 */
package app.model

data class StoreNavigation(val title: String, val url: String, val icon: String, val appLink: String, val section: Int,
                           val action: String)
