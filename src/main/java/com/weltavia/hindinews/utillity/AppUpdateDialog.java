/*
 * Shows an untitled dialog listing the update notes read from the app update configuration JSON.
 * The back key and outside touches do not cancel it, so the user closes it with the OK button.
 */
package com.weltavia.hindinews.utillity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zee24taas.news.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppUpdateDialog extends Dialog {


    public AppUpdateDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before setContentView; Android rejects feature requests
        // made after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.app_update_dailog_layout);
        setupViews();

    }

    private void setupViews() {

        TextView okGotitBtn = (TextView) findViewById(R.id.okGotit);
        ListView itemListView = (ListView) findViewById(R.id.listView);

        ArrayList<String> updateList = new ArrayList<>();

        // The loaded items replace the empty list created above. If loading yields nothing, the
        // dialog shows an empty list.
        updateList = loadUpdateItems();
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.custom_simple_list_item, updateList);
        itemListView.setAdapter(arrayAdapter);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Clears the default window background so that only the layout's own drawing shows.
        this.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        okGotitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public ArrayList<String> loadUpdateItems() {
        ArrayList<String> itemsList = new ArrayList<>();
        try {
            JSONObject rootObject = new JSONObject(AppConfig.getAppUpdateConfig());
            // Items load only when isEnabled exists and is true. Malformed JSON or a missing items
            // array throws before anything is added, and the catch then returns an empty list.
            if (rootObject.has("isEnabled") && rootObject.getBoolean("isEnabled")) {
                {
                    if (rootObject.getJSONArray("items") != null) {
                        JSONArray list = rootObject.getJSONArray("items");
                        if (list != null) {
                            for (int i = 0; i < list.length(); i++) {
                                // Each entry is prefixed with a dash and a tab, so "Faster
                                // loading" becomes "-\tFaster loading".
                                itemsList.add("-" + "\t" + list.getString(i));
                            }

                        }

                    }


                }
            }

        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return itemsList;

    }

}
