/*
 * One page of duty records, with page number, size and totals.
 */
package com.quaralin.supervision.entity

data class DutyInfo(
    val current: Int,
    val pages: Int,
    val records: List<Any>,
    val size: Int,
    val total: Int
)
