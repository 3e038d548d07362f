package app.model

/**
 * The data a response hands on, that FunctionConsumerPredicateAdapter's default mapping case casts to. No compiled
 * repository maps to it yet, so it holds nothing.
 */
class ResponseData
