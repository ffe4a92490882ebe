/*
 * Immutable holder for one string value, enabled; equality and hashing compare that value.
 */
package com.quaralin.supervision.entity

data class ConfInfo(val enabled: String)
