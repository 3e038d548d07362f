package app.model

/** The answer to a vote: the server's message, as AppHelpers.toMessage makes it. */
typealias VoteResult = Message
