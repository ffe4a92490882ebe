/*
 * Holds one supervision task's save request: its detail list plus optional attachment file fields.
 */
package com.quaralin.supervision.entity

/**
 * Only deatilList, groupId, reMark and taskId are non-null.
 */
data class SaveDetail(
    val contents: String?,
    val deatilList: ArrayList<Detail>,
    val groupId: String,
    val reMark: String,
    val supervisionDate: String?,
    val taskId: Int,
    val taskName: String?,
    val taskState: String?,
   val  saveFlag:String?,
   val  fileId:String?,
   val  fileName:String?,
   val  fileType:String?,
   val  filePath:String?,//fileId、fileName、fileType、filePath
)
