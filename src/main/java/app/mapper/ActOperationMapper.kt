package app.mapper

import app.model.ActOperation
import com.elritix.data.network.model.ActOperationModel

/** The server's act operation as the app shows it; the model carries no event id. */
fun ActOperationModel.toActOperation() = ActOperation(
    id, title, desc, url, groupId, start, endTime, updateTime, popPosition, popType, popRelationId,
    image, cancelRect, confirmRect, type, ""
)
