/*
 * Adds an actions button to a form and decides, when the form is set up, which actions it offers.
 * The data's actions are copied and filtered once, at adapt time, to those valid for the activity,
 * and the click handler reuses that filtered list. A click always offers saving the data in the
 * gallery. When no other action is valid the save runs directly; otherwise it is the first entry
 * of a chooser dialog.
 */
package com.ralmebex.qr.form;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralmebex.qr.R;
import com.ralmebex.qr.action.Action;
import com.ralmebex.qr.action.SaveInGalleryAction;
import com.ralmebex.qr.data.Data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActionsButtonFormAdapterExtender extends FormAdapterExtender {

    @Override
    public void adaptForm(FormAdapter adapter, final Activity activity, ViewGroup formLayout, final Data data) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        layoutInflater.inflate(R.layout.actions_button, formLayout);

        Button button = (Button)formLayout.findViewById(R.id.actions_button);

        // The actions go into a separate mutable list so invalid ones can be removed through the
        // iterator while the data's own array stays as it was.
        final List<Action> actions = new LinkedList<Action>();
        Collections.addAll(actions, data.getActions());

        Iterator<Action> it = actions.iterator();
        while (it.hasNext()) {
            Action action = it.next();
            if (!action.isValid(activity)) {
                it.remove();
            }
        }

        // The background shows what a click will do: the save icon when saving is the only choice,
        // and the actions icon when a dialog will open.
        if (actions.size() == 0) {
            button.setBackgroundResource(R.drawable.button_save_in_gallery);
        } else {
            button.setBackgroundResource(R.drawable.button_actions);
        }

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Resources resources = activity.getResources();
                String dataTypeName = resources.getString(data.getTypeNameResourceId());
                // Built on every click from the data's name and serialized form at that moment,
                // not at adapt time.
                final SaveInGalleryAction saveInGalleryAction = new SaveInGalleryAction(dataTypeName, data.getName(), data.serialize());

                if (actions.size() != 0) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.choose_action_to_perform);

                    List<String> items = new ArrayList<String>(actions.size() + 1);

                    // Item 0 is always the save entry and the valid actions follow in list order,
                    // so dialog index which maps to actions.get(which - 1). For example, with two
                    // actions, tapping the third item runs the second action.
                    items.add(resources.getString(saveInGalleryAction.getTitleResourceId()));

                    for (Action action : actions) {
                        items.add(resources.getString(action.getTitleResourceId()));
                    }

                    builder.setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Action action = null;
                            if (which == 0) {
                                action = saveInGalleryAction;
                            } else {
                                action = actions.get(which - 1);
                            }
                            action.perform(activity);
                        }
                    });

                    builder.show();

                } else {
                    saveInGalleryAction.perform(activity);
                }
            }

        });
    }

}
