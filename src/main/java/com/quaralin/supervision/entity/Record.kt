/*
 * Holds one record as an immutable value: organisation, group and region identifiers, audit
 * fields, people lists, state and planning text.
 */
package com.quaralin.supervision.entity

/**
 * All fields are non-null; state is numeric, while stateName, the times and the person lists are
 * kept as plain strings.
 */
data class Record(
    val id: Int,
    val orgCode: String,
    val orgName: String,
    val groupCode: String,
    val groupName: String,
    val regionalismRealCode: String,
    val regionalismCode: String,
    val regionalismName: String,
    val delMark: String,
    val createBy: String,
    val createTime: String,
    val createTimeStr: String,
    val updateBy: String,
    val updateTime: String,
    val groupMember: String,
    val leader: String,
    val groupPersonList: String,
    val supPersonList: String,
    val state: Int,
    val stateName: String,
    val plannedFinishTime: String,
    val content: String,
    val year: String,
    val supName: String
)
