/*
 * Recognizes twitter.com /home links that carry a query and treats the text after the first '=' as
 * a status message, rebuilding a home?status= link around it for the inherited website actions.
 * parseUrl returns null for other hosts or paths, or when the query has no '='.
 */
package com.ralmebex.qr.data;

import com.ralmebex.qr.R;

import java.io.Serializable;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class TwitterStatusUpdateData extends WebsiteData implements Serializable {

	private final static long serialVersionUID = 1;

	private static final Set<String> HOSTS = new HashSet<String>();
	static {
		HOSTS.add("twitter.com");
		HOSTS.add("www.twitter.com");
	}

	public static TwitterStatusUpdateData parseUrl(URL url) {
		TwitterStatusUpdateData result = null;
		if (HOSTS.contains(url.getHost()) && url.getPath().equals("/home") && url.getQuery() != null) {
			// The parameter name is not checked, so the query status=hello world gives "hello
			// world", while a=1&b=2 gives "1&b=2".
			int equalSignIndex = url.getQuery().indexOf('=');
			if (equalSignIndex != -1) {
				result = new TwitterStatusUpdateData(url.getQuery().substring(equalSignIndex + 1));
			}

		}

		return result;
	}

	private String status;

	public TwitterStatusUpdateData() {
	}

	public TwitterStatusUpdateData(String status) {
		super(String.format("http://twitter.com/home?status=%s", status));
		this.status = status;
	}

	@Override
	public int getIconResourceId() {
		return R.drawable.icon_social_media;
	}

	@Override
	public String getName() {
		return String.format("Twitter Status Update '%s'", status);
	}

	public String getStatus() {
		return status;
	}

	@Override
	public int getTypeNameResourceId() {
		return R.string.twitter_status_update_type;
	}

}
