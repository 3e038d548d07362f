package model

/** The shelf header's recently collected book. The server's model names no field yet. */
class HeaderBinding
