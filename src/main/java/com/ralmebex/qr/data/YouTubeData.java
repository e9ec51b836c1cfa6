/*
 * Recognizes links on the plain, www and m. YouTube hosts, keeps the full URL unchanged and gives
 * it YouTube's icon and type name. A second constructor builds a watch URL from a video id on
 * either the mobile or the desktop host.
 */
package com.ralmebex.qr.data;

import com.ralmebex.qr.R;

import java.io.Serializable;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class YouTubeData extends WebsiteData implements Serializable {

	private final static long serialVersionUID = 1;

	private final static Set<String> HOSTS = new HashSet<String>();
	static {
		HOSTS.add("youtube.com");
		HOSTS.add("www.youtube.com");
		HOSTS.add("m.youtube.com");
	}

	public static YouTubeData parseUrl(URL url) {
		YouTubeData result = null;
		if (HOSTS.contains(url.getHost())) {
			result = new YouTubeData(url.toString());
		}

		return result;
	}

	public YouTubeData() {
	}

	public YouTubeData(String youtubeUrl) {
		super(youtubeUrl);
	}

	public YouTubeData(String videoId, boolean mobile) {
		// The super call must come first, so null is passed and url is then set directly through
		// the protected field.
		super(null);
		if (mobile) {
			url = String.format("http://m.youtube.com/watch?v=%s", videoId);
		} else {
			url = String.format("http://youtube.com/watch?v=%s", videoId);
		}
	}

	@Override
	public int getIconResourceId() {
		return R.drawable.icon_youtube;
	}

	@Override
	public int getTypeNameResourceId() {
		return R.string.youtube_type;
	}

}
