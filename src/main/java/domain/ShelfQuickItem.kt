package domain

/** A shelf of the drawer's quick list. The server's shelf model names no field yet. */
class ShelfQuickItem
