/*
 * Bundles a list of HistoryBean records with file fields and a task id; all nine values are
 * required, read-only properties with no defaults.
 */
package com.quaralin.supervision.entity

data class HistoryListBean(
    val fileName: String,
    val filePath: String,
    val saveFlag: String,
    val supervisionDate: String,
    val history: List<HistoryBean>,
    val taskTile: String,
    val taskId: Int,
    val fileType: String,
    val fileId: String
)
