/*
 * Only type lacks a setter, so it keeps the value from the reply. desc, the two flags and both
 * query times can be changed in place on the object.
 */
package com.zs.bean.home;

/**
 * A heat-map time slot of query_time_slot_types. mineSelf, selected and the query times are set on
 * the client.
 */
public class Query_time_slot_types_result {

    private String type;
    private String desc;
    /**
     * Both flags start false until a setter changes them.
     */
    private boolean mineSelf;
    private boolean selected;
    /**
     * The query times are held as plain strings, and nothing here checks their format.
     */
    private String startQueryTime;
    private String endQueryTime;

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isMineSelf() {
        return mineSelf;
    }

    public void setMineSelf(boolean mineSelf) {
        this.mineSelf = mineSelf;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getStartQueryTime() {
        return startQueryTime;
    }

    public void setStartQueryTime(String startQueryTime) {
        this.startQueryTime = startQueryTime;
    }

    public String getEndQueryTime() {
        return endQueryTime;
    }

    public void setEndQueryTime(String endQueryTime) {
        this.endQueryTime = endQueryTime;
    }
}
