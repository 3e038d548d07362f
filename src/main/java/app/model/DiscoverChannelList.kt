/*
 * Wraps a list of DiscoverChannel entries in one value object.
 */
package app.model

data class DiscoverChannelList(
    val channels: List<DiscoverChannel>,
)
