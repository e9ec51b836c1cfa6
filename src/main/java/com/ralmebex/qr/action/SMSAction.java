package com.ralmebex.qr.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * An {@link Action} that opens the SMS client, with a new message addressed 
 * to a certain number. 
 * 
 */
public class SMSAction extends IntentAction
{

    private String number;
    private String body;

    private int titleResourceId;

    /**
     * Creates a new {@link SMSAction} that will open the SMS client with a
     * new message addressed to the number specified as argument, with the specified
     * body message.
     */
    public SMSAction(int titleResourceId, String number, String body)
    {

        this.titleResourceId = titleResourceId;

        this.number = number;
        this.body = body;
    }

    public SMSAction(int titleResourceId, String number)
    {

        this.titleResourceId = titleResourceId;

        this.number = number;
        this.body = null;
    }

    @Override
    protected Intent createIntent(Context context)
    {

        // A null number yields "smsto:", which opens a message with no recipient.
        Uri uri = Uri.parse(String.format("smsto:%s", number != null ? number : ""));
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);

        // sms_body is always set, as an empty string when there is no body, so the client never
        // reuses a previous draft text.
        if (body != null && body.length() > 0)
        {
            intent.putExtra("sms_body", body);
        } else
        {
            intent.putExtra("sms_body", "");
        }

        return intent;

    }

    @Override
    public int getTitleResourceId()
    {
        return titleResourceId;
    }

}
