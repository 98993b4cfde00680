/*
 * Reads a JSON number, numeric string, null or empty string into a Double for Gson. Null and ""
 * both give 0.0, and unparsable text becomes a JsonSyntaxException. Writing hands the value
 * straight to the JsonWriter.
 */
package com.zs.bean.gsontypeadapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DoubleTypeAdapter extends TypeAdapter<Double>{


	@Override
	public void write(JsonWriter out, Double value) throws IOException {
		out.value(value);
	}

	@Override
	public Double read(JsonReader in) throws IOException {
		Double retValue = 0.0;
		if(in.peek() == JsonToken.NULL){
			in.nextNull();
			return retValue;
		}
		String value = "";
		try{
			// nextString also accepts a NUMBER token and returns its text, so 3.5 and "3.5" both
			// parse to 3.5.
			value = in.nextString();
			if("".equals(value)){
				return retValue;
			}else{
				return Double.parseDouble(value);
			}
		}catch(NumberFormatException e){
			throw new JsonSyntaxException(e);
		}
	}

}
