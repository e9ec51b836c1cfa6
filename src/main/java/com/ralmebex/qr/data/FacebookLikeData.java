/*
 * Recognises a Facebook like-button link, keeps only its href value and rebuilds the full link for
 * WebsiteData. parseUrl matches on the host, the like-plugin path and a query that starts with
 * href=. Icon, type name and display name are specific to likes.
 */
package com.ralmebex.qr.data;

import com.ralmebex.qr.R;

import java.io.Serializable;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class FacebookLikeData extends WebsiteData implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final Set<String> HOSTS;

	static {
		HOSTS = new HashSet<String>();
		HOSTS.add("facebook.com");
		HOSTS.add("www.facebook.com");
	}

	public static FacebookLikeData parseUrl(URL url) {
		FacebookLikeData data = null;

		if (HOSTS.contains(url.getHost()) && url.getPath().equals("/plugins/like.php") && url.getQuery() != null) {
			int hrefIndex = url.getQuery().indexOf("href=");

			// An index of 0 means the query begins with href=. Everything after those five
			// characters is kept, so a query of href=abc&x=1 yields abc&x=1.
			if (hrefIndex == 0) {
				data = new FacebookLikeData(url.getQuery().substring(5));
			}
		}

		return data;
	}



	private String href;

	public FacebookLikeData() {
	}

	public FacebookLikeData(String href) {
		super(String.format("http://facebook.com/plugins/like.php?href=%s", href));
		this.href = href;
	}

	public String getHref() {
		return href;
	}

	@Override
	public int getIconResourceId() {
		return R.drawable.icon_social_media;
	}

	@Override
	public String getName() {
		return String.format("%s Facebook Like", this.href);
	}

	@Override
	public int getTypeNameResourceId() {
		return R.string.facebook_like_type;
	}
}
