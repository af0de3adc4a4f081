/*
 * Enumerates three state machine kinds: shopping, registration and login.
 */
package sc.stamp.briralix.template.model.shopify

enum class StateMachineType {SHOPPING, REGISTRATION, LOGIN}
