/*
 * Reports a task's finish result; as a plain class, it compares by reference, not by fields.
 */
package app.model

class FinishMessage(
        val taskId: Long,
        val message: String,
        val finished: Boolean,
        val finishIds: List<Int>
)
