/*
 * Pairs a fixed count with a user urge status, which can be reassigned.
 */
package app.model

data class BookUrgeUpdateInfo(val number: Int, var userUrgeUpdateStatus: Int)
