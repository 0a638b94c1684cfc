/*
 * Fetches a URL with HTTP GET and returns the response body as UTF-8 text.
 */
package s.util;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class HttpClientUtils {

	/**
	 * Try-with-resources closes both the client and the response, even when reading fails.
	 * Connection errors propagate, while an error status still returns its body.
	 */
	public static String reqGet(String url) throws Exception {
		try (CloseableHttpClient client = HttpClients.createDefault();
				CloseableHttpResponse response = client.execute(new HttpGet(url))) {
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		}
	}
}
