package app.framework.common.ui.payment

import com.airbnb.epoxy.EpoxyModel

/** Gives a model that is built once per list the id of its kind. */
fun <T : EpoxyModel<*>> T.assignId(): T = apply { id(javaClass.name) }
