/*
 * Recognises a Facebook profile link by host, the profile.php path and a query starting with id=.
 * It keeps the id and passes a rebuilt link to WebsiteData. Host checks are exact, so only
 * facebook.com and its www form match.
 */
package com.ralmebex.qr.data;

import com.ralmebex.qr.R;

import java.io.Serializable;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class FacebookProfileData extends WebsiteData implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final Set<String> HOSTS;

	static {
		HOSTS = new HashSet<String>();
		HOSTS.add("facebook.com");
		HOSTS.add("www.facebook.com");
	}

	public static FacebookProfileData parseUrl(URL url) {
		FacebookProfileData data = null;

		if (HOSTS.contains(url.getHost()) && url.getPath().equals("/profile.php") && url.getQuery() != null) {
			int idIndex = url.getQuery().indexOf("id=");

			// The three characters of id= are skipped. A query of id=42 gives the id 42, a rebuilt
			// link ending in profile.php?id=42 and the name 42 Facebook Profile.
			if (idIndex == 0) {
				data = new FacebookProfileData(url.getQuery().substring(3));
			}
		}

		return data;
	}



	private String id;

	public FacebookProfileData() {
	}

	public FacebookProfileData(String id) {
		super(String.format("http://facebook.com/profile.php?id=%s", id));
		this.id = id;
	}

	@Override
	public int getIconResourceId() {
		return R.drawable.icon_social_media;
	}

	public String getId() {
		return this.id;
	}

	@Override
	public String getName() {
		return String.format("%s Facebook Profile", this.id);
	}

	@Override
	public int getTypeNameResourceId() {
		return R.string.facebook_profile_type;
	}
}
