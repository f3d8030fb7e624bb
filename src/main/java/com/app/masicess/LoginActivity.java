package com.app.masicess;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.app.masicess.classes.ErrorUtil;
import com.app.masicess.classes.NetworkConnectionUtil;
import com.app.masicess.classes.SessionManager;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;
import com.mindorks.butterknifelite.annotations.OnClick;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

/**
 * Signs the employee in. The service answers the user code, or -1 for wrong credentials; the code
 * is kept in SessionManager for every screen, then MainActivity opens.
 */
public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.user_name)
    EditText user_name;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.loading)
    ProgressBar mloading;
    SessionManager mSessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnifeLite.bind(this, findViewById(android.R.id.content));
        mSessionManager = new SessionManager(this);
    }

    @OnClick(R.id.login)
    public void login() {
        if (user_name.getText().toString().length() == 0 || password.getText().toString().length() == 0) {
            Snackbar.make(user_name, getString(R.string.DataMissing), Snackbar.LENGTH_LONG).show();
            return;
        }
        if (!NetworkConnectionUtil.isNetworkAvailable(this)) {
            Snackbar.make(user_name, ErrorUtil.getMessage(this, ErrorUtil.CONNECTION_ERROR), Snackbar.LENGTH_LONG).show();
            return;
        }
        mloading.setVisibility(View.VISIBLE);
        MASICAPICall.getCallingAPIInterface().Login(user_name.getText().toString(), password.getText().toString(), new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                TypedInput body = response.getBody();
                String outResponse = "";
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(body.in()));
                    StringBuilder out = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        out.append(line);
                    }
                    outResponse = out.toString().replace("\"", "");
                    Log.d("outResponse", outResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mloading.setVisibility(View.GONE);
                if (outResponse.equals("-1")) {
                    Snackbar.make(user_name, getString(R.string.wrong_login), Snackbar.LENGTH_LONG).show();
                } else {
                    mSessionManager.setUserCode(outResponse);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mloading.setVisibility(View.GONE);
                Snackbar.make(user_name, ErrorUtil.getMessage(LoginActivity.this, ErrorUtil.SERVER_ERROR), Snackbar.LENGTH_LONG).show();
            }
        });
    }
}
