package com.app.masicess.fragment;

import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.app.masicess.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

/**
 * The answer to a saved trip, loan or arrival request, read as the other forms read theirs. A
 * number of 0 or more shows the confirm dialog, whose OK closes the form's activity; -1 shows
 * OperationFailed on the anchor view; anything else shows nothing. The spinner is hidden after
 * any answer.
 */
class SaveRequestCallback implements Callback<Response> {
    private final Fragment fragment;
    private final View anchor;
    private final ProgressBar mloading;

    SaveRequestCallback(Fragment fragment, View anchor, ProgressBar mloading) {
        this.fragment = fragment;
        this.anchor = anchor;
        this.mloading = mloading;
    }

    @Override
    public void success(Response response, Response response2) {
        // The screen may have been left before the answer came.
        if (!fragment.isAdded()) {
            return;
        }
        TypedInput body = response.getBody();
        String outResponse = "";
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
            outResponse = outResponse.replace("\"", "").replace("\n", "");
            Log.e("outResponse not null ", outResponse);
            if (outResponse.matches("\\d+")) {
                new AlertDialog.Builder(fragment.getActivity())
                        .setTitle(fragment.getString(R.string.Confirm))
                        .setMessage(fragment.getString(R.string.request_success))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                fragment.getActivity().finish();
                            }
                        })
                        .setIcon(R.drawable.logo_big)
                        .show();
            } else if (outResponse.equals("-1")) {
                Snackbar.make(anchor, fragment.getString(R.string.OperationFailed), Snackbar.LENGTH_LONG).show();
            }
        }
        mloading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void failure(RetrofitError error) {
        mloading.setVisibility(View.INVISIBLE);
    }
}
