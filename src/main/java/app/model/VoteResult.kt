package app.model

/** The answer to a vote: the server's message, as e_2.n makes it. */
typealias VoteResult = Message
