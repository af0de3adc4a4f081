/*
 * Enumerates three authentication modes: UNSPECIFIED, CREATE and LOGIN.
 */
package app.shopify.webview

enum class AuthMode { UNSPECIFIED, CREATE, LOGIN }
