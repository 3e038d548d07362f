/*
 * Immutable snapshot of membership state: whether it is open, texts and two links, an expiry time,
 * pause status, level and an automatic resume time. equals and hashCode cover all nine fields in
 * the same order. toString builds its text from three concatenated pieces and labels it VIPInfo.
 */
package app.model

class VipInfo(
    val isOpen: Boolean,
    val desc: String,
    val expiryTime: Long,
    val memberH5: String,
    val memberPrivilegeH5: String,
    val memberDesc: String,
    val vipPausedStatus: Int,
    val vipLevel: Int,
    val pausedAutoResumeTime: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VipInfo) return false

        if (isOpen != other.isOpen) return false
        if (desc != other.desc) return false
        if (expiryTime != other.expiryTime) return false
        if (memberH5 != other.memberH5) return false
        if (memberPrivilegeH5 != other.memberPrivilegeH5) return false
        if (memberDesc != other.memberDesc) return false
        if (vipPausedStatus != other.vipPausedStatus) return false
        if (vipLevel != other.vipLevel) return false
        if (pausedAutoResumeTime != other.pausedAutoResumeTime) return false

        return true
    }

    override fun hashCode(): Int {
        // isOpen seeds the hash as 1 or 0, and the Int fields vipPausedStatus and vipLevel are
        // added as they are. The two Long times pass through Long.hashCode, which folds their
        // upper and lower halves together.
        var result = if (isOpen) 1 else 0
        result = 31 * result + desc.hashCode()
        result = 31 * result + expiryTime.hashCode()
        result = 31 * result + memberH5.hashCode()
        result = 31 * result + memberPrivilegeH5.hashCode()
        result = 31 * result + memberDesc.hashCode()
        result = 31 * result + vipPausedStatus
        result = 31 * result + vipLevel
        result = 31 * result + pausedAutoResumeTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "VIPInfo(isOpen=$isOpen, desc=$desc, expiryTime=$expiryTime, memberH5=$memberH5, " +
                "memberPrivilegeH5=$memberPrivilegeH5, memberDesc=$memberDesc, vipPausedStatus=$vipPausedStatus, " +
                "vipLevel=$vipLevel, pausedAutoResumeTime=$pausedAutoResumeTime)"
    }


}
