/*
 * Pairs a name with a DialogEvent list; equality compares name and elements.
 */
package app.model

data class DialogEventList(val name: String, val eventList: List<DialogEvent>)
