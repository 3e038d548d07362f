package domain

/**
 * The welfare centre's list; no field of it is read yet.
 */
class Benefits
