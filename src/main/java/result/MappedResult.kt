package result

/** A result the merged common FunctionAdapter casts to (its kinds 11 and up); nothing else names it, so it has no members. */
class MappedResult
