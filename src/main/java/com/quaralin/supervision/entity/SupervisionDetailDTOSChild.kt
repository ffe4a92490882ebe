/*
 * Serializable supervision detail record that may nest child records of its own type, forming a
 * tree.
 */
package com.quaralin.supervision.entity

import java.io.Serializable

/**
 * Only implementMark, effectMark and result are var; every other field is fixed once constructed.
 */
data class SupervisionDetailDTOSChild(
    val id: Int,
    val indexNo: Int,
    val item: String,
    val taskModule: String,
    val taskConcrete: String,
    var implementMark: String,
    var effectMark: String,
    var result: String?,
    val tastState: String,
    val createBy: Int,
    val updateBy: Int,
    val delMark: String,
    val groupId: Int,
    val supId: Int,
    val taskId: Int,
    val supSupervisionDetailDTOS: ArrayList<SupervisionDetailDTOSChild>?
):Serializable
