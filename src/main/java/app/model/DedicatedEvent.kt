/*
 * A plain record linking an event id to a prize id and an integer prize value.
 */
package app.model

data class DedicatedEvent(
    val eventId: Int,
    val prizeId: Int,
    val prizeValue: Int
)
