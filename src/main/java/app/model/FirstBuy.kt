/*
 * Read-only display data made of title, icon and subscript strings.
 */
package app.model

data class FirstBuy(val title: String, val icon: String, val subscript: String)
