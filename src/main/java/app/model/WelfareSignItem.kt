/*
 * Holds one sign-in day's reward state: premiums, status, icon, activity flag and date string.
 */
package app.model

data class WelfareSignItem(val signedDay: Int, val premium: Int, val finalPremium: Int,
                           val status: String, val iconUrl: String, val inActivity: Boolean,
                           val date: String)
