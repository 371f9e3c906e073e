/*
 * Static helpers that use Jackson's ObjectMapper to convert between objects and JSON text, and to
 * replace null map values with empty strings.
 */
package com.talviza.bnsdrive.network;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.util.DefaultPrettyPrinter;

public class JSONConvert {
	
	public static String maptoJson(Object parse) throws Exception {
		StringWriter sw = new StringWriter();
		ObjectMapper mapper = new ObjectMapper();
		try {
			/**
			 * 변환이 완료 된 값을 StringWriter로 반환!
			 * pretty 출력을 위해서 JsonGenerator 를 활용한다.
			 */
			JsonGenerator jg = mapper.getJsonFactory().createJsonGenerator(sw);
			// The pretty printer adds the line breaks and indentation that maptoJsonClear later
			// strips.
			jg.setPrettyPrinter(new DefaultPrettyPrinter());
			mapper.writeValue(jg, parse);
		} catch (IOException e) {
			throw e;
		}
		return sw.toString();
	}
	
	public static String maptoJsonClear(Object parse) throws Exception{
		String json = JSONConvert.maptoJson(parse);
		// Removing every line feed and carriage return leaves single-line JSON, and the result
		// then ends with exactly one newline.
		json = json.replaceAll("\\n", "");
		json = json.replaceAll("\\r", "");
		return json+"\n";
	}
	
	@SuppressWarnings("unchecked")
	public static Map<String, Object> jsonToMap(String json)
			throws Exception {
		Map<String, Object> map = null;
		json = json.replaceAll("\"", "\\\"");
		ObjectMapper mapper = new ObjectMapper();
		try {
			// Reads into a raw Map, so nested JSON objects and arrays come back as Jackson's
			// default maps and lists.
			map = mapper.readValue(json, Map.class);			
		} catch (JsonParseException e) {
			throw e;		
		}
		return map;		
	}
	
	public static List<Map<String, String>> clearNullMap(List<Map<String, String>> list){
		Iterator<String> itr;
		for(Map<String, String> map : list){
			itr = map.keySet().iterator();
			 while(itr.hasNext()){
				 String key = itr.next();
				 if(map.get(key)==null){
					 // Putting to an existing key leaves the key set unchanged, so the iteration
					 // can continue. The maps are changed in place, and the same list is returned.
					 map.put(key, "");
				 }				     
			 }
		}
		return list;
	}
}
