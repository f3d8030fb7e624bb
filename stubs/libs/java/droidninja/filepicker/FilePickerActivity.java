// Stand-in for FilePicker's picker screen (droidninja.filepicker): lists the files of the public
// Documents and Download folders; a tap returns the path under "SELECTED_DOCS".
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

public class FilePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> paths = new ArrayList<>();
        addFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), paths);
        addFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), paths);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> selected = new ArrayList<>();
                selected.add(paths.get(position));
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_DOCS", selected));
                finish();
            }
        });
        setContentView(listView);
    }

    private static void addFiles(File dir, ArrayList<String> paths) {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        // Takes every file directly inside the folder, of any type and without going into
        // subfolders, whereas the library lists documents by file type.
        for (File file : files)
            if (file.isFile())
                paths.add(file.getAbsolutePath());
    }
}
