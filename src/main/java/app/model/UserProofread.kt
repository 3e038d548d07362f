/*
 * Holds a single Boolean access flag; copy(access = ...) gives a changed instance without mutating
 * this one.
 */
package app.model

data class UserProofread(
    val access: Boolean
)
