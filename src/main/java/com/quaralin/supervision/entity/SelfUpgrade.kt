/*
 * Describes one published app version for self-upgrade, with its download URL and audit fields.
 */
package com.quaralin.supervision.entity

/**
 * isLast is kept as a String, not a Boolean.
 */
data class SelfUpgrade(
    val id: Int,
    val publishTime: String,
    val versionNo: String,
    val isLast: String,
    val downloadUrl: String,
    val createBy: String,
    val createTime: String,
    val updateBy: String,
    val updateTime: String,
    val delMark: String
)
