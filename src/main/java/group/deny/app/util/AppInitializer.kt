package group.deny.app.util

/**
 * Runs once, when RepositoryProvider is first reached. The stores it hands out are set up by
 * MatrixApplication, so nothing else needs to be ready before them.
 */
object AppInitializer {
    fun initialize() {}
}
