/*
 * Immutable record of an event's image, name, integer type, event id and integer receive status.
 */
package app.model

data class DeeplinkEvent(
    val eventImage: String,
    val eventName: String,
    val eventType: Int,
    val ndlEventId: Int,
    val receiveStatus: Int
)
