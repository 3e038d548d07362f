/*
 * Value-compared record of one activity operation: text, link, group, start and end times, popup
 * placement fields, an image and two rectangles.
 */
package app.model

data class ActOperation(
        val id: Int,
        val title: String,
        val desc: String,
        val url: String,
        val groupId: Int,
        val startTime: Long,
        val endTime: Long,
        val updateTime: Float,
        val popPosition: Int,
        val popType: Int,
        val popRelationId: Int,
        val image: String,
        val cancelRect: List<Float>,
        val confirmRect: List<Float>,
        val type: Int,
        val eventId: String
)
