/*
 * Holds one user's identity, job, region and department data as a Serializable value, with the
 * data class supplying equals, hashCode and copy, and renders it as a single ampersand-joined
 * key=value text.
 */
package com.quaralin.supervision.entity

import java.io.Serializable

data class UserBean(
    val id: Int,
    val supId: Int,
    val adminId: Int,
    val uniqueCode: String,
    val userType: String,
    var name: String?,
    val loginName: String,
    var phone: String,
    var email: String = "",
    /*
     * 岗位
     */
    val jobCode: String,
    var jobName: String?,
    /*
     * 岗位级别
     * */
    val jobLevelCode: String,
    val jobLevelName: String,
    /*
     * 人员级别
     */
    var jobLvlCode: String,
    /*
    * 人员级别
    * */
    var jobLvlName: String,
    /*
     * 区划实际行政归属
     * */
    val regionalismRealCode: String,
    /*
     * 区划代码
     * */
    val regionalismCode: String,
    /*
     * 区划名称
     * */
    var regionalismName: String?,
    /*
    * 级别
    * */
    val grade: String,
    /*
    * 部门代码
    * */
    val orgCode: String,
    /*
    * 部门名称
    * */
    var orgName: String?,
    /*
    * 状态
    * */
    val state: String,
    /*
    * 确认状态
    * */
    val confirmStatus: String
) : Serializable {

    /**
     * toString uses this to write the email value, with an empty string as the fallback.
     */
    fun getEmailNum(): String {
        return this.email ?: ""
    }

    /**
     * toString uses this to write the phone value, with an empty string as the fallback.
     */
    fun getPhoneNum(): String {
        return this.phone ?: ""
    }


    /**
     * Joins the fields as key=value pairs separated by '&'. jobLvlCode and jobLvlName are left
     * out. A null name, jobName, regionalismName or orgName is written as the text null, for
     * example "name=null".
     */
    override fun toString(): String {
        return "id=$id&supId=$supId&adminId=$adminId&uniqueCode=$uniqueCode&userType=$userType&name=$name" +
                "&loginName=$loginName&phone=${getPhoneNum()}&email=${getEmailNum()}&jobCode=$jobCode&jobName=$jobName" +
                "&jobLevelCode=$jobLevelCode&jobLevelName=$jobLevelName&regionalismRealCode=$regionalismRealCode" +
                "&regionalismCode=$regionalismCode&regionalismName=$regionalismName&grade=$grade" +
                "&orgCode=$orgCode&orgName=$orgName&state=$state&confirmStatus=$confirmStatus"

    }

}
