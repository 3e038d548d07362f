/*
 * Pairs two strings, nick and site, in one immutable value.
 */
package app.model

data class AccountList(val nick: String, val site: String)
