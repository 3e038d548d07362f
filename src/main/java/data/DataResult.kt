package data

/** A result the merged common FunctionAdapter2 casts to (its kind 5); nothing else names it, so it has no members. */
class DataResult
