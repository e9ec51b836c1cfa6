/*
 * Offers four social media templates, two for Facebook and two for Twitter, as a pick list through
 * ListCreateEntry. The label at each row and the template returned for that row share the same
 * array index.
 */
package com.ralmebex.qr.create;

import android.content.Context;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.FacebookLikeData;
import com.ralmebex.qr.data.FacebookProfileData;
import com.ralmebex.qr.data.TwitterProfileData;
import com.ralmebex.qr.data.TwitterStatusUpdateData;

public class SocialMediaEntry extends ListCreateEntry {

	private Data[] templates = new Data[]{
			new FacebookLikeData(), 
			new FacebookProfileData(),
			new TwitterProfileData(),
			new TwitterStatusUpdateData()};



	@Override
	public int getIconResourceId() {
		return R.drawable.icon_social_media;
	}

	@Override
	public int getNameResourceId() {
		return R.string.social_media_type;
	}

	@Override
	protected Data getDataForItemAt(int index) {
		return this.templates[index];
	}

	/**
	 * Example: tapping the third row returns index 2, which getDataForItemAt maps to the
	 * TwitterProfileData template, whose type name is the third label built here.
	 */
	@Override
	protected String[] getItems(Context context) {
		String[] items = new String[this.templates.length];

		for (int i = 0; i < this.templates.length; i++)
			items[i] = context.getResources().getString(this.templates[i].getTypeNameResourceId());

		return items;
	}

	@Override
	protected int getTitleResourceId() {
		return R.string.social_media_type;
	}
}
