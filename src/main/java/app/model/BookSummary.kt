/*
 * Plain class built from four strings; because they are not declared as val or var, no properties
 * are exposed.
 */
package app.model

class BookSummary(
    title: String,
    description: String,
    cover: String,
    url: String
)
