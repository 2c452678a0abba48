/*
 * Wraps HttpConnector for one URL. get builds a query string from RequestParams, and post sends a
 * stack form field. Each call starts a new connector that reports back to this object as its
 * ConnectorCallback. onSuccess passes the response text and code to the RequestCallback, and
 * onError passes the error id.
 */
package cn.domob.app.gamecenter.connection;

import android.content.Context;

import cn.domob.app.gamecenter.appinfo.RequestParams;

import java.net.URLEncoder;

/**
 * One request to the game-center server on its own thread: get() sends the set RequestParams fields
 * as query parameters, post() sends a stack text. The callback may be null.
 */
public class AppInfoRequest implements ConnectorCallback {
	private String url;
	private Context context;
	private RequestCallback callback;

	public AppInfoRequest(String url, Context context, RequestCallback callback) {
		this.url = url;
		this.context = context;
		this.callback = callback;
	}

	public void get(RequestParams detail) {
		new HttpConnector(context, url, null, "GET", toQuery(detail), this, null).start();
	}

	public void post(String stack) {
		new HttpConnector(context, url, null, "POST", "stack=" + stack, this, stack).start();
	}

	/* The wire names of the RequestParams fields; unset values are left out. */
	static String toQuery(RequestParams detail) {
		// A null RequestParams gives a null query, the same as one with nothing set.
		if (detail == null) {
			return null;
		}
		// Pairs follow the fixed order below; for example offset "0" and size 20 with everything
		// else unset give "offset=0&size=20".
		StringBuilder query = new StringBuilder();
		add(query, "offset", detail.getOffset());
		if (detail.getSize() != RequestParams.unset) {
			add(query, "size", String.valueOf(detail.getSize()));
		}
		add(query, "cid", detail.getCategoryId());
		if (detail.getTopicId() != RequestParams.unset) {
			add(query, "tid", String.valueOf(detail.getTopicId()));
		}
		add(query, "kw", detail.getKeyword());
		add(query, "id", detail.getId());
		add(query, "refer", detail.getRefer());
		add(query, "apps", detail.getApps());
		add(query, "content", detail.getContent());
		add(query, "contact", detail.getContact());
		return query.length() == 0 ? null : query.toString();
	}

	private static void add(StringBuilder query, String name, String value) {
		if (value == null) {
			return;
		}
		// The ampersand goes only before pairs after the first, so the string never starts or ends
		// with one.
		if (query.length() > 0) {
			query.append('&');
		}
		try {
			// Values are encoded as UTF-8 form text, so "a b" becomes "a+b"; names are written
			// unchanged.
			query.append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this raw fallback is not reached in practice.
			query.append(name).append('=').append(value);
		}
	}

	public void onSuccess(HttpConnector conn) {
		if (callback != null) {
			callback.onResult(conn.getResponseText(), conn.getResponseCode());
		}
	}

	public void onError(int errorId) {
		if (callback != null) {
			callback.onError(errorId);
		}
	}
}
