package mapper

import com.elritix.data.useraction.network.model.ActionDialogDataModel
import domain.ActionDialogData

// Network model -> domain model, for the user-action dialog repository.

fun ActionDialogDataModel.toActionDialogData() = ActionDialogData(id, type, startTime, endTime, frequency, interval, link)
