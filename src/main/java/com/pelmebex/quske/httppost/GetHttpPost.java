/*
 * Sends name and value pairs as a URL-encoded form body by POST over HttpURLConnection. It returns
 * the whole response body decoded as UTF-8. The call blocks on the network, so it must run off the
 * main thread.
 */
package com.pelmebex.quske.httppost;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 以表单方式 POST 参数，返回服务器的回复
 */
public class GetHttpPost {

	/**
	 * @return 回复的正文；连接失败时为空字符串，调用者解析时得到 JSONException
	 */
	public String getHttpPost(String url, List<NameValuePair> params) {
		try {
			StringBuilder form = new StringBuilder();
			// Each name and value is encoded separately and the pairs are joined with '&'.
			// Example: a=1 and b="x y" give "a=1&b=x+y"; an empty list sends an empty body.
			for (NameValuePair param : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			// setDoOutput must come before getOutputStream, which otherwise throws.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// getInputStream throws for error status codes such as 4xx or 5xx, so those also end
			// in the empty-string return.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies the response in 4 KB chunks until read returns -1.
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			connection.disconnect();
			return body.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
