/*
 * Lets the user build a maintenance request: choose one or more maintenance types from a
 * two-column grid, type details, optionally attach one file or image, and submit. onCreateView
 * loads the types into user_list and builds a MultiSelectAdapter over user_list and
 * multiselect_list. Each tap calls multi_select, which toggles the tapped type in multiselect_list
 * and refreshes the adapter. attached opens a chooser that starts a file or image picker, and
 * onActivityResult stores the picked path in docPaths. submit joins the selected type ids, reads
 * and encodes the first picked file, sends everything with the user code, and turns the reply into
 * a success dialog or an error snackbar.
 */
package com.app.masicess.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.masicess.R;
import com.app.masicess.adapter.AlertAdapterFA;
import com.app.masicess.adapter.MultiSelectAdapter;
import com.app.masicess.classes.FixControl;
import com.app.masicess.classes.GlobalFunctions;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.RecyclerItemClickListener;
import com.app.masicess.classes.SessionManager;
import com.app.masicess.model.model.MaintenanceTypeResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;
import com.mindorks.butterknifelite.annotations.OnClick;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;

import droidninja.filepicker.FilePickerBuilder;

import id.zelory.compressor.Compressor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

public class MaintenanceRequestFragment extends Fragment {


    protected static final String TAG = MaintenanceRequestFragment.class.getSimpleName();

    static android.support.v4.app.FragmentActivity act;
    int[] XY;


    View mainLayout;
    boolean isFragmentLoaded = false;

    static MaintenanceRequestFragment fragment;


    @BindView(R.id.details)
    TextView details;

    @BindView(R.id.loading)
    ProgressBar mloading;

    @BindView(R.id.rv)
    RecyclerView list_rv;

