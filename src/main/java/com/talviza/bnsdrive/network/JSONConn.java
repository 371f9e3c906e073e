package com.talviza.bnsdrive.network;

import java.util.Map;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Posts a form to the server and reads its JSON reply.
 */
public class JSONConn {

	/**
	 * An HTTP error status ends in HttpResponseException (a ClientProtocolException), no connection
	 * in an IOException, and a reply that is not JSON in JsonParseException. The reply is read in
	 * the charset its Content-Type names.
	 */
	public static Map<String, Object> getJasonFromUrl(String url, UrlEncodedFormEntity entity) throws Exception {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(entity);
			return JSONConvert.jsonToMap(client.execute(post, new BasicResponseHandler()));
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
