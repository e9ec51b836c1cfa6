/*
 * Recognizes twitter.com links that name a single profile, such as /abc, and keeps the profile
 * name, rebuilding a twitter.com URL for the inherited website actions. The path /home is
 * excluded, which leaves it to the status-update type. parseUrl returns null for URLs with a query
 * and for any other path shape.
 */
package com.ralmebex.qr.data;

import com.ralmebex.qr.R;

import java.io.Serializable;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class TwitterProfileData extends WebsiteData implements Serializable {

	private final static long serialVersionUID = 1;

	private static final Set<String> HOSTS = new HashSet<String>();
	static {
		HOSTS.add("twitter.com");
		HOSTS.add("www.twitter.com");
	}

	public static TwitterProfileData parseUrl(URL url) {
		TwitterProfileData result = null;
		if (HOSTS.contains(url.getHost()) && url.getPath().length() > 0 && url.getQuery() == null) {
			String[] path = url.getPath().split("/");
			// "/abc" splits into ["", "abc"], so two elements with an empty first one mean exactly
			// one segment; "/abc/" also gives two elements, because split drops trailing empty
			// strings, while "/a/b" gives three and is rejected.
			if (path.length == 2 && path[0].length() == 0 && !path[1].equals("home")) {
				String profile = path[1];
				result = new TwitterProfileData(profile);
			}
		}

		return result;
	}

	private String profile;

	public TwitterProfileData() {
	}

	public TwitterProfileData(String profile) {
		super(String.format("http://twitter.com/%s", profile));
		this.profile = profile;
	}

	@Override
	public int getIconResourceId() {
		return R.drawable.icon_social_media;
	}

	@Override
	public String getName() {
		return String.format("%s Twitter Profile", profile);
	}

	public String getProfile() {
		return profile;
	}

	@Override
	public int getTypeNameResourceId() {
		return R.string.twitter_profile_type;
	}

}
