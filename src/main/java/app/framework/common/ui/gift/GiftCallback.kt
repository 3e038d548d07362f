package app.framework.common.ui.gift

/** What a page hears from the gift dialog it opened. */
interface GiftCallback {
    fun onGiftSent(gid: Int)

    fun showGiftMessage(message: String?)

    fun onVoteTicketGiftSent(voteTicket: String?)
}
