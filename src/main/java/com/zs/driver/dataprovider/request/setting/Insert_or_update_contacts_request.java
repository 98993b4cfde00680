/*
 * Carries one contact's name and phone, plus an optional id, for the insert_or_update_contacts
 * service, and createBody wraps the instance in a BaseBody.
 */
package com.zs.driver.dataprovider.request.setting;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class Insert_or_update_contacts_request implements RequestService<Insert_or_update_contacts_request>{

    @Override
    public BaseBody<Insert_or_update_contacts_request> createBody() {
        BaseBody<Insert_or_update_contacts_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    /**
     * This stays null unless setiEmergencyId is called, because the constructor takes only the
     * name and the phone.
     */
    private String iEmergencyId;
    private String vName;
    private String vPhone;

    /**
     * The name and phone are stored as given, with no check for null or empty text.
     */
    public Insert_or_update_contacts_request(String vName, String vPhone){
        this.vName = vName;
        this.vPhone = vPhone;
    }

    public void setiEmergencyId(String iEmergencyId) {
        this.iEmergencyId = iEmergencyId;
    }

    public void setvName(String vName) {
        this.vName = vName;
    }

    public void setvPhone(String vPhone) {
        this.vPhone = vPhone;
    }

    public String getiEmergencyId() {
        return iEmergencyId;
    }

    public String getvName() {
        return vName;
    }

    public String getvPhone() {
        return vPhone;
    }

    @Override
    public String getService() {
        return "insert_or_update_contacts";
    }
}
