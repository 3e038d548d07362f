/*
 * Response wrapper where code, desc and message surround non-null popup data.
 */
package app.model

data class CouponPopup(
    val code: Int,
    val desc: String,
    val message: String,
    val data:CouponPopupInfo
)
