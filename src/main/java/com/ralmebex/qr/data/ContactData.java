/*
 * Holds one address-book contact, either read from scanned text or filled in for creation, and
 * turns it into vCard text and an add-contact action. parseString tries four ZXing address-book
 * parsers in a fixed order and copies the first match into a new instance. It keeps only the first
 * name, address, email and phone number. serialize writes each field as one vCard 2.1 line, and
 * getActions copies all eight fields into a single AddContactAction.
 */
package com.ralmebex.qr.data;

import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookAUResultParser;
import com.google.zxing.client.result.AddressBookDoCoMoResultParser;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.BizcardResultParser;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.VCardResultParser;
import com.ralmebex.qr.R;
import com.ralmebex.qr.action.Action;
import com.ralmebex.qr.action.AddContactAction;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class ContactData extends Data implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Tried in insertion order by parseString, so text accepted by more than one parser is read by
	 * the earliest: AU, then DoCoMo, then Bizcard, then vCard.
	 */
	private static final List<ResultParser> parsers;
	private String name;
	private String jobTitle;
	private String address;
	private String phoneNumber;
	private String email;
	private String note;
	private String organization;
	private String url;

	static {
		parsers = new LinkedList<ResultParser>();
		parsers.add(new AddressBookAUResultParser());
		parsers.add(new AddressBookDoCoMoResultParser());
		parsers.add(new BizcardResultParser());
		parsers.add(new VCardResultParser());
	}

	public static Data parseString(String string) {
		ContactData data = null;

		for (ResultParser parser : parsers) {
			Result r = createResult(string);
			// These parsers yield address-book results, so the cast holds. A null means this
			// format did not match, and the loop tries the next parser.
			AddressBookParsedResult rawData = (AddressBookParsedResult)parser.parse(r);

			if (rawData != null) {
				// Defaults to empty text when the parser found no names. Multi-valued fields below
				// likewise keep only their first entry.
				String name = "";

				if (rawData.getNames() != null && rawData.getNames().length > 0)
					name = rawData.getNames()[0];

				data = new ContactData(name);

				if (rawData.getAddresses() != null && rawData.getAddresses().length > 0)
					data.setAddress(rawData.getAddresses()[0]);

				if (rawData.getEmails() != null && rawData.getEmails().length > 0)
					data.setEmail(rawData.getEmails()[0]);

				// Title, note, organization and URL are single values and are copied as given,
				// possibly null.
				data.setJobTitle(rawData.getTitle());
				data.setNote(rawData.getNote());

				if (rawData.getPhoneNumbers() != null && rawData.getPhoneNumbers().length > 0)
					data.setPhoneNumber(rawData.getPhoneNumbers()[0]);

				data.setOrganization(rawData.getOrg());
				data.setUrl(rawData.getURL());
				// Stops at the first parser that matched. If none matched, the method returns
				// null, and Data.parseString moves on to the next registered type.
				break;
			}
		}

		return data;
	}



	/**
	 * The no-argument form passes false to Data, giving an unset contact with every field null.
	 * The name form passes true.
	 */
	public ContactData() {
		super(false);
	}

	public ContactData(String name) {
		super(true);
		this.name = name;
	}

	@Override
	public Action[] getActions() {
		AddContactAction action = new AddContactAction();
		action.setAddress(this.address);
		action.setEmail(this.email);
		action.setTitle(this.jobTitle);
		action.setName(this.name);
		action.setNote(this.note);
		action.setPhoneNumber(this.phoneNumber);
		action.setOrganization(this.organization);
		action.setUrl(this.url);

		return new Action[]{action};
	}

	public String getAddress() {
		return this.address;
	}

	public String getEmail() {
		return this.email;
	}

	@Override
	public int getIconResourceId() {
		return R.drawable.icon_contact;
	}

	public String getJobTitle() {
		return this.jobTitle;
	}

	@Override
	public String getName() {
		return this.name;
	}

	public String getNote() {
		return this.note;
	}

	@Override
	public int getTypeNameResourceId() {
		return R.string.contact_type;
	}

	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	public String getOrganization() {
		return this.organization;
	}

	public String getUrl() {
		return this.url;
	}

	/**
	 * Null optional fields become empty values. Line breaks in the note and address become a
	 * literal backslash followed by n, which keeps each property on one line: a note of two lines
	 * a and b is written as NOTE:a\nb. The name is inserted as it is.
	 */
	@Override
	public String serialize() {
		return String.format("BEGIN:VCARD\n" +
				"VERSION:2.1\n" +
				"N:%s\n" +
				"TEL:%s\n" +
				"EMAIL:%s\n" +
				"NOTE:%s\n" +
				"ADR:%s\n" +
				"URL:%s\n" +
				"ORG:%s\n" +
				"TITLE:%s\n" +
				"END:VCARD",
				this.name,
				this.phoneNumber != null ? this.phoneNumber : "",
						this.email != null ? this.email : "",
								this.note != null ? this.note.replace("\n", "\\n") : "",
										this.address != null ? this.address.replace("\n", "\\n") : "",
												this.url != null ? this.url : "",
														this.organization != null ? this.organization : "",
																this.jobTitle != null ? this.jobTitle : "");
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setPhoneNumber(String phone) {
		this.phoneNumber = phone;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
