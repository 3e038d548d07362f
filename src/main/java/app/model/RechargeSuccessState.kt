package app.model

/**
 * What a check-in or top-up grants; dialog is null when there is nothing to show.
 */
data class RechargeSuccessState(val dialog: DialogEventList?)
