/*
 * Identifies a discover channel by channelId; name is var, so it can be changed.
 */
package app.model

data class DiscoverChannel(val channelId: String, var name: String)
