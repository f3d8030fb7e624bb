package com.app.masicess.model.networking;

import com.app.masicess.classes.ConstanstParameters;

import retrofit.RestAdapter;

/**
 * Builds the service interface on ConstanstParameters.BASE_URL as it is at each call, so a new
 * address takes effect on the next call.
 */
public class MASICAPICall {

    public static MASICAPIInterface getCallingAPIInterface() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ConstanstParameters.BASE_URL)
                .build();
        return restAdapter.create(MASICAPIInterface.class);
    }
}
