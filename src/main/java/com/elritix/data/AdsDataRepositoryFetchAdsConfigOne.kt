/*
 * Function value for ModelMappers.toBookMapHolder, which fetchAdsConfig applies to the API
 * response.
 */
package com.elritix.data

import com.elritix.data.network.model.AdsConfigsModel
import mapper.ModelMappers
import app.model.BookMapHolder

val AdsDataRepositoryFetchAdsConfigOne: (AdsConfigsModel) -> BookMapHolder = ModelMappers::toBookMapHolder
