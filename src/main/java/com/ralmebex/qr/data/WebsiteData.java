/*
 * Parses URL strings into website entries and hands them on to more specific registered subtypes.
 * parseString tries ZXing's URI parser and then its URLTO parser, decodes the result as UTF-8 and
 * builds a java.net.URL. It then asks each registered type in registration order and keeps the
 * first non-null answer, falling back to a plain WebsiteData. The registry is static and shared,
 * so a subtype is recognized only after registerWebsiteType has been called for it.
 */
package com.ralmebex.qr.data;

import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.URIResultParser;
import com.google.zxing.client.result.URLTOResultParser;
import com.ralmebex.qr.R;
import com.ralmebex.qr.action.Action;
import com.ralmebex.qr.action.EmailAction;
import com.ralmebex.qr.action.OpenUrlAction;
import com.ralmebex.qr.action.SMSAction;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedList;
import java.util.List;

public class WebsiteData extends Data implements Serializable {

	private final static long serialVersionUID = 1;

	/**
	 * Order matters: the first registered type whose parseUrl accepts the URL wins.
	 */
	private static List<Class<? extends WebsiteData>> websiteTypes = new LinkedList<Class<? extends WebsiteData>>();

	public static WebsiteData parseString(String data) {
		WebsiteData result = null;
		URIParsedResult websiteResult = new URIResultParser().parse(createResult(data));
		if (websiteResult == null) {
			websiteResult = new URLTOResultParser().parse(createResult(data));
			if (websiteResult == null) {
				return result;
			}
		}
		URL url = null;
		try {
			// Any failure to decode the string or build the URL ends parsing with null, not with a
			// plain website entry; URLDecoder throws IllegalArgumentException on a malformed %
			// escape.
			url = new URL(URLDecoder.decode(websiteResult.getURI(), "utf-8"));
		} catch (MalformedURLException e) {
			return result;
		} catch (UnsupportedEncodingException e) {
			return result;
		} catch (IllegalArgumentException e) {
			return result;
		}

		// Each registered type is asked through its static parseUrl(URL) method
		for (Class<? extends WebsiteData> type : websiteTypes) {
			try {
				// A registered type without a public parseUrl(URL) makes getMethod throw
				// NoSuchMethodException, and the null receiver passed to invoke relies on parseUrl
				// being static.
				final Method parseUrl = type.getMethod("parseUrl", URL.class);
				result = (WebsiteData) parseUrl.invoke(null, url);
				if (result != null) {
					break;
				}
			} catch (IllegalArgumentException e) {
				// result is still null whenever a catch is reached, because the loop breaks as
				// soon as it is non-null, so a reflection failure yields null instead of the plain
				// fallback.
				return result;
			} catch (SecurityException e) {
				return result;
			} catch (IllegalAccessException e) {
				return result;
			} catch (InvocationTargetException e) {
				return result;
			} catch (NoSuchMethodException e) {
				return result;
			}
		}

		if (result == null) {
			// The fallback keeps the URI as ZXing returned it, before URL decoding, whereas
			// subtypes are given the decoded URL.
			result = new WebsiteData(websiteResult.getURI());
		}

		return result;
	}

	public static void registerWebsiteType(Class<? extends WebsiteData> type) {
		websiteTypes.add(type);
	}
	/**
	 * This field is protected so that a subtype can set it after its super call.
	 */
	protected String url;
	public WebsiteData() {
		super(false);
	}

	public WebsiteData(String url) {
		super(true);
		this.url = url;
	}

	@Override
	public Action[] getActions() {
		Action openUrl = new OpenUrlAction(url);
		Action sendByEmail = new EmailAction(R.string.send_by_email_action, null, null, url);
		Action sendBySms = new SMSAction(R.string.send_by_sms, null, url);
		return new Action[] { openUrl, sendByEmail, sendBySms };
	}

	@Override
	public int getIconResourceId() {
		return R.drawable.icon_website;
	}

	@Override
	public String getName() {
		return url;
	}

	@Override
	public int getTypeNameResourceId() {
		return R.string.website_type;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public String serialize() {
		return url;
	}

}
