/*
 * Pairs a list of activity events with an integer nextId value.
 */
package app.model

data class ActAllList(
        val list: List<ActivityEvent>,
        val nextId: Int
)
