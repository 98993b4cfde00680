/*
 * Named string values for trip states, plus four step numbers. TripInfo.isRunning compares its
 * Message field against Active, On Going Trip and Arrived.
 */
package com.zs.bean.home;

/**
 *  行程状态
 */

public interface TripStatus {
    String Init = "Init";
    String Canceled = "Canceled";
    String Pending = "Pending";
    String Assign = "Assign";
    String Accepted = "Accepted";
    String CabRequested = "CabRequested";
    String Cancel = "Cancel";
    String Active = "Active";
    /**
     * The text contains a space, as does On_Going_Trip's, so it differs from the constant's name.
     */
    String Not_Active = "Not Active";
    String Failed = "Failed";
    String CabRequestAccepted = "CabRequestAccepted";
    String Declined = "Declined";
    String Arrived = "Arrived";
    //行程开始
    String TripStarted = "TripStarted";
    //行程结束
    String TripEnd = "TripEnd";
    String Finished = "Finished";
    String Completed = "Completed";
    String On_Going_Trip = "On Going Trip";
    //司机是否已经取消行程
    String TripCancelledByDriver = "TripCancelledByDriver";
    //司机已到位置
    String DriverArrived = "DriverArrived";

    //第一步的提示
    int TRIP_STEP_FIRST = 1;
    //第二步的提示
    int TRIP_STEP_SECOND = 2;
    //第三步的提示
    int TRIP_STEP_THIRD =3;
    //第四步的提示
    int TRIP_STEP_FOUR =4;

}
