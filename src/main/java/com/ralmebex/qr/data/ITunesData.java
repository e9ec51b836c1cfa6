/*
 * Recognizes URLs whose host is exactly itunes.apple.com and wraps them as a website entry with
 * its own icon and type name, returning null for any other host so the next registered type can be
 * tried.
 */
package com.ralmebex.qr.data;

import com.ralmebex.qr.R;

import java.io.Serializable;
import java.net.URL;

public class ITunesData extends WebsiteData implements Serializable {

	private static final String ITUNES_HOST = "itunes.apple.com";

	private final static long serialVersionUID = 1;

	public static ITunesData parseUrl(URL url) {
		ITunesData result = null;
		if (url.getHost().equals(ITUNES_HOST)) {
			result = new ITunesData(url.toString());
		}

		return result;
	}

	public ITunesData() {
	}

	public ITunesData(String itunesUrl) {
		super(itunesUrl);
	}

	@Override
	public int getIconResourceId() {
		return R.drawable.icon_itunes;
	}

	@Override
	public int getTypeNameResourceId() {
		return R.string.itunes_type;
	}

}
