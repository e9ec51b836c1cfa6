/*
 * Recognizes LinkedIn /shareArticle links that carry a query and pulls out the value of their url
 * parameter, rebuilding a share link around it for the inherited website actions. parseUrl returns
 * null when the host, path or query does not fit, or when no url parameter is present.
 */
package com.ralmebex.qr.data;

import com.ralmebex.qr.R;

import java.io.Serializable;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class LinkedInShareData extends WebsiteData implements Serializable {

	private final static long serialVersionUID = 1;

	private static final Set<String> HOSTS = new HashSet<String>();
	static {
		HOSTS.add("www.linkedin.com");
		HOSTS.add("linkedin.com");
	}

	public static LinkedInShareData parseUrl(URL url) {
		LinkedInShareData result = null;
		if (HOSTS.contains(url.getHost()) && url.getPath().equals("/shareArticle") && url.getQuery() != null) {
			String[] params = url.getQuery().split("&");
			for (String param : params) {
				// Only the first parameter starting with url= is taken, so the query
				// mini=true&url=x.com&title=t gives the shared URL x.com.
				if (param.startsWith("url=")) {
					result = new LinkedInShareData(param.substring(4));
					break;
				}
			}
		}

		return result;
	}

	private String sharedUrl;

	public LinkedInShareData() {
	}

	public LinkedInShareData(String sharedUrl) {
		// The rebuilt link always carries mini=true and drops every other original parameter.
		super("http://linkedin.com/shareArticle?mini=true&url=" + sharedUrl);
		this.sharedUrl = sharedUrl;
	}

	@Override
	public int getIconResourceId() {
		return R.drawable.icon_linkedin;
	}

	public String getSharedUrl() {
		return sharedUrl;
	}

	@Override
	public int getTypeNameResourceId() {
		return R.string.linkedin_share_type;
	}

}
