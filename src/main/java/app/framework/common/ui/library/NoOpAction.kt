/*
 * An action that does nothing and returns Unit when invoked.
 */
package app.framework.common.ui.library

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
