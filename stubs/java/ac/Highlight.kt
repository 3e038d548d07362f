// Stand-in for the parameter types of the maker's highlight (guide tip) library, not served, under the names the
// shrunk app calls them by: b_2 is one tip (anchor view b, tip layout c, constraints j, margins i), a_2 the
// constraints (a_2.g_2.a(x) lists them), c_2 the margins.
package ac

import android.view.View

class b_2 {
    @JvmField var b: View? = null
    @JvmField var c: Int = 0
    @JvmField val j = mutableListOf<a_2>()
    @JvmField var i = c_2(0, 0, 0, 0)
}

sealed class a_2 {
    /** Under the anchor, aligned to its end. */
    object c_2 : a_2()

    object g_2 {
        fun a(vararg constraints: a_2): List<a_2> = constraints.toList()
    }
}

data class c_2(val start: Int, val top: Int, val end: Int, val bottom: Int)
