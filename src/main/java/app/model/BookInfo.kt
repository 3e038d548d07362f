package app.model

/** A book result the merged ActionCallbackAdapter casts to (its kind 4); nothing else names it, so it has no members. */
class BookInfo
