package model

/** A result the merged common LambdaAdapter casts to (its kind 13); nothing else names it, so it has no members. */
class CommentPage
