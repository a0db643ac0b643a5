/*
 * Posts URL-encoded forms through one HTTP client shared by all calls and returns the response
 * body as text.
 */
package com.calnoto.game.log.util;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class HttpClientUtil {
	private static CloseableHttpClient httpClient = HttpClients.createDefault();

	// 以表单方式提交参数，返回响应内容
	public static String post(String url, List<NameValuePair> params) throws IOException {
		HttpPost post = new HttpPost(url);
		post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		// The response is closed after its body is read, which frees the connection for the shared
		// client; the body is returned for any status code.
		try (CloseableHttpResponse response = httpClient.execute(post)) {
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		}
	}
}
