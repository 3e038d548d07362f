/*
 * Makes navigation.LoginChecker usable from the router package under the same name.
 */
package router

typealias LoginChecker = navigation.LoginChecker
