/*
 * Action dialog schedules. pops maps a key to an enabled flag and an actions map. Each action
 * carries an id, a type, start and end times, a frequency, an interval and a link. A timestamp
 * sits alongside the whole map.
 */
package com.elritix.data.useraction.network.model

data class ActionDialogDataModel(
    val id: Int = 0,
    val type: Int = 0,
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val frequency: Int = 0,
    val interval: Int = 0,
    val link: String = "",
)

data class ActionPopDataModel(val enabled: Boolean = false, val actions: Map<String, ActionDialogDataModel> = emptyMap())

data class ActionDialogsDataModel(val timestamp: Long = 0L, val pops: Map<String, ActionPopDataModel> = emptyMap())
