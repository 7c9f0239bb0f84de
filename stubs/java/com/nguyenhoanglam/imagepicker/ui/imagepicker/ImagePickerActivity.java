/*
 * Stands in for the ImagePicker library's (com.nguyenhoanglam:ImagePicker) picker screen: lists
 * the jpg/jpeg/png files in the public Pictures directory, lets the user tick them and returns
 * the ticked ones as "ImagePickerImages".
 */
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImagePickerActivity extends Activity {
    static final String EXTRA_MULTIPLE_MODE = "multipleMode";
    static final String EXTRA_IMAGE_TITLE = "imageTitle";
    static final String EXTRA_DONE_TITLE = "doneTitle";
    static final String EXTRA_LIMIT_MESSAGE = "limitMessage";
    static final String EXTRA_MAX_SIZE = "maxSize";
    static final String EXTRA_KEEP_SCREEN_ON = "keepScreenOn";

    private final List<File> files = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        if (intent.getBooleanExtra(EXTRA_KEEP_SCREEN_ON, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (intent.getStringExtra(EXTRA_IMAGE_TITLE) != null) {
            setTitle(intent.getStringExtra(EXTRA_IMAGE_TITLE));
        }
        final boolean multipleMode = intent.getBooleanExtra(EXTRA_MULTIPLE_MODE, false);
        final int maxSize = intent.getIntExtra(EXTRA_MAX_SIZE, Integer.MAX_VALUE);

        // Only files directly inside Pictures are read, and they are picked by file-name suffix.
        // The library instead queries the device's MediaStore for images in every folder.
        File[] found = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (found != null) {
            Arrays.sort(found);
            for (File file : found) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    files.add(file);
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }

        listView = new ListView(this);
        // The choices appear as a plain text list of file names, where the library shows a grid of
        // thumbnails.
        listView.setChoiceMode(multipleMode ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, multipleMode
                ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tick past the limit is taken back.
                if (listView.getCheckedItemCount() > maxSize) {
                    listView.setItemChecked(position, false);
                    if (intent.getStringExtra(EXTRA_LIMIT_MESSAGE) != null) {
                        Toast.makeText(ImagePickerActivity.this, intent.getStringExtra(EXTRA_LIMIT_MESSAGE), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        Button done = new Button(this);
        done.setText(intent.getStringExtra(EXTRA_DONE_TITLE) != null ? intent.getStringExtra(EXTRA_DONE_TITLE) : "Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Image> images = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    if (listView.isItemChecked(i)) {
                        images.add(new Image(files.get(i).getAbsolutePath()));
                    }
                }
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
                finish();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
