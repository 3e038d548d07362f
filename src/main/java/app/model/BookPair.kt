/*
 * Plain class pairing a reply and a feed; equality is reference identity.
 */
package app.model

class BookPair(
    val first: AdminReply,
    val second: UserFeed
)
