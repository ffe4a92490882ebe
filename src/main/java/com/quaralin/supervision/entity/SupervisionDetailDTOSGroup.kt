/*
 * Serializable group of detail records listed under one item name, with a non-null list.
 */
package com.quaralin.supervision.entity

import java.io.Serializable

data class SupervisionDetailDTOSGroup(
    val itemName:String,
    val supSupervisionDetailDTOS: ArrayList<SupervisionDetailDTOSChild>
):Serializable
