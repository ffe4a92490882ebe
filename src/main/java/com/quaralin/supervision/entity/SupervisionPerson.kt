package com.quaralin.supervision.entity

//区县数据model
data class SupervisionPerson(
    val reTaskId:String,
    val groupId:Int,
    val supId:Int,
    val supName:String,
    val regionalismName:String,
    val reFlag:String?,
    val taskType:String?,
    val uniqueCode:String,
    val grade:String,
    val taskId:Int,
    val delMark:String,
    val reMark:String,
    val saveFlag:String,
    val nameHs:String,
)
