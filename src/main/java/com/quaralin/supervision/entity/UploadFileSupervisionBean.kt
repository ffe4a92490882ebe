/*
 * Describes one file by name, path and type string.
 */
package com.quaralin.supervision.entity

data class UploadFileSupervisionBean(
    val fileName: String,
    val filePath: String,
    val fileType: String
)
