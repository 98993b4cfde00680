/*
 * Draws a heat map of points on a Google map for a chosen time slot. Startup asks the presenter
 * for slot types, and their callback appends a custom entry and requests data for the first slot
 * through updateHeatMapData. updateHeatMapData builds the request, sets the selectTime label and
 * closes the picker. The result is cached in mHeatMapResult, so each new location fix through
 * updateLastLocation redraws it and re-centres the camera. mTileOverlay holds the single overlay
 * drawn, which is removed before each redraw or when a result has no points.
 */
package com.zs.driver.main

import android.location.Location
import android.os.Bundle
import android.util.Log

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.maps.android.heatmaps.HeatmapTileProvider
import com.jakewharton.rxbinding3.view.clicks
import com.zs.baseutils.DateUtil
import com.zs.bean.NumberUtils
import com.zs.bean.home.Query_time_slot_types_result
import com.zs.bean.map.HeatMapResult
import com.zs.driver.R
import com.zs.driver.dataprovider.request.main.Query_heat_map_by_time_slot_request
import com.zs.driver.main.contract.HeatMapContract
import com.zs.driver.main.presenter.HeatMapPresenter
import com.zs.driver.map.GoogleMapActivity
import com.zs.driver.utils.OnItemClickListener
import com.zs.driver.view.SelectHeatMapTimePopupWindow

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_heat_map.*

import java.util.concurrent.TimeUnit

/**
 * 热力图
 */
class HeatMapActivity : GoogleMapActivity<HeatMapPresenter>(), HeatMapContract.View {

    private var mTileOverlay: TileOverlay? = null
    override fun createPresenter(): HeatMapPresenter {
        return HeatMapPresenter(this)
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_heat_map
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val findFragmentById = supportFragmentManager.findFragmentById(R.id.map)
        // The layout must hold a SupportMapFragment with id map, or this cast fails.
        mSupportMapFragment = findFragmentById as SupportMapFragment
        setSupportMapFragment(mSupportMapFragment)
        presenter.query_time_slot_types()

    }

    override fun updateLastLocation(last: Location?) {
        super.updateLastLocation(last)
        // Replays the cached result so the camera follows the new fix; before any result is cached
        // this does nothing.
        mHeatMapResult?.let {
            on_query_heat_map_data_callback(it)
        }

    }

