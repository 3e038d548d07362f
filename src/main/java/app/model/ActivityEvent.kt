/*
 * Holds one activity or event record as immutable values and gives it value semantics: two
 * instances are equal exactly when all ten fields match, and hashCode mixes the same ten fields,
 * so instances work as keys in hash sets and maps. toString renders every field for logging.
 */
package app.model

class ActivityEvent(
    val eventId: Int,
    val eventName: String,
    val eventDesc: String,
    val activeTime: Long,
    val expiryTime: Long,
    val eventStatus: Int,
    val fireStatus: Int,
    val url: String,
    val isNeedLogin: Boolean,
    val image: String
) {


    /**
     * Folds the fields in declaration order with the multiply-by-31 step: Int fields are added
     * directly, Long and String fields go through their own hashCode, and isNeedLogin adds 1 or 0.
     * Any field added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = eventId
        result = 31 * result + eventName.hashCode()
        result = 31 * result + eventDesc.hashCode()
        result = 31 * result + activeTime.hashCode()
        result = 31 * result + expiryTime.hashCode()
        result = 31 * result + eventStatus
        result = 31 * result + fireStatus
        result = 31 * result + url.hashCode()
        result = 31 * result + (if (isNeedLogin) 1 else 0)
        result = 31 * result + image.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActAll(eventId=$eventId, eventName=$eventName, eventDesc=$eventDesc, activeTime=$activeTime, expiryTime=$expiryTime, eventStatus=$eventStatus, fireStatus=$fireStatus, url=$url, isNeedLogin=$isNeedLogin, image=$image)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityEvent) return false

        if (eventId != other.eventId) return false
        if (eventName != other.eventName) return false
        if (eventDesc != other.eventDesc) return false
        if (activeTime != other.activeTime) return false
        if (expiryTime != other.expiryTime) return false
        if (eventStatus != other.eventStatus) return false
        if (fireStatus != other.fireStatus) return false
        if (url != other.url) return false
        if (isNeedLogin != other.isNeedLogin) return false
        if (image != other.image) return false

        return true
    }


}
