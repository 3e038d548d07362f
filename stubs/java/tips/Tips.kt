// Stand-in for the maker's tips library (not served): a tip's config, the tip layout shown beside the view of an id,
// in the two forms the app writes it (anchorId, TipsConstraint and TipsOffset; viewId, Anchor and Offset).
package tips

enum class TipsConstraint {
    Top, Above, Below;

    fun and(other: TipsConstraint) = listOf(this, other)

    object Group {
        fun of(vararg constraints: TipsConstraint) = constraints.toList()
    }
}

object Anchor {
    val Above = TipsConstraint.Above
    val Below = TipsConstraint.Below
}

/** Offsets in px: of the tip, and of its arrow along the anchor. */
class TipsOffset(val offsetX: Int = 0, val offsetY: Int = 0, val offsetArrowX: Int = 0)
typealias Offset = TipsOffset

class TipsConfig {
    var anchorId = 0
    var viewId: Int
        get() = anchorId
        set(value) {
            anchorId = value
        }
    var layoutId = 0
    val constraints = mutableListOf<TipsConstraint>()
    var offset = TipsOffset()
}
