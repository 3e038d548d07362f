/*
 * Lets domain code refer to app.model.ActOperation from this package.
 */
package com.elritix.domain.model

typealias ActOperation = app.model.ActOperation
