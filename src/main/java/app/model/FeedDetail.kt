package app.model

/** One feedback thread: the first message, the staff's replies and the user's follow-ups. */
class FeedDetail(
    val feed: UserFeed,
    val replies: List<AdminReply>,
    val follows: List<UserFeed>
)
