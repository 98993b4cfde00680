package com.zs.driver.setting.contract;

import com.zs.bean.mine.ContactPerson;
import com.zs.driver.dataprovider.request.setting.Del_contacts_request;
import com.zs.driver.dataprovider.request.setting.Insert_or_update_contacts_request;
import com.zs.driver.dataprovider.request.setting.Send_sms_to_contacts_request;
import com.zs.network.mvp.IBaseView;

import java.util.List;

/**
 * Emergency contacts: list, add, delete, and the SMS of a trip to them.
 */
public interface AddContactPersonContract {

    interface AddContactPersonView extends IBaseView {

        void on_query_contacts_list_callback(List<ContactPerson> dataList);

        void on_insert_or_update_contacts_callback(String iEmergencyId, Insert_or_update_contacts_request request);

        /**
         * data is the same instance the delete request was built from.
         */
        void on_del_contacts_callback(boolean isSuccess, ContactPerson data);

        /**
         * On failure toast carries the server message.
         */
        void on_send_sms_to_contacts_callback(boolean isSuccess, String toast);
    }

    interface AddContactPersonService {

        void query_contacts_list();

        void insert_or_update_contacts(Insert_or_update_contacts_request request);

        void del_contacts(Del_contacts_request request);

        void send_sms_to_contacts(Send_sms_to_contacts_request request);
    }
}
