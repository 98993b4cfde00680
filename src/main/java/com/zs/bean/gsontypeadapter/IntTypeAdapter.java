/*
 * Reads JSON into an Integer for Gson, mapping null, "" and any zero-valued text to 0 before
 * trying parseInt. Writing passes the value unchanged.
 */
package com.zs.bean.gsontypeadapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntTypeAdapter extends TypeAdapter<Integer> {
	@Override
	public void write(JsonWriter out, Integer value) throws IOException {
		out.value(value);

	}

	@Override
	public Integer read(JsonReader in) throws IOException {
		Integer retValue = 0;
		if(in.peek() == JsonToken.NULL){
			in.nextNull();
			return retValue;
		}
		String value = "";
		try{
			value = in.nextString();
			if("".equals(value)){
				return retValue;
			}
			// values such as "0.0" count as zero
			if(0.0 == Double.parseDouble(value)){
				return retValue;
			}else{
				// A nonzero decimal such as "1.5" passes the zero check, makes parseInt throw, and
				// comes out as JsonSyntaxException.
				return Integer.parseInt(value);
			}
		}catch(NumberFormatException e){
			throw new JsonSyntaxException(e);
		}
	}
}
