package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel

/** A book the shelf recommends, as BookShelfDataRepository.getShelfGradeBook reads it. */
data class ShelfGradeBookModel(
    val id: Int = 0,
    val name: String = "",
    val intro: Int = 0,
    val cover: ImageModel = ImageModel(),
    val grade: String = "",
    val score: String = "",
    val status: Int = 0,
)
