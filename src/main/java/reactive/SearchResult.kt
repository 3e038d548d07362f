package reactive

/** A search result that a mapper of kind 7 returns. */
class SearchResult
