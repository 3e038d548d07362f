/*
 * Exposes ModelMappers.toBookMapHolder as a function value from AdsConfigsModel to BookMapHolder.
 */
package com.elritix.data

import com.elritix.data.network.model.AdsConfigsModel
import mapper.ModelMappers
import app.model.BookMapHolder

val AdsDataRepositoryFetchAdsConfigForBook: (AdsConfigsModel) -> BookMapHolder = ModelMappers::toBookMapHolder
