package app.model

// admName and admCtime are accepted but not kept
class AdminReply(admName: String, val admContent: String, admCtime: String, val admTime: Long, val replyImages: List<String>)
