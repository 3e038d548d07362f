/*
 * Wraps an optional RetainChargeInfo with a title, content and an isShow flag; readers must handle
 * a null charge.
 */
package app.model

data class RetainPayment(
    val retainChargeInfo: RetainChargeInfo?,
    val content: String,
    val isShow: Boolean,
    val title: String
)
