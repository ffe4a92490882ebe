/*
 * Holds one history record as a mutable data class, so its equality, hashCode and copy are based
 * on all twenty-two properties.
 */
package com.quaralin.supervision.entity

/**
 * Only contents, updateTime, taskType and title are non-null and have no defaults, so every
 * construction must pass them; all other properties can be omitted and start as null.
 */
data class HistoryBean(
    var id: Int? = null,
    var groupId: Int? = null,
    var supId: Int? = null,
    var taskId: Int? = null,
    var contents: String,
    var result: String? = null,
    var resultValue: String? = null,
    var taskState: Int? = null,
    var createBy: Int? = null,
    var createTime: String? = null,
    var updateBy: Int? = null,
    var updateTime: String,
    var delMark: String? = null,
    var taskType: String,
    var title: String,
    var groupName: String? = null,
    var groupMember: String? = null,
    var taskName: String? = null,
    var fileId: String? = null,
    var fileName: String? = null,
    var fileType: String? = null,
    var filePath: String? = null
)
