/*
 * Fills the process-wide registries that the rest of the app looks up. These are Data's list of
 * types that parseString tries in turn, WebsiteData's list of site subtypes, and FormActivity's
 * map from each data class to the adapter that builds its form. Application.onCreate runs before
 * any activity of the app, so every screen finds the registries complete. A static flag keeps a
 * later Application object in the same process from registering again.
 */
package com.ralmebex.qr;

import android.app.Application;

import com.ralmebex.qr.data.ContactData;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.EmailAddressData;
import com.ralmebex.qr.data.EmailData;
import com.ralmebex.qr.data.EventData;
import com.ralmebex.qr.data.FacebookLikeData;
import com.ralmebex.qr.data.FacebookProfileData;
import com.ralmebex.qr.data.FourSquareData;
import com.ralmebex.qr.data.ITunesData;
import com.ralmebex.qr.data.LinkedInProfileData;
import com.ralmebex.qr.data.LinkedInShareData;
import com.ralmebex.qr.data.LocationData;
import com.ralmebex.qr.data.SMSData;
import com.ralmebex.qr.data.TelephoneNumberData;
import com.ralmebex.qr.data.TextData;
import com.ralmebex.qr.data.TwitterProfileData;
import com.ralmebex.qr.data.TwitterStatusUpdateData;
import com.ralmebex.qr.data.WebsiteData;
import com.ralmebex.qr.data.YouTubeData;
import com.ralmebex.qr.form.ContactFormAdapter;
import com.ralmebex.qr.form.EmailAddressFormAdapter;
import com.ralmebex.qr.form.EmailFormAdapter;
import com.ralmebex.qr.form.EventFormAdapter;
import com.ralmebex.qr.form.FacebookLikeFormAdapter;
import com.ralmebex.qr.form.FacebookProfileFormAdapter;
import com.ralmebex.qr.form.FormActivity;
import com.ralmebex.qr.form.FourSquareFormAdapter;
import com.ralmebex.qr.form.ITunesFormAdapter;
import com.ralmebex.qr.form.LinkedInProfileFormAdapter;
import com.ralmebex.qr.form.LinkedInShareFormAdapter;
import com.ralmebex.qr.form.LocationFormAdapter;
import com.ralmebex.qr.form.SMSFormAdapter;
import com.ralmebex.qr.form.TelephoneNumberFormAdapter;
import com.ralmebex.qr.form.TextFormAdapter;
import com.ralmebex.qr.form.TwitterProfileFormAdapter;
import com.ralmebex.qr.form.TwitterStatusUpdateFormAdapter;
import com.ralmebex.qr.form.WebsiteFormAdapter;
import com.ralmebex.qr.form.YouTubeFormAdapter;

/**
 * Registers the data types, website types and form adapters once per process, before any screen
 * runs.
 */
public class QRApplication extends Application {

	/**
	 * Static, so it outlives the Application object: under Robolectric each test builds a new
	 * application in the same process, while static fields keep their values.
	 */
	private static boolean registered = false;

	@Override
	public void onCreate() {
		super.onCreate();

		// Returns only after super.onCreate, which must still run on every instance; only the
		// registration is skipped.
		if (registered)
			return;
		registered = true;

		// The first type that accepts a text wins, so the order matters: any "scheme:" text is a
		// URI to zxing, and TextData accepts anything.
		Data.registerType(ContactData.class);
		Data.registerType(EventData.class);
		Data.registerType(EmailData.class);
		Data.registerType(EmailAddressData.class);
		Data.registerType(LocationData.class);
		Data.registerType(SMSData.class);
		Data.registerType(TelephoneNumberData.class);
		// WebsiteData sits after the scheme-specific types and just before TextData. Because the
		// zxing URI reading accepts any "scheme:" text, it would take a tel:, smsto:, geo: or
		// mailto: text too if it came first.
		Data.registerType(WebsiteData.class);
		// Last, since it accepts anything: every text that no earlier type takes ends up as plain
		// text.
		Data.registerType(TextData.class);

		// Site subtypes of a website: Data.parseString can return these for matching URLs, and
		// ResourcesTest expects a distinct class from each of its sample URLs.
		WebsiteData.registerWebsiteType(FacebookLikeData.class);
		WebsiteData.registerWebsiteType(FacebookProfileData.class);
		WebsiteData.registerWebsiteType(FourSquareData.class);
		WebsiteData.registerWebsiteType(ITunesData.class);
		WebsiteData.registerWebsiteType(LinkedInProfileData.class);
		WebsiteData.registerWebsiteType(LinkedInShareData.class);
		WebsiteData.registerWebsiteType(TwitterProfileData.class);
		WebsiteData.registerWebsiteType(TwitterStatusUpdateData.class);
		WebsiteData.registerWebsiteType(YouTubeData.class);

		// Each of the 18 classes registered above gets its own adapter, the nine site subtypes as
		// well as WebsiteData, so every registered class has a form.
		FormActivity.registerAdapter(ContactData.class, ContactFormAdapter.class);
		FormActivity.registerAdapter(EventData.class, EventFormAdapter.class);
		FormActivity.registerAdapter(EmailData.class, EmailFormAdapter.class);
		FormActivity.registerAdapter(EmailAddressData.class, EmailAddressFormAdapter.class);
		FormActivity.registerAdapter(LocationData.class, LocationFormAdapter.class);
		FormActivity.registerAdapter(SMSData.class, SMSFormAdapter.class);
		FormActivity.registerAdapter(TelephoneNumberData.class, TelephoneNumberFormAdapter.class);
		FormActivity.registerAdapter(WebsiteData.class, WebsiteFormAdapter.class);
		FormActivity.registerAdapter(TextData.class, TextFormAdapter.class);
		FormActivity.registerAdapter(FacebookLikeData.class, FacebookLikeFormAdapter.class);
		FormActivity.registerAdapter(FacebookProfileData.class, FacebookProfileFormAdapter.class);
		FormActivity.registerAdapter(FourSquareData.class, FourSquareFormAdapter.class);
		FormActivity.registerAdapter(ITunesData.class, ITunesFormAdapter.class);
		FormActivity.registerAdapter(LinkedInProfileData.class, LinkedInProfileFormAdapter.class);
		FormActivity.registerAdapter(LinkedInShareData.class, LinkedInShareFormAdapter.class);
		FormActivity.registerAdapter(TwitterProfileData.class, TwitterProfileFormAdapter.class);
		FormActivity.registerAdapter(TwitterStatusUpdateData.class, TwitterStatusUpdateFormAdapter.class);
		FormActivity.registerAdapter(YouTubeData.class, YouTubeFormAdapter.class);
	}

}