    /**
     * Unlike the details screen, no arguments are set. The activity and the instance go into
     * static fields, and onCreate later replaces act with the attached activity.
     */
    public static MaintenanceRequestFragment newInstance(FragmentActivity activity) {
        fragment = new MaintenanceRequestFragment();
        act = activity;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = getActivity();
        try {
            // If any helper throws here, the exception is logged and the fields after it stay
            // unset.
            XY = GlobalFunctions.getScreenWidthAndHeight(act);

            mSessionManager = new SessionManager(act);
            languageSeassionManager = new LanguageSeassionManager(act);
        } catch (Exception E) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), E.getMessage());
        }
    }

    /**
     * mSessionManager supplies the user code in submit. multiSelectAdapter is created only after
     * the types have loaded.
     */
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;
    MultiSelectAdapter multiSelectAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            mainLayout = inflater.inflate(
                    R.layout.fragment_maintenance_request, null);
            ButterKnifeLite.bind(this, mainLayout);

            // Two-column grid. Taps go through RecyclerItemClickListener to multi_select with the
            // tapped position, and long taps do nothing.
            list_rv.setLayoutManager(new GridLayoutManager(act, 2));
            list_rv.setItemAnimator(new DefaultItemAnimator());

            list_rv.addOnItemTouchListener(new RecyclerItemClickListener(act, list_rv, new RecyclerItemClickListener.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    multi_select(position);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));


            mloading.setVisibility(View.VISIBLE);
            // On success, user_list is refilled in place and a new adapter receives the same
            // user_list and multiselect_list objects, so later changes to these lists are what the
            // adapter shows.
            MASICAPICall.getCallingAPIInterface().GetMaintenanceTypes(new Callback<List<MaintenanceTypeResponse>>() {
                @Override
                public void success(List<MaintenanceTypeResponse> leaveTypeResponses, Response response) {
                    // The bar is hidden before the null check, so a null list leaves an empty grid
                    // with no message.
                    mloading.setVisibility(View.INVISIBLE);
                    if (leaveTypeResponses != null) {

                        user_list.clear();
                        user_list.addAll(leaveTypeResponses);

                        multiSelectAdapter = new MultiSelectAdapter(act, user_list, multiselect_list);
                        list_rv.setAdapter(multiSelectAdapter);

                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failure leaves the grid without an adapter, so nothing can be selected and
                    // submit reports missing data.
                    mloading.setVisibility(View.INVISIBLE);
                }
            });


        } catch (Exception E) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), E.getMessage());
        }
        return mainLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * All types returned by the server, in grid order. Positions from the grid index into this
     * list.
     */
    ArrayList<MaintenanceTypeResponse> user_list = new ArrayList<>();
    /**
     * Types currently chosen, in the order they were tapped. submit sends their ids in this order.
     */
    ArrayList<MaintenanceTypeResponse> multiselect_list = new ArrayList<>();


    /**
     * Compares ids with equals. If the tapped type's id is already selected, its index is removed;
     * otherwise the tapped item is appended. Example: with selected ids 3 and 7, tapping the item
     * with id 7 runs p through 0 and 1, the match sets pos=1, and the list becomes [3]. Tapping id
     * 5 then gives [3,5]. Because the toggle never adds a second copy, at most one match exists.
     */
    public void multi_select(int position) {


        boolean isFind = false;
        int p = -1;
        int pos = 0;

        for (MaintenanceTypeResponse uses : multiselect_list) {
            p++;
            if (uses.getMaintenanceTypeID().equals(user_list.get(position).getMaintenanceTypeID())) {
                isFind = true;
                pos = p;
            }

        }
        Log.e("ssss", isFind + "");
        if (isFind) {
            multiselect_list.remove(pos);
        } else
            multiselect_list.add(user_list.get(position));


        refreshAdapter();


    }

    public void refreshAdapter() {
        // Reassigns the same list objects the adapter already holds. notifyDataSetChanged then
        // rebinds every row, so the checked states follow the toggle.
        multiSelectAdapter.selected_usersList = multiselect_list;
        multiSelectAdapter.usersList = user_list;
        multiSelectAdapter.notifyDataSetChanged();
    }

    /**
     * Paths of the picked attachment. Each pick replaces the whole list, submit uses only the
     * first entry, and the file picker receives it as the preselected files.
     */
    ArrayList<String> docPaths = new ArrayList<>();


    @OnClick(R.id.attached)
    private void attached() {
        // Storage permission is checked first, then camera. If either is missing, only that
        // permission is requested and no dialog opens, so the user has to tap again after
        // granting.
        if (GlobalFunctions.isReadStorageAllowed(act)) {
            if (GlobalFunctions.isCameraAllowed(act)) {


                final View dialogView = ((LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.filter_cat, null);
                final ListView listView = dialogView.findViewById(R.id.lv);


                // Items are added in the order files, then images, and the row check below relies
                // on that order.
                ArrayList<String> items = new ArrayList<>();
                items.add(act.getString(R.string.files));
                items.add(act.getString(R.string.images1));

                AlertAdapterFA adapter = new AlertAdapterFA(act, items);
                listView.setAdapter(adapter);
                FixControl.setListViewHeightBasedOnChildren(listView);
                final MaterialDialog dialog = new MaterialDialog(act).setContentView(dialogView);
                dialog.show();
                // Touching outside the dialog closes it without starting a picker.
                dialog.setCanceledOnTouchOutside(true);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        dialog.dismiss();


                        // Row 0 is "files" because of the order of items. Any other row opens
                        // the image picker.
                        if (i == 0) {

                            // Request code 1 matches case 1 in onActivityResult. At most one file
                            // can be picked, with the current docPaths shown as already selected.
                            FilePickerBuilder.getInstance()
                                    .setMaxCount(1)
                                    .setSelectedFiles(docPaths)
                                    .setActivityTheme(R.style.LibAppTheme)
                                    .pickFile(MaintenanceRequestFragment.this, 1);

                        } else {


                            // Single-image mode with the camera allowed and at most one image.
                            // onActivityResult reads image results under request code 100 from the
                            // "ImagePickerImages" extra.
                            ImagePicker.with(MaintenanceRequestFragment.this)
                                    .setToolbarColor("#212121")
                                    .setStatusBarColor("#000000")
                                    .setToolbarTextColor("#FFFFFF")
                                    .setToolbarIconColor("#FFFFFF")
                                    .setProgressBarColor("#4CAF50")
                                    .setBackgroundColor("#212121")
                                    .setCameraOnly(false)
                                    .setMultipleMode(false)
                                    .setFolderMode(false)
                                    .setShowCamera(true)
                                    .setMaxSize(1)
                                    .setSavePath("ImagePicker")
                                    .setAlwaysShowDoneButton(false)
                                    .setKeepScreenOn(true)
                                    .start();

                        }

                    }
                });


            } else {
                GlobalFunctions.requestCameraePermission(act);
            }
        } else {
            GlobalFunctions.requestStoragePermission(act);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Each handled branch builds a new docPaths list, so only the latest pick is kept. A
        // cancel or missing data leaves the previous paths in place, and other request codes are
        // ignored.
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK && data != null) {


                    ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");

                    docPaths = new ArrayList<>();
                    docPaths.clear();
                    if (images != null) {
                        for (Image uri : images) {
                            // Each path comes from Image.getPath. A null image list leaves
                            // docPaths empty.
                            docPaths.add(uri.getPath());
                        }
                    }

                }

                break;
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {

                    docPaths = new ArrayList<>();
                    docPaths.clear();
                    // Takes the paths the file picker returned under "SELECTED_DOCS".
                    docPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));

                }
                break;
        }

    }


    // Compresses the file and returns its content Base64-encoded
    private static String readBytesFromFile(String path) {
        // Uses the static act for the Compressor, so it relies on onCreate having set it. The
        // array is sized from the compressed or original file's length. A missing file therefore
        // gives a zero-length array, the stream open throws an IOException that is printed, and
        // the encoding is built from that empty array.
        FileInputStream fileInputStream = null;
        byte[] bytesArray = null;

        try {

            File file = new File(path);
            try {
                // If compression fails, as it does for a file that is not an image, the
                // original file is read instead.
                file = new Compressor(act)
                        .compressToFile(file);
            } catch (Exception e) {
                e.printStackTrace();
            }

            bytesArray = new byte[(int) file.length()];

            //read file into bytes[]
            fileInputStream = new FileInputStream(file);
            fileInputStream.read(bytesArray);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing happens in finally, so the stream is released even when the read throws.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        // Base64.DEFAULT inserts line breaks into the encoded text.
        String base64 = Base64.encodeToString(bytesArray, Base64.DEFAULT);

        return base64;
    }


    @OnClick(R.id.submit)
    public void submit() throws UnsupportedEncodingException {


        // At least one type must be chosen; otherwise only the DataMissing snackbar is shown and
        // nothing is sent. Details and the attachment are optional.
        if (multiselect_list.size() > 0) {


            mloading.setVisibility(View.VISIBLE);
            String types = "";

            // Joins ids with commas and no trailing comma. For example, ids 3 and 7 give "3,7",
            // which the URL encoding below turns into "3%2C7".
            for (int i = 0; i < multiselect_list.size(); i++) {

                if (i == multiselect_list.size() - 1) {
                    types = types + multiselect_list.get(i).getMaintenanceTypeID();
                } else
                    types = types + multiselect_list.get(i).getMaintenanceTypeID() + ",";
            }

            // Arguments in order: user code, details text, encoded type ids, then the file name
            // and Base64 content of the first path in docPaths, or empty text for both when
            // nothing is attached. The file is read and encoded on this thread before the call is
            // made.
            MASICAPICall.getCallingAPIInterface().SaveMaintenanceRequest(mSessionManager.getUserCode(),
                    details.getText().toString(), URLEncoder.encode(types, "UTF-8"), docPaths.size() > 0 ? Uri.parse(docPaths.get(0)).getLastPathSegment() : "", docPaths.size() > 0 ? readBytesFromFile(docPaths.get(0)) : "", new Callback<Response>() {
                        @Override
                        public void success(Response response, Response response2) {
                            // The screen may have been left before the answer came.
                            if (!isAdded()) {
                                return;
                            }

                            TypedInput body = response.getBody();

                            String outResponse = "";


                            // Reads the raw body line by line and appends the system line
                            // separator after each line. A read failure is printed and leaves
                            // outResponse empty, which matches none of the branches below.
                            try {
                                BufferedReader reader = new BufferedReader(new InputStreamReader(body.in()));
                                StringBuilder out = new StringBuilder();
                                String newLine = System.getProperty("line.separator");
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    out.append(line);
                                    out.append(newLine);
                                }
                                outResponse = out.toString();

                                Log.d("outResponse", "" + outResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            if (outResponse != null) {
                                // Strips quotes and newlines, so a body of "12" with its quotes
                                // becomes 12. Text that is not a number shows no message.
                                outResponse = outResponse.replace("\"", "").replace("\n", "");
                                Log.e("outResponse not null ", outResponse);
                                // A reply made only of digits counts as success, and the dialog's
                                // OK button finishes the host activity. Negative codes do not
                                // match \d+ and fall through to the checks below: -1 shows
                                // OperationFailed, -62 shows request_failed and -10 shows
                                // request_failed1. Any other reply shows nothing.
                                if (outResponse.matches("\\d+")) {
                                    Log.e("outResponse not null ", outResponse.toString());

                                    new AlertDialog.Builder(getActivity())
                                            .setTitle(getString(R.string.Confirm))
                                            .setMessage(getString(R.string.request_success))
                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {

                                                    getActivity().finish();

                                                }
                                            })
                                            .setIcon(R.drawable.logo_big)
                                            .show();


                                } else if (outResponse.equals("-1")) {
                                    Snackbar.make(details, getString(R.string.OperationFailed), Snackbar.LENGTH_LONG).show();
                                } else if (outResponse.equals("-62")) {
                                    Snackbar.make(details, getString(R.string.request_failed), Snackbar.LENGTH_LONG).show();
                                } else if (outResponse.equals("-10")) {
                                    Snackbar.make(details, getString(R.string.request_failed1), Snackbar.LENGTH_LONG).show();
                                }
                            }


                            // The bar is hidden for every reply, including replies that show no
                            // message.
                            mloading.setVisibility(View.INVISIBLE);

                        }


                        @Override
                        public void failure(RetrofitError error) {
                            // A failed call only hides the bar and shows no message.
                            mloading.setVisibility(View.INVISIBLE);
                        }
                    }
            );

        } else {
            Snackbar.make(details, getString(R.string.DataMissing), Snackbar.LENGTH_LONG).show();
        }
    }

}
