/*
 * Declares the heat map screen's presenter calls, one fetching heat map data by time slot and one
 * fetching time slot types, and the View callbacks receiving their results.
 */
package com.zs.driver.main.contract

import com.zs.bean.home.Query_time_slot_types_result
import com.zs.bean.map.HeatMapResult
import com.zs.driver.dataprovider.request.main.Query_heat_map_by_time_slot_request
import com.zs.network.mvp.IBaseView

interface HeatMapContract {
    interface ApiService {
        fun query_heat_map_by_time_slot(query_heat_map_bytimeslot_request: Query_heat_map_by_time_slot_request?)
        fun query_time_slot_types()
    }

    interface View : IBaseView {
        fun on_query_heat_map_data_callback(heatMapResult: HeatMapResult?)
        fun on_query_time_slot_types_callback(data: java.util.ArrayList<Query_time_slot_types_result>?)
    }
}
