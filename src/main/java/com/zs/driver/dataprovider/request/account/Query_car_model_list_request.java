/*
 * A request for the query_car_model_list service, keyed by one make id passed to the constructor.
 * createBody puts the request itself into a new body as its business content.
 */
package com.zs.driver.dataprovider.request.account;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

public class Query_car_model_list_request implements RequestService<Query_car_model_list_request> {

	private long makeId;

	public Query_car_model_list_request(long makeId) {
		this.makeId = makeId;
	}

	@Override
	public BaseBody<Query_car_model_list_request> createBody() {
		BaseBody<Query_car_model_list_request> baseBody = new BaseBody<Query_car_model_list_request>();
		baseBody.setBizContent(this);
		return baseBody;
	}

	@Override
	public String getService() {
		return "query_car_model_list";
	}
}
