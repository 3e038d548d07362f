package com.elritix.data.network.model

/** Returned by RemoteProvider.getRecommend; no caller reads a field of it. */
class RecommendModel
