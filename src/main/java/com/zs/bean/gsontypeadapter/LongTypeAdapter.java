/*
 * Reads JSON into a Long for Gson, mapping null and "" to 0 and wrapping parse errors in
 * JsonSyntaxException. Writing passes the value unchanged.
 */
package com.zs.bean.gsontypeadapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LongTypeAdapter extends TypeAdapter<Long> {

	@Override
	public void write(JsonWriter out, Long value) throws IOException {
		out.value(value);
	}

	@Override
	public Long read(JsonReader in) throws IOException {
		Long retValue = 0L;
		if(in.peek() == JsonToken.NULL){
			in.nextNull();
			return retValue;
		}
		String value = "";
		try{
			value = in.nextString();
			if("".equals(value)){
				return retValue;
			}else{
				// Unlike the integer adapter, nothing catches zero decimals first, so "0.0" or
				// "2.0" throws here.
				return Long.parseLong(value);
			}
		}catch(NumberFormatException e){
			throw new JsonSyntaxException(e);
		}
	}

}
