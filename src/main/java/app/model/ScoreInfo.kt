/*
 * Holds three integer ratings; only storyDevelopment is var and can change later.
 */
package app.model

data class ScoreInfo(
    val translationQuality: Int,
    var storyDevelopment: Int,
    val storyTheme: Int
)
