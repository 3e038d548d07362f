package result

/** A result the merged LambdaDispatcher casts to (its kinds 2, 4 and 5); nothing else names it, so it has no members. */
class ResultData
