/*
 * Immutable value describing a channel by link, id, name and image; equals compares all four
 * fields and hashCode combines the same four, so equal channels hash alike.
 */
package app.model

class ChannelInfo(
    val appLink: String,
    val channelId: Int,
    val channelName: String,
    val img: String
) {
    override fun hashCode(): Int {
        var result = appLink.hashCode()
        // channelId is an Int and enters the hash as it is, without a hashCode call.
        result = 31 * result + channelId
        result = 31 * result + channelName.hashCode()
        result = 31 * result + img.hashCode()
        return result
    }

    override fun toString(): String {
        return "Channel(appLink=$appLink, channelId=$channelId, channelName=$channelName, img=$img)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelInfo) return false

        if (appLink != other.appLink) return false
        if (channelId != other.channelId) return false
        if (channelName != other.channelName) return false
        if (img != other.img) return false

        return true
    }


}
