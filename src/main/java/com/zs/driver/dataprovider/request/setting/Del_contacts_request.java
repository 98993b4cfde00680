/*
 * Builds a del_contacts request from a ContactPerson, copying that person's emergency id when the
 * object is constructed, and createBody wraps the instance in a BaseBody.
 */
package com.zs.driver.dataprovider.request.setting;

import com.zs.bean.mine.ContactPerson;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class Del_contacts_request implements RequestService<Del_contacts_request>{

    @Override
    public BaseBody<Del_contacts_request> createBody() {
        BaseBody<Del_contacts_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }
    private String iEmergencyId;//联系人ID

    private ContactPerson mContactPerson;


    public void setiEmergencyId(String iEmergencyId) {
        this.iEmergencyId = iEmergencyId;
    }

    /**
     * The person must be non-null, because its id is read at once; a later setContactPerson does
     * not change iEmergencyId, which keeps the value copied here.
     */
    public Del_contacts_request(ContactPerson mContactPerson){
        this.mContactPerson = mContactPerson;
        setiEmergencyId(mContactPerson.getiEmergencyId());
    }

    public ContactPerson getContactPerson() {
        return mContactPerson;
    }

    public void setContactPerson(ContactPerson mContactPerson) {
        this.mContactPerson = mContactPerson;
    }

    @Override
    public String getService() {
        return "del_contacts";
    }
}
