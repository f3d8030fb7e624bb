// Stand-in for ImagePicker's entry point (com.nguyenhoanglam.imagepicker): opens ImagePickerActivity
// for a result under request code 100. The look and mode settings are accepted and ignored.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class ImagePicker {
    public static final int REQUEST_CODE_PICKER = 100;

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static class Builder {
        private Fragment fragment;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Each setter in this stub returns the builder and drops its argument, unlike the library,
         * which applies these colors, modes, limits and save path to the picker it opens.
         */
        public Builder setToolbarColor(String color) {
            return this;
        }

        public Builder setStatusBarColor(String color) {
            return this;
        }

        public Builder setToolbarTextColor(String color) {
            return this;
        }

        public Builder setToolbarIconColor(String color) {
            return this;
        }

        public Builder setProgressBarColor(String color) {
            return this;
        }

        public Builder setBackgroundColor(String color) {
            return this;
        }

        public Builder setCameraOnly(boolean cameraOnly) {
            return this;
        }

        public Builder setMultipleMode(boolean multipleMode) {
            return this;
        }

        public Builder setFolderMode(boolean folderMode) {
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            return this;
        }

        public Builder setSavePath(String path) {
            return this;
        }

        public Builder setAlwaysShowDoneButton(boolean alwaysShowDoneButton) {
            return this;
        }

        public Builder setKeepScreenOn(boolean keepScreenOn) {
            return this;
        }

        public void start() {
            fragment.startActivityForResult(new Intent(fragment.getActivity(), ImagePickerActivity.class), REQUEST_CODE_PICKER);
        }
    }
}
