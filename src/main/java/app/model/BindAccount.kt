/*
 * Wraps a list of AccountList entries in a single accounts field.
 */
package app.model

data class BindAccount(
        val accounts: List<AccountList>
)