    override fun initListener() {
        super.initListener()
        selectTime.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Consumer<Unit?> {
            override fun accept(t: Unit?) {

                // When no slot types are loaded yet, a tap refetches them instead of opening the
                // picker.
                if (null == mQuery_time_slot_types_resultList || mQuery_time_slot_types_resultList!!.isEmpty()) {
                    presenter.query_time_slot_types()
                    return
                }
                SelectHeatMapTimePopupWindow.showPopupWindow(this@HeatMapActivity, selectTime,
                        mQuery_time_slot_types_resultList, object : OnItemClickListener<Query_time_slot_types_result> {
                    override fun onItemClick(position: Int, Query_time_slot_types_result: Query_time_slot_types_result) {
                        updateHeatMapData(Query_time_slot_types_result)
                    }
                }, object : SelectHeatMapTimePopupWindow.OnSelectTimeListener {
                    override fun onSelectTime(startTime: Long, endTime: Long, selectedHours: Int) {

                        // A custom range with either bound equal to 0 is ignored and no request is
                        // sent.
                        if (startTime == 0L || endTime == 0L) return
                        val Query_time_slot_types_result = Query_time_slot_types_result()
                        Query_time_slot_types_result.isMineSelf = true
                        // Query bounds use the compact yyyyMMddHHmmss form, while the label below
                        // uses separate date and HH:mm pieces.
                        val startQueryTime = DateUtil.format(startTime, "yyyyMMddHHmmss")
                        val endQueryTime = DateUtil.format(endTime, "yyyyMMddHHmmss")
                        val year_month_day = DateUtil.format(startTime, "MM/dd/yyyy ")
                        val startTimeText = DateUtil.format(startTime, "HH:mm")
                        // When selectedHours is 24 the label ends in 24:00 instead of the end
                        // time's own HH:mm text.
                        val endTimeText = when (selectedHours) {
                            24 -> "24:00"
                            else -> {
                                DateUtil.format(endTime, "HH:mm")
                            }
                        }
                        Query_time_slot_types_result.startQueryTime = startQueryTime
                        Query_time_slot_types_result.endQueryTime = endQueryTime
                        // The label reads as the date, then the start~end hours, matching what
                        // updateHeatMapData writes into selectTime.
                        Query_time_slot_types_result.desc = "${year_month_day} ${startTimeText}~$endTimeText"
                        updateHeatMapData(Query_time_slot_types_result)
                    }

                })
            }
        })
    }

    /**
     * 设置时间
     */
    private fun setSelectTime(currentTimeMillis: Long) {

        val data = DateUtil.format(currentTimeMillis, "yyyy-MM-dd")
        Log.d(TAG, "时间： $data")
        val query_heat_map_by_time_slot_request = Query_heat_map_by_time_slot_request(data)


        presenter.query_heat_map_by_time_slot(query_heat_map_by_time_slot_request)
    }

    private var mHeatMapResult: HeatMapResult? = null
    override fun on_query_heat_map_data_callback(heatMapResult: HeatMapResult?) {
        // A result that arrives before the map exists is dropped without being cached, so a later
        // location fix cannot replay it.
        if (heatMapResult == null || mGoogleMap == null) return


        mHeatMapResult = heatMapResult

        // 视图缩放等级
        val level = NumberUtils.parseFloat(heatMapResult.level)
        // A level of 0 leaves zoom and camera as they are; any other level becomes the default
        // zoom, and the camera moves to the last known location at that zoom.
        if (level != 0f) {
            setDefault_map_zoom(level)
            val last = getLastKnownLocation()
            if (last != null && mGoogleMap != null) {
                val latitude: Double = last.latitude
                val longitude: Double = last.longitude
                val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), level)
                mGoogleMap!!.animateCamera(cameraUpdate)
            }

        }

        val points = heatMapResult.points

        // An empty result removes the previous overlay so old heat does not stay on the map.
        if (points == null || points.isEmpty()) {
            mTileOverlay?.remove()
            return
        }

        val size = points.size

        val list = ArrayList<LatLng>()
        for (i in 0 until size) {
            val point = points.get(i)
            val lat = point.lat
            val lon = point.lon
            list.add(LatLng(lat, lon))
        }

        // 避免重复添加
        mTileOverlay?.remove()

        // The builder rejects an empty list, which the early return above rules out.
        val tileProvider: HeatmapTileProvider = HeatmapTileProvider.Builder().data(list).build()
        val options: TileOverlayOptions = TileOverlayOptions().tileProvider(tileProvider)
        mTileOverlay = mGoogleMap!!.addTileOverlay(options)


    }


    var mQuery_time_slot_types_resultList: ArrayList<Query_time_slot_types_result>? = null
    override fun on_query_time_slot_types_callback(data: ArrayList<Query_time_slot_types_result>?) {
        // Stored even when null or empty, so the next tap on selectTime refetches instead of
        // showing the picker.
        mQuery_time_slot_types_resultList = data
        if (data == null || data.isEmpty()) return

        val Query_time_slot_types_result = Query_time_slot_types_result()
        Query_time_slot_types_result.isMineSelf = true
        Query_time_slot_types_result.desc = getString(R.string.自定义)
        // Inserting at index size appends, so the custom entry is always last.
        mQuery_time_slot_types_resultList?.add(mQuery_time_slot_types_resultList?.size ?: 0, Query_time_slot_types_result)

        // data[0] is still the first server slot because the custom entry went to the end.
        updateHeatMapData(data[0])

    }


    // 选中的时间
    private var mQuery_time_slot_types_result: Query_time_slot_types_result? = null
    private var mSelectPosition = 0
    fun updateHeatMapData(Query_time_slot_types_result: Query_time_slot_types_result) {
        // Every request carries the slot's type; only entries marked isMineSelf add explicit start
        // and end times.
        val query_heat_map_by_time_slot_request = Query_heat_map_by_time_slot_request(Query_time_slot_types_result.type)
        if (Query_time_slot_types_result.isMineSelf) {
            query_heat_map_by_time_slot_request.startQueryTime = Query_time_slot_types_result.startQueryTime
            query_heat_map_by_time_slot_request.endQueryTime = Query_time_slot_types_result.endQueryTime
        }

        presenter.query_heat_map_by_time_slot(query_heat_map_by_time_slot_request)

        selectTime.text = Query_time_slot_types_result.desc

        // Closes the picker after either a listed slot or a custom range leads here.
        SelectHeatMapTimePopupWindow.dismiss()
    }


    override fun onDestroy() {
        // The picker is dismissed before teardown so it does not outlive this screen.
        SelectHeatMapTimePopupWindow.dismiss()
        super.onDestroy()
    }

}
