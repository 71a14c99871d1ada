/*
 * Tracks whether an authorization is pending, and for which service and step.
 */
package com.callelia.desktop.managers

data class AwaitingAuth(
    val isAwaitingAuth: Boolean,
    val type: AuthType,
    val state: AuthState
)
