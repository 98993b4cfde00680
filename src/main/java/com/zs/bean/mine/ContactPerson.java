/*
 * Holds one contact's id, name and phone as strings. Each accessor name keeps its field's
 * lowercase first letter, as in getvName and setiEmergencyId.
 */
package com.zs.bean.mine;

/**
 * 紧急联系人
 */
public class ContactPerson {

    private String iEmergencyId;
    private String vName;
    private String vPhone;

    public String getiEmergencyId() {
        return iEmergencyId;
    }

    public void setiEmergencyId(String iEmergencyId) {
        this.iEmergencyId = iEmergencyId;
    }

    public String getvName() {
        return vName;
    }

    public void setvName(String vName) {
        this.vName = vName;
    }

    public String getvPhone() {
        return vPhone;
    }

    public void setvPhone(String vPhone) {
        this.vPhone = vPhone;
    }
}
