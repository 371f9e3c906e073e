package com.talviza.bnsdrive.network;

import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Posts a form to the server and reads its JSON reply.
 */
public class JSONConn {

	/**
	 * An HTTP error status ends in HttpResponseException (a ClientProtocolException), no connection
	 * in an IOException, and a reply that is not JSON in JsonParseException. The reply is read in
	 * the charset its Content-Type names, else in UTF-8, JSON's own.
	 */
	public static Map<String, Object> getJsonFromUrl(String url, UrlEncodedFormEntity entity) throws Exception {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(entity);
			HttpResponse response = client.execute(post);
			StatusLine status = response.getStatusLine();
			if (status.getStatusCode() >= 300)
				throw new HttpResponseException(status.getStatusCode(), status.getReasonPhrase());
			return JSONConvert.jsonToMap(EntityUtils.toString(response.getEntity(), "UTF-8"));
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
