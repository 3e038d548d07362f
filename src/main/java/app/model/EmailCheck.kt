/*
 * Carries one boolean flag, exists, with data-class equality and copy support.
 */
package app.model

data class EmailCheck(
    val exists: Boolean
)
