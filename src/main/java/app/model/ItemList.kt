package app.model

/** A list result that FunctionPredicateAdapter's kind 9 hands on; no caller reads a member of it. */
class ItemList
