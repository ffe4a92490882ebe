/*
 * Wraps the single authorization string as an immutable value.
 */
package com.quaralin.supervision.entity

data class LoginBean(
    val authorization: String
)
