package domain

import app.model.BenefitItem

/**
 * The welfare centre's list: the missions of the rewards page (daily tasks, and ad missions naming their ad page).
 */
class Benefits(val items: List<BenefitItem>)
