/*
 * Immutable value for one daily reward entry, with reward text, premium name, a received flag and
 * a description, compared and hashed over all four fields.
 */
package app.model

class VipDailyRewards(
    val reward: String,
    val premiumName: String,
    val hasReceived: Boolean,
    val desc: String
) {
    override fun hashCode(): Int {
        var result = reward.hashCode()
        result = 31 * result + premiumName.hashCode()
        // hasReceived adds 1 or 0, so two entries that differ only in that flag differ in hash by
        // exactly 31.
        result = 31 * result + (if (hasReceived) 1 else 0)
        result = 31 * result + desc.hashCode()
        return result
    }

    override fun toString(): String {
        return "VipDailyRewards(reward=$reward, premiumName=$premiumName, hasReceived=$hasReceived, desc=$desc)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VipDailyRewards) return false
        if (reward != other.reward) return false
        if (premiumName != other.premiumName) return false
        if (hasReceived != other.hasReceived) return false
        if (desc != other.desc) return false
        return true
    }


}
