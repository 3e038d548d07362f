package app.framework.common.ui.home.model_helpers

import app.framework.common.ui.home.ItemSensorData

/**
 * A click on an item of an epoxy list: type says what was clicked, data and extra carry what the
 * screen needs to act on it, sensorData where the item sits for tracking.
 */
interface EpoxyOnItemClickListener {
    fun onClick(type: Int, data: Any?, extra: String?, sensorData: ItemSensorData?)
}
