package com.elritix.data.network.model

/** No caller reads a field of it yet (its lambda only throws). */
class SearchHotModel
