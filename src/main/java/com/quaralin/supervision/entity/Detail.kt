/*
 * Data record for one detail row, linked to a group and task.
 */
package com.quaralin.supervision.entity

data class Detail(
    val effectMark: String,
    val groupId: Int,
    val id: Int,
    val implementMark: String,
    val result: String,
    val taskId: Int
)
