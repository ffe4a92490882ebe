/*
 * One page of Record entries, with paging counts and separate pending and done totals.
 */
package com.quaralin.supervision.entity

data class SupGroupInfo(
    val total:Int,
val records:List<Record>,
    val size:Int,
    val current:Int,
    val pages:Int,
    val  pendTotal:Int,//待办
    val doneTotal:Int
    //已办:
)
