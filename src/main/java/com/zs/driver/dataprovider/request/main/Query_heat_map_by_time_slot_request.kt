/*
 * Carries a time slot type and optional start and end query times for the
 * query_heat_map_by_time_slot service, and wraps itself as the body's biz content.
 */
package com.zs.driver.dataprovider.request.main

import com.zs.driver.dataprovider.BaseBody
import com.zs.driver.dataprovider.RequestService

/**
 * 根据时间段查询热力图接口 请求类
 */
class Query_heat_map_by_time_slot_request(date: String?) : RequestService<Query_heat_map_by_time_slot_request> {

    /**
     * 时间段类型
     */
    var timeSlotType: String? = date

    /**
     * 起始时间
     */
    var startQueryTime: String? = null

    /**
     * 结束时间
     */
    var endQueryTime: String? = null

    override fun getService(): String? {
        return "query_heat_map_by_time_slot"
    }

    override fun createBody(): BaseBody<Query_heat_map_by_time_slot_request>? {
        val baseBody = BaseBody<Query_heat_map_by_time_slot_request>()
        // The request object itself becomes the biz content, so whatever is in the three fields
        // when createBody runs is what the body carries.
        baseBody.setBizContent(this)
        return baseBody
    }
}
