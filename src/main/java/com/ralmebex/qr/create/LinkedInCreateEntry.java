/*
 * Offers the LinkedIn profile and share templates as a pick list through ListCreateEntry: the
 * labels come from getItems, and the chosen row index is mapped back to the template at that same
 * array position.
 */
package com.ralmebex.qr.create;

import android.content.Context;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.LinkedInProfileData;
import com.ralmebex.qr.data.LinkedInShareData;

public class LinkedInCreateEntry extends ListCreateEntry {

	private Data[] templates = new Data[]{
		new LinkedInProfileData(),
		new LinkedInShareData()
	};
	
	@Override
	public int getIconResourceId() {
		return R.drawable.icon_linkedin;
	}

	@Override
	public int getNameResourceId() {
		return R.string.linkedin_type;
	}

	@Override
	protected Data getDataForItemAt(int index) {
		return this.templates[index];
	}

	/**
	 * Label i is the localized type name of templates[i], so the row order shown matches the index
	 * that getDataForItemAt later receives.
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
		return R.string.linkedin_type;
	}
}
