/*
 * Checks that Data.parseString picks the right Data subclass for each text format and reads its
 * fields. Every case goes through parse, which parses the text, serializes the result, parses that
 * again and requires the same class and the same serialization. This means each type's serialize
 * output must parse back to the same type. A few direct calls check escaping, an empty subject and
 * texts that must not be taken as websites.
 */
package com.ralmebex.qr.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/**
 * Type recognition through Data.parseString, with the types registered as the app registers them,
 * and serialize → parse round trips.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    /**
     * assertSame can compare classes because each class has one Class object in its loader; the
     * text is passed as the failure message.
     */
    private static <T extends Data> T parse(String text, Class<T> type) {
        Data data = Data.parseString(text);
        assertSame(text, type, data.getClass());
        // Reparsing the serialized form catches a type that writes out text another type would
        // claim.
        Data again = Data.parseString(data.serialize());
        assertSame(data.serialize(), type, again.getClass());
        assertEquals(data.serialize(), again.serialize());
        return type.cast(data);
    }

    @Test
    public void contactFormats() {
        ContactData vcard = parse("BEGIN:VCARD\nVERSION:2.1\nN:John Doe\nTEL:+15551234\nEMAIL:john@example.com\n"
                + "ORG:Acme\nTITLE:CTO\nURL:http://example.com\nEND:VCARD", ContactData.class);
        assertEquals("John Doe", vcard.getName());
        assertEquals("+15551234", vcard.getPhoneNumber());
        assertEquals("john@example.com", vcard.getEmail());
        assertEquals("Acme", vcard.getOrganization());
        assertEquals("CTO", vcard.getJobTitle());
        assertEquals("http://example.com", vcard.getUrl());

        // MECARD gives the name as family name, comma, given name, and it is read back as given
        // name first.
        ContactData mecard = parse("MECARD:N:Doe,Jane;TEL:5550000;EMAIL:jane@example.com;NOTE:Hi;;", ContactData.class);
        assertEquals("Jane Doe", mecard.getName());
        assertEquals("5550000", mecard.getPhoneNumber());
        assertEquals("Hi", mecard.getNote());

        // BIZCARD keeps the first name in N and the last name in X, and the two are joined with a
        // space.
        ContactData bizcard = parse("BIZCARD:N:Sean;X:Owen;T:Engineer;C:Google;A:Main St;B:5551234;E:sean@example.com;;",
                ContactData.class);
        assertEquals("Sean Owen", bizcard.getName());
        assertEquals("Google", bizcard.getOrganization());
        assertEquals("Main St", bizcard.getAddress());
    }

    @Test
    public void eventEmailLocationSmsAndTelephone() {
        // The times end in Z, so they are UTC and the expected millisecond values do not depend on
        // the test machine's time zone.
        EventData event = parse("BEGIN:VEVENT\nSUMMARY:Party\nLOCATION:Home\nDTSTART:20261224T180000Z\n"
                + "DTEND:20261224T230000Z\nEND:VEVENT", EventData.class);
        assertEquals("Party", event.getName());
        assertEquals("Home", event.getLocation());
        assertEquals(new Date(1798135200000L), event.getStartDate());
        assertEquals(new Date(1798153200000L), event.getEndDate());

        EmailData email = parse("mailto:ann@example.com?subject=Hello&body=See you", EmailData.class);
        assertEquals("ann@example.com", email.getTo());
        assertEquals("Hello", email.getSubject());
        assertEquals("See you", email.getBody());
        // Built directly, not through parse: a null subject comes back empty, and a body holding
        // &, ? and = survives, so serialization must escape them.
        EmailData noSubject = (EmailData) Data.parseString(new EmailData("ann@example.com", null, "Tea & cake? a=b").serialize());
        assertEquals("", noSubject.getSubject());
        assertEquals("Tea & cake? a=b", noSubject.getBody());

        // A mailto with no query, or a bare address, is an EmailAddressData rather than an
        // EmailData.
        assertEquals("ann@example.com", parse("mailto:ann@example.com", EmailAddressData.class).getAddress());
        assertEquals("bob@example.com", parse("bob@example.com", EmailAddressData.class).getAddress());

        // The geo scheme holds latitude then longitude, separated by a comma; the delta of 0
        // demands exact values.
        LocationData location = parse("geo:40.5,-3.25", LocationData.class);
        assertEquals(40.5, location.getLatitude(), 0);
        assertEquals(-3.25, location.getLongitude(), 0);

        SMSData sms = parse("smsto:5551234:Call me", SMSData.class);
        assertEquals("5551234", sms.getNumber());
        assertEquals("Call me", sms.getBody());

        assertEquals("+15551234", parse("tel:+15551234", TelephoneNumberData.class).getNumber());
    }

    @Test
    public void websites() {
        assertEquals("http://example.com/page", parse("http://example.com/page", WebsiteData.class).getUrl());
        // The like plugin's href parameter is read back as the liked URL.
        assertEquals("example.com", parse("http://www.facebook.com/plugins/like.php?href=example.com",
                FacebookLikeData.class).getHref());
        assertEquals("42", parse("http://facebook.com/profile.php?id=42", FacebookProfileData.class).getId());
        parse("http://foursquare.com/v/cafe", FourSquareData.class);
        parse("http://itunes.apple.com/app/id123", ITunesData.class);
        // A profile URL with a trailing slash gives the bare profile name.
        assertEquals("jdoe", parse("http://www.linkedin.com/in/jdoe/", LinkedInProfileData.class).getProfile());
        assertEquals("example.com", parse("http://linkedin.com/shareArticle?mini=true&url=example.com",
                LinkedInShareData.class).getSharedUrl());
        assertEquals("jdoe", parse("http://twitter.com/jdoe", TwitterProfileData.class).getProfile());
        // The status query parameter is percent-decoded, so %20 becomes a space.
        assertEquals("hello world", parse("http://twitter.com/home?status=hello%20world",
                TwitterStatusUpdateData.class).getStatus());
        assertEquals("http://www.youtube.com/watch?v=abc", parse("http://www.youtube.com/watch?v=abc",
                YouTubeData.class).getUrl());
        // A stray percent sign can't be decoded, so the text isn't taken as a website.
        assertNull(WebsiteData.parseString("http://example.com/50%off"));
        // A LinkedIn URL that is neither a profile nor a share stays a plain website.
        parse("http://www.linkedin.com/company/acme", WebsiteData.class);
    }

    @Test
    public void anythingElseIsText() {
        // Text that matches no other type, including a colon-prefixed word and an unrecognized
        // scheme, falls back to TextData unchanged.
        assertEquals("Hello world", parse("Hello world", TextData.class).getText());
        assertEquals("Note: buy milk", parse("Note: buy milk", TextData.class).getText());
        assertEquals("ftp:nothing", parse("ftp:nothing", TextData.class).getText());
    }
}
