/*
 * Wraps a list of EstimateFareResult entries. The setter stores the caller's list reference as
 * given, and the getter returns it, null until set.
 */
package com.zs.bean.map;

import java.util.List;

public class EstimateFareResultBean {

    private List<EstimateFareResult> vehicleEstimateFareList;

    public List<EstimateFareResult> getVehicleEstimateFareList() {
        return vehicleEstimateFareList;
    }

    public void setVehicleEstimateFareList(List<EstimateFareResult> vehicleEstimateFareList) {
        this.vehicleEstimateFareList = vehicleEstimateFareList;
    }
}
