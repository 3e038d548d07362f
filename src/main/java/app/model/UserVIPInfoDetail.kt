package app.model

/**
 * Represents the detailed VIP information for a user.
 *
 * @property rechargeList The list of VIP recharge packages.
 * @property privilegeInfo The privilege information.
 * @property isOpen Whether VIP is open.
 * @property expiryTime The expiry time.
 */
data class UserVIPInfoDetail(
    val rechargeList: List<UserVIPRecharge>,
    val privilegeInfo: PrivilegeInfo,
    val isOpen: Boolean,
    val expiryTime: Long,
)
