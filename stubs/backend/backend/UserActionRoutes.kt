// Backend stand-in: the user-action dialog calls (dialogs per pop position, the dialog config) from useraction.json.
package backend

@Suppress("UNCHECKED_CAST")
object UserActionRoutes {
    fun register(backend: Backend) {
        val data = backend.data("useraction")
        val pages = data["pages"] as Map<String, Map<String, Any?>>
        val config = data["config"] as Map<String, Any?>
        val enabled = config["enabled"] as List<String>

        // The dialogs of one pop position, by status; none for an unknown or disabled position.
        backend.route("getUserActionDialogPageData") { call ->
            pages[call.str("popPosition")].takeIf { call.str("popPosition") in enabled } ?: emptyMap<String, Any?>()
        }
        // Every pop position with its flag and its dialogs.
        backend.route("getUserActionDialogData") {
            mapOf("timestamp" to config["timestamp"],
                "pops" to pages.mapValues { (name, actions) -> mapOf("enabled" to (name in enabled), "actions" to actions) })
        }
    }
}
