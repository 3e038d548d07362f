/*
 * Score state where only time is mutable and other fields stay fixed after construction.
 */
package app.model

data class Score(
    val isScore: Boolean,
    val target: Int,
    var time: Long,
    val scoreInfo: ScoreInfo
)
