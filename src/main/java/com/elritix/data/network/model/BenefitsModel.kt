package com.elritix.data.network.model

/** Read only through the missing toBenefits; no field is named by a caller. */
class BenefitsModel
