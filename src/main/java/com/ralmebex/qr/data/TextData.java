/*
 * Wraps arbitrary text: parseString accepts any string and never returns null, so it matches every
 * input. The text is both the display name and the serialized form, unchanged, and it can be
 * passed on through e-mail and SMS actions.
 */
package com.ralmebex.qr.data;

import com.ralmebex.qr.R;
import com.ralmebex.qr.action.Action;
import com.ralmebex.qr.action.EmailAction;
import com.ralmebex.qr.action.SMSAction;

import java.io.Serializable;

public class TextData extends Data implements Serializable {

	private final static long serialVersionUID = 1;

	public static TextData parseString(String data) {
		return new TextData(data);
	}

	private String text;

	public TextData() {
		super(false);
	}

	public TextData(String text) {
		super(true);
		this.text = text;
	}

	@Override
	public Action[] getActions() {
		Action sendByEmail = new EmailAction(R.string.send_by_email_action, null, null, text);
		Action sendBySms = new SMSAction(R.string.send_by_sms, null, text);
		return new Action[] { sendByEmail, sendBySms };
	}

	@Override
	public int getIconResourceId() {
		return R.drawable.icon_text;
	}

	@Override
	public String getName() {
		return text;
	}

	public String getText() {
		return text;
	}

	@Override
	public String serialize() {
		return text;
	}

	/**
	 * getName, serialize and later getActions calls all read the current text, so a change made
	 * here shows up in each of them.
	 */
	public void setText(String text) {
		this.text = text;
	}

	@Override
	public int getTypeNameResourceId() {
		return R.string.text_type;
	}

}
