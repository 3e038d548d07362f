/*
 * Groups three lists of the same element type into one value whose equality and hash depend on the
 * contents of all three lists, taken in the order unUseList, usedList, loseList.
 */
package app.model

class BenefitsCardList<T>(
    val unUseList: List<T>,
    val usedList: List<T>,
    val loseList: List<T>
) {
    override fun hashCode(): Int {
        var result = unUseList.hashCode()
        result = 31 * result + usedList.hashCode()
        result = 31 * result + loseList.hashCode()
        return result
    }

    override fun toString(): String {
        return "BenefitsCardList(unUseList=$unUseList, usedList=$usedList, loseList=$loseList)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The star projection is needed because type arguments are erased at runtime, so instances
        // with different T but equal list contents still compare equal.
        if (other !is BenefitsCardList<*>) return false

        if (unUseList != other.unUseList) return false
        if (usedList != other.usedList) return false
        if (loseList != other.loseList) return false

        return true
    }


}
