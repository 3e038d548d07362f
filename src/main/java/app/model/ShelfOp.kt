/*
 * Has no state, so every ShelfOp equals every other one, hashes to 0 and prints the same fixed
 * text.
 */
package app.model

class ShelfOp {
    override fun toString(): String {
        return "ShelfOp(id=0, bookId=0, op=0)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShelfOp) return false
        return true
    }

    override fun hashCode(): Int {
        return 0
    }
}
