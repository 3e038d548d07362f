package app.framework.common.ui.gift

/** What a page hears from the gift-pack and vote dialog it opened. */
interface GiftDialogCallback {
    fun showGiftMessage(str: String)

    fun showVoteTicketSuccess(str: String)

    fun showGiftSuccess(i: Int)
}
