/*
 * Pairs a description string with an icon string; data class equality compares both.
 */
package app.model

data class MemberPrivilege(
    val desc: String,
    val icon: String
)
