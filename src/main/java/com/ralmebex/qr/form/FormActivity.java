/*
 * Screen that shows one Data object in a form. onCreate reads the data and an optional extender
 * from the launching intent and sets the title from the data's type name. It then picks the
 * adapter class registered for the data's exact class, creates it through its public no-argument
 * constructor and lets it build the form. On writable forms the back key is intercepted to ask for
 * confirmation before leaving.
 */
package com.ralmebex.qr.form;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.font.FontManager;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class FormActivity extends Activity {

    /**
     * Intent extra key for the Serializable Data to display; it must be present, because onCreate
     * reads the data's type name right away.
     */
    public static final String DATA = "com.ralmebex.qr.data.Data";

    /**
     * Intent extra key for an optional extender; when it is absent, the adapter gets null and
     * adaptForm adds nothing extra.
     */
    public static final String ADAPTER_EXTENDER = "com.ralmebex.qr.form.FormAdapterExtender";

    private boolean isFormWritable;

    /**
     * Shared by all instances and created lazily by the first registration, so every Data class
     * shown here must be registered before the activity starts. Registering the same Data class
     * again replaces its adapter.
     */
    private static Map<Class<? extends Data>, Class<? extends FormAdapter>> adapters = null;

    public static void registerAdapter(Class<? extends Data> dataClass, Class<? extends FormAdapter> adapterClass) {
        if (adapters == null) {
            adapters = new HashMap<Class<? extends Data>, Class<? extends FormAdapter>>();
        }
        adapters.put(dataClass, adapterClass);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form);

        Intent intent = getIntent();
        Data data = (Data)intent.getSerializableExtra(DATA);

        TextView title = (TextView)findViewById(R.id.title);
        title.setText(data.getTypeNameResourceId());
        title.setTypeface(FontManager.createTypeface(this, "Brevia-Regular"));

        FormAdapterExtender extender = (FormAdapterExtender)intent.getSerializableExtra(ADAPTER_EXTENDER);

        FormAdapter adapter = null;
        try {
            // The lookup uses the data's runtime class, so a subclass of a registered Data class
            // needs its own entry.
            adapter = adapters.get(data.getClass()).getConstructor().newInstance();
        } catch (IllegalArgumentException | SecurityException | InstantiationException | IllegalAccessException
                 | InvocationTargetException | NoSuchMethodException ignored) {}

        adapter.setFormAdapterExtender(extender);

        ViewGroup formLayout = (ViewGroup)findViewById(R.id.form_layout);
        adapter.adaptForm(this, formLayout, data);

        isFormWritable = adapter.isWritable();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        // Returning true consumes the back key, so the activity stays until the user confirms. The
        // dialog cannot be cancelled, so the user must choose one of its two buttons.
        if (isFormWritable && keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.leaving_writable_form_message);
            builder.setCancelable(false);

            builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {}
            });

            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // onBackPressed takes the default back path directly instead of going through
                    // onKeyDown again, so the dialog does not reappear.
                    onBackPressed();
                }
            });

            builder.show();

            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

}
