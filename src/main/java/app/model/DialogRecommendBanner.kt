/*
 * Bundles a banner's url, title and imageUrl as one immutable value.
 */
package app.model

data class DialogRecommendBanner(val url: String, val title: String, val imageUrl: String)
