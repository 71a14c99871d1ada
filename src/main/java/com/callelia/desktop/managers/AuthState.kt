/*
 * Steps an authorization flow can be in.
 */
package com.callelia.desktop.managers

enum class AuthState { WAITING, GET_PROFILE }
