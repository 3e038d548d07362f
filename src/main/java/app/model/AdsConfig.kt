/*
 * Pairs a Long update time with a list of AdConfigItem entries; data class equality compares both.
 */
package app.model

data class AdsConfig(
    val updateTime: Long,
    val ads: List<AdConfigItem>
)
