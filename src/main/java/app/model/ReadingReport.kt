package app.model

/** What the server counted of a reported reading time: the seconds reported and the day's total. */
data class ReadingReport(val seconds: Int, val total: Int)
