/*
 * Sends HTTP GET or POST requests and returns the response body decoded as UTF-8, or null when any
 * IOException occurs. Both paths build the connection with open, which sets the same connect and
 * read timeouts, and finish with read, which buffers the body and disconnects. GET builds its
 * query string from a map. POST writes an already form-encoded body.
 */
package com.example.unwoproject.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * NetWork 网络请求，失败时返回 null
 */
public class NetWork {
	/**
	 * In milliseconds, used for both the connect and the read timeout.
	 */
	private static final int TIMEOUT = 10 * 1000;

	// get方式，参数拼接在地址后
	public static String responseFromServiceByGet(String url, HashMap<String, Object> params) {
		StringBuilder query = new StringBuilder();
		try {
			if (params != null) {
				for (Map.Entry<String, Object> entry : params.entrySet()) {
					// The first pair gets '?' and later pairs get '&'. Keys and values are UTF-8
					// URL-encoded, and values go through String.valueOf, so a null value is sent
					// as "null". For example {a=1, b="x y"} gives "?a=1&b=x+y", with the pair
					// order following HashMap iteration.
					query.append(query.length() == 0 ? "?" : "&")
							.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
							.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
			}
			// The query is appended as it is, so url must not already contain a query string.
			return read(open(url + query));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	// post方式，body 为表单编码的参数
	public String HttpURLConnectionPostInfo(String url, String body) {
		try {
			HttpURLConnection conn = open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// Calling getOutputStream opens the connection, so the method, output flag and header
			// must be set before it.
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			return read(conn);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private static String read(HttpURLConnection conn) throws IOException {
		try {
			// HttpURLConnection throws an IOException here for error statuses of 400 and above, so
			// callers get null for those too.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			// The whole body is collected before decoding, so multi-byte characters split across
			// 4096-byte reads still decode correctly.
			return bytes.toString("UTF-8");
		} finally {
			// Runs on success and on failure alike.
			conn.disconnect();
		}
	}
}
