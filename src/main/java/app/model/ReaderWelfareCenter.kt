/*
 * Bundles three ReaderWelfare values in one object. Two bundles are equal only when each of the
 * three pairs is equal by ReaderWelfare's own equals, and the hash combines their hashes in the
 * same order.
 */
package app.model

class ReaderWelfareCenter(
    val welfareCenter: ReaderWelfare,
    val similarBookPopup: ReaderWelfare,
    val adsTipsPopup: ReaderWelfare
) {
    override fun toString(): String {
        return "ReaderWelfareCenter(welfareCenter=$welfareCenter, similarBookPupop=$similarBookPopup, adsTipsPopup=$adsTipsPopup)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReaderWelfareCenter) return false

        if (welfareCenter != other.welfareCenter) return false
        if (similarBookPopup != other.similarBookPopup) return false
        if (adsTipsPopup != other.adsTipsPopup) return false

        return true
    }

    override fun hashCode(): Int {
        // Field order matters here: swapping two of the values changes the hash.
        var result = welfareCenter.hashCode()
        result = 31 * result + similarBookPopup.hashCode()
        result = 31 * result + adsTipsPopup.hashCode()
        return result
    }


}
