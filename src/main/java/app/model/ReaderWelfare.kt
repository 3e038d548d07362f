/*
 * Pairs a deepLink string with an isOpen flag as one value.
 */
package app.model

data class ReaderWelfare(val deepLink: String, val isOpen: Boolean)
