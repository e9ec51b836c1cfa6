/*
 * Turns tel: strings into a bare phone number via ZXing's TelResultParser and offers the actions
 * that fit it. The number is the display name, the argument of the call, SMS and contact actions,
 * and the value handed to the sharing actions, and serialize prepends tel: to it. parseString
 * returns null when the parser does not recognize the input.
 */
package com.ralmebex.qr.data;

import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.TelResultParser;
import com.ralmebex.qr.R;
import com.ralmebex.qr.action.Action;
import com.ralmebex.qr.action.AddContactAction;
import com.ralmebex.qr.action.CallAction;
import com.ralmebex.qr.action.EmailAction;
import com.ralmebex.qr.action.SMSAction;

import java.io.Serializable;

public class TelephoneNumberData extends Data implements Serializable {

	private final static long serialVersionUID = 1;

	public static TelephoneNumberData parseString(String data) {
		TelephoneNumberData result = null;
		TelResultParser parser = new TelResultParser();
		TelParsedResult telResult = parser.parse(createResult(data));
		if (telResult != null) {
			result = new TelephoneNumberData(telResult.getNumber());
		}

		return result;
	}

	private String number;

	public TelephoneNumberData() {
		super(false);
	}

	public TelephoneNumberData(String number) {
		super(true);
		this.number = number;
	}

	@Override
	public Action[] getActions() {
		Action call = new CallAction(number);
		// This SMS action takes the number as its only value, while the later one passes null
		// first and the number second, as the text-sharing actions in TextData and WebsiteData do.
		Action sendSms = new SMSAction(R.string.send_sms_action, number);
		Action sendByEmail = new EmailAction(R.string.send_by_email_action, null, null, number);
		Action sendBySms = new SMSAction(R.string.send_by_sms, null, number);
		AddContactAction addContact = new AddContactAction();
		// The contact is named after the number itself, because no other name is known here.
		addContact.setName(number);
		addContact.setPhoneNumber(number);
		return new Action[] { call, sendSms, sendByEmail, sendBySms, addContact };
	}

	@Override
	public int getIconResourceId() {
		return R.drawable.icon_phone;
	}

	@Override
	public String getName() {
		return number;
	}

	public String getNumber() {
		return number;
	}

	@Override
	public int getTypeNameResourceId() {
		return R.string.telephone_number_type;
	}

	@Override
	public String serialize() {
		return "tel:" + number;
	}

}
