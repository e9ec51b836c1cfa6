/*
 * Recognizes LinkedIn profile links of the form /in/<profile> and keeps the profile name,
 * rebuilding a linkedin.com URL from it for the inherited website actions. parseUrl returns null
 * for other hosts, for any URL with a query, and for any other path shape.
 */
package com.ralmebex.qr.data;

import com.ralmebex.qr.R;

import java.io.Serializable;
import java.net.URL;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class LinkedInProfileData extends WebsiteData implements Serializable {

	private final static long serialVersionUID = 1;

	private static final Set<String> HOSTS = new HashSet<String>();
	static {
		HOSTS.add("www.linkedin.com");
		HOSTS.add("linkedin.com");
	}

	public static LinkedInProfileData parseUrl(URL url) {
		LinkedInProfileData result = null;
		if (HOSTS.contains(url.getHost()) && url.getQuery() == null) {
			List<String> path = new LinkedList<String>();
			// Empty segments from leading, trailing or doubled slashes are dropped, so "/in/abc/"
			// and "//in/abc" both reduce to [in, abc] and are accepted.
			String[] urlPath = url.getPath().split("/");
			for (String item : urlPath) {
				if (item.length() > 0) {
					path.add(item);
				}
			}
			if (path.size() == 2 && path.get(0).equals("in")) {
				String profile = path.get(1);
				result = new LinkedInProfileData(profile);
			}
		}

		return result;
	}

	private String profile;

	public LinkedInProfileData() {
	}

	public LinkedInProfileData(String profile) {
		// The stored URL is rebuilt from the profile name, so the original scheme and any www
		// prefix are not kept.
		super(String.format("http://linkedin.com/in/%s", profile));
		this.profile = profile;
	}

	@Override
	public int getIconResourceId() {
		return R.drawable.icon_linkedin;
	}

	public String getProfile() {
		return profile;
	}

	@Override
	public int getTypeNameResourceId() {
		return R.string.linkedin_profile_type;
	}

}
