package com.ralmebex.qr.data;

import com.ralmebex.qr.R;

import java.io.Serializable;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class FourSquareData extends WebsiteData implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final Set<String> HOSTS;

	static {
		HOSTS = new HashSet<String>();
		HOSTS.add("www.foursquare.com");
		HOSTS.add("foursquare.com");
	}

	public static FourSquareData parseUrl(URL url) {
		FourSquareData data = null;

		// Any path or query is accepted and only the exact host matters, so other subdomains do
		// not match.
		if (HOSTS.contains(url.getHost())) {
			data = new FourSquareData(url.toString());
		}

		return data;
	}



	public FourSquareData() {
	}

	public FourSquareData(String url) {
		super(url);
	}

	@Override
	public int getIconResourceId() {
		return R.drawable.icon_four_square;
	}

	@Override
	public int getTypeNameResourceId() {
		return R.string.four_square_type;
	}
}
