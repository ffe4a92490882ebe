/*
 * Holds one hotline entry as an immutable value of phone, region and state fields.
 */
package com.quaralin.supervision.entity

/**
 * Only officePhone may be null; every other field must be supplied.
 */
data class HotlineInfo(
    val businessPhone: String,
    val downFlag: Boolean,
    val id: Int,
    val localFlag: String,
    val localState: String,
    val officePhone: String?,
    val pofficePhone: String,
    val pregionalismRealCode: String,
    val regionalismCode: String,
    val regionalismName: String,
    val state: String,
    val technicalPhone: String
)
