/*
 * Popup content with button text, an action string and a Long endTime.
 */
package app.model

data class CouponPopupInfo(
    val title: String,
    val desc: String,
    val endTime: Long,
    val buttonText: String,
    val action: String
)
