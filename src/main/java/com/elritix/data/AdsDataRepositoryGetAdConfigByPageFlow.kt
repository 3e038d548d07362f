/*
 * Function value that maps one AdConfigEntity database row to an AdConfig through AdMappers.
 */
package com.elritix.data

import entity.AdConfigEntity
import app.mapper.AdMappers
import app.model.AdConfig

val AdsDataRepositoryGetAdConfigByPageFlow: (AdConfigEntity) -> AdConfig =
    AdMappers::toAdConfig
