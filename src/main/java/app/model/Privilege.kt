/*
 * Describes one privilege by its image URL, name and intro text.
 */
package app.model

data class Privilege(
    val imageUrl: String,
    val name: String,
    val intro: String,
) {
    /**
     * redId is declared in the body, so generated data-class members would skip it; the
     * hand-written ones include it. It is always -1, so it never changes any equality or hash
     * result.
     */
    val redId = -1

    // redId takes part in equality, hashing and the string form
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Privilege) return false
        if (redId != other.redId) return false
        if (imageUrl != other.imageUrl) return false
        if (name != other.name) return false
        if (intro != other.intro) return false
        return true
    }

    override fun hashCode(): Int {
        var result = redId
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + intro.hashCode()
        return result
    }

    override fun toString(): String =
        "Privilege(redId=$redId, imageUrl=$imageUrl, name=$name, intro=$intro)"
}
