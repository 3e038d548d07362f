// Stand-in for the third-party sign-in SDK group.deny.snsauth (Google, Facebook, Twitter, LINE): the providers.
package group.deny.snsauth

enum class AuthType { AUTH_TYPE_GOOGLE, AUTH_TYPE_FACEBOOK, AUTH_TYPE_TWITTER, AUTH_TYPE_LINE }
