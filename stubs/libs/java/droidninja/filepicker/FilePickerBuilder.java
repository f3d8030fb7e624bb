// Stand-in for FilePicker's FilePickerBuilder (droidninja.filepicker): opens FilePickerActivity for
// a result. Count, preselection and theme are accepted and ignored (one file is picked).
package droidninja.filepicker;

import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class FilePickerBuilder {

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        return this;
    }

    public void pickFile(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), FilePickerActivity.class), requestCode);
    }
}
