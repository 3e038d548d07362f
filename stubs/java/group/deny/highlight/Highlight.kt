// Stand-in for the guide-overlay library (a highlight drawn over a view to point at it): nothing is drawn.
package group.deny.highlight

class Highlight {
    fun remove() {}
}
