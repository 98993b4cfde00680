/*
 * A request for the update_user_push_token service that holds one push token, set only in the
 * constructor. createBody places the request itself into a new body as its business content.
 */
package com.zs.driver.dataprovider.request.account;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class Update_user_push_token_request implements RequestService<Update_user_push_token_request> {

	private String pushToken;

	public Update_user_push_token_request(String pushToken) {
		this.pushToken = pushToken;
	}

	@Override
	public BaseBody<Update_user_push_token_request> createBody() {
		BaseBody<Update_user_push_token_request> baseBody = new BaseBody<Update_user_push_token_request>();
		baseBody.setBizContent(this);
		return baseBody;
	}

	@Override
	public String getService() {
		return "update_user_push_token";
	}
}
