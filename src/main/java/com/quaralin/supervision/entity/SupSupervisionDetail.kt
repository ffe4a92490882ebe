/*
 * Serializable detail of one supervision task and its grouped items.
 */
package com.quaralin.supervision.entity

import java.io.Serializable

/**
 * Every property value, including each SupervisionDetailDTOSGroup, must itself serialize; only
 * filePath may be null.
 */
data class SupSupervisionDetail (

        val taskDetail: List<SupervisionDetailDTOSGroup>,
        val rectificationMark: String,
        val fileName: String,
        val contents: String,
        val filePath: String?,
        val supervisionDate: String,
        val saveFlag: String,
        val taskName: String,
        val fileType: String
):Serializable
