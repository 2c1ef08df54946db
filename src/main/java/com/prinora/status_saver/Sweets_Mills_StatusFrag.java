package com.prinora.status_saver;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prinora.status_saver.show_status.Sweets_Mills_StatusDisplayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the image and video files in WhatsApp's status folder; a tap opens the chosen one.
 */
public class Sweets_Mills_StatusFrag extends ListFragment {

    // The file that Sweets_Mills_StatusDisplayActivity shows and saves.
    public static String path;

    private final List<File> statuses = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume; a missing folder lists nothing.
        statuses.clear();
        List<String> names = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (Sweets_Mills_StatusDisplayActivity.isImageFile(name) || Sweets_Mills_StatusDisplayActivity.isVideoFile(name)) {
                    statuses.add(file);
                    names.add(name);
                }
            }
        }
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        path = statuses.get(position).getPath();
        startActivity(new Intent(getActivity(), Sweets_Mills_StatusDisplayActivity.class));
    }
}
