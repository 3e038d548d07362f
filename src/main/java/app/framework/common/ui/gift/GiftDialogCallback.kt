package app.framework.common.ui.gift

/** What the page that opened the gift-pack and vote dialog hears from it. */
interface GiftDialogCallback {
    fun showGiftMessage(str: String)

    fun showVoteTicketSuccess(str: String)

    fun showGiftSuccess(i: Int)
}
