/*
 * Forwards visibility changes of a recommended item, with its sensor data and the source
 * "library", to the fragment's tracking view model.
 */
package app.framework.common.ui.library

import app.framework.common.ui.home.ItemSensorData

class RecommendVisibleListener(
    private val fragment: LibraryFragment
) : (Boolean, ItemSensorData) -> Unit {
    override fun invoke(visible: Boolean, sensorData: ItemSensorData) {
        fragment.saViewModel.trackBookVisibility(visible, "library", sensorData)
    }
}
