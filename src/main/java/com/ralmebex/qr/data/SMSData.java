/*
 * Turns smsto:-style strings into a phone number and a message body via ZXing's
 * SMSTOMMSTOResultParser, and offers one action that sends that message. serialize writes the pair
 * back as smsto:number:body. parseString returns null when the parser does not recognize the
 * input.
 */
package com.ralmebex.qr.data;

import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.SMSTOMMSTOResultParser;
import com.ralmebex.qr.R;
import com.ralmebex.qr.action.Action;
import com.ralmebex.qr.action.SMSAction;

import java.io.Serializable;

public class SMSData extends Data implements Serializable {

	private final static long serialVersionUID = 1;

	public static SMSData parseString(String data) {
		SMSData result = null;
		SMSTOMMSTOResultParser parser = new SMSTOMMSTOResultParser();
		SMSParsedResult smsResult = parser.parse(createResult(data));
		if (smsResult != null) {
			// Only the first number of the parsed result is kept, and any further recipients are
			// dropped.
			result = new SMSData(smsResult.getNumbers()[0], smsResult.getBody());
		}

		return result;
	}

	private String number;
	private String body;

	public SMSData() {
		super(false);
	}

	public SMSData(String number, String body) {
		super(true);
		this.number = number;
		this.body = body;
	}

	@Override
	public Action[] getActions() {
		// The action receives both the number and the body, unlike the two-argument SMS actions in
		// the other types.
		Action sendSms = new SMSAction(R.string.send_sms_action, number, body);
		return new Action[] { sendSms };
	}

	public String getBody() {
		return body;
	}

	@Override
	public int getIconResourceId() {
		return R.drawable.icon_sms;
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
		return R.string.sms_type;
	}

	@Override
	public String serialize() {
		// String.format prints a null body as "null", so new SMSData("123", null) serializes to
		// smsto:123:null.
		return String.format("smsto:%s:%s", number, body);
	}

}
