// Stand-in for the third-party sign-in SDK group.deny.snsauth: the outcome of a provider sign-in.
package group.deny.snsauth

sealed class AuthResult(@JvmField val platform: AuthType, @JvmField val data: Map<String, String>) {
    class Success(platform: AuthType, data: Map<String, String>) : AuthResult(platform, data)
    class Cancel(platform: AuthType, data: Map<String, String>) : AuthResult(platform, data)
    class Failure(platform: AuthType, data: Map<String, String>) : AuthResult(platform, data)
}
