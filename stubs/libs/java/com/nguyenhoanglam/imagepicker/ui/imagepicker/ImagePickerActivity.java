// Stand-in for ImagePicker's picker screen (com.nguyenhoanglam.imagepicker): lists the jpg/jpeg/png
// files under the public Pictures and DCIM folders; a tap returns it under "ImagePickerImages".
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;

public class ImagePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> paths = new ArrayList<>();
        // Scans only these two folders on disk, while the library queries the MediaStore for
        // images anywhere on the device.
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), paths);
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), paths);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<Image> images = new ArrayList<>();
                images.add(new Image(paths.get(position)));
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
                finish();
            }
        });
        setContentView(listView);
    }

    private static void addImages(File dir, ArrayList<String> paths) {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory())
                addImages(file, paths);
            else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))
                paths.add(file.getAbsolutePath());
        }
    }
}
