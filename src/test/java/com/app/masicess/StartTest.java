/*
 * Drives the login activity through its fields and checks the outcome of each sign-in. Good
 * credentials store the user code and start the main activity. A wrong password, an empty field or
 * no network leave the user on the login screen with a message. Every navigation menu item must
 * start a new main activity showing its own fragment. The sign-in helper only types and clicks, so
 * each test waits for its own outcome.
 */
package com.app.masicess;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.app.masicess.classes.ErrorUtil;
import com.app.masicess.fragment.HomeFragment;
import com.app.masicess.fragment.HouseIquireFragment;
import com.app.masicess.fragment.MyApprovalsFragment;
import com.app.masicess.fragment.MyInfoFragment;
import com.app.masicess.fragment.MyRequestsFragment;
import com.app.masicess.fragment.NewRequestFragment;
import com.app.masicess.fragment.NotificationFragment;

import com.app.masicess.classes.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in from the launcher activity, and the main screen's sections. */
public class StartTest extends AppTest {

    /**
     * Each call builds a fresh login activity, so tests never share typed text or started intents.
     */
    private LoginActivity signIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        type(root, R.id.user_name, user);
        type(root, R.id.password, password);
        click(root, R.id.login);
        return login;
    }

    @Test
    public void goodCredentialsKeepTheUserCodeAndOpenTheMainScreen() {
        // the addresses the app asks for, as the HTTP client hands them to the cookie handler
        List<URI> asked = new CopyOnWriteArrayList<>();
        // The handler is process-wide, so every HTTP call made during sign-in passes its URI
        // through get().
        CookieHandler.setDefault(new CookieHandler() {
            public Map<String, List<String>> get(URI uri, Map<String, List<String>> headers) {
                asked.add(uri);
                // An empty map adds no cookie headers, so recording the URIs does not change the
                // requests.
                return Collections.emptyMap();
            }

            public void put(URI uri, Map<String, List<String>> headers) {
            }
        });
        LoginActivity login;
        try {
            login = signIn("sara", "sara123");
            waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        } finally {
            // The handler is reset even when the wait fails, so no other test inherits it.
            CookieHandler.setDefault(null);
        }
        assertTrue(asked.toString().contains("/Login"));
        assertFalse(asked.toString().contains("sara123")); // the password is not in the address
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored user code is the id answered for these credentials, not the user name typed.
        assertEquals("101", new SessionManager(login).getUserCode());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = signIn("sara", "wrong");
        waitFor(() -> snackbar(login) != null);
        assertEquals(login.getString(R.string.wrong_login), snackbar(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldOrNoNetworkSendsNothing() {
        // An empty password is refused before any call is made, so the message is present straight
        // after the click and no wait is needed.
        LoginActivity empty = signIn("sara", "");
        assertEquals(empty.getString(R.string.DataMissing), snackbar(empty));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a sign-in with valid credentials must fail with the
        // connection-error text.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity offline = signIn("sara", "sara123");
        waitFor(() -> snackbar(offline) != null);
        assertEquals(ErrorUtil.getMessage(offline, ErrorUtil.CONNECTION_ERROR), snackbar(offline));
        assertNull(shadowOf(offline).getNextStartedActivity());
        // A failed sign-in leaves the stored user code empty.
        assertEquals("", new SessionManager(offline).getUserCode());
    }

    @Test
    public void eachMenuSectionOpensItsScreenInANewMainActivity() {
        // A null section opens the home fragment, as the next assertion checks.
        MainActivity main = open("100", null);
        assertEquals(HomeFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.content_home).getClass());
        // items and screens are parallel arrays: entry i of one must match entry i of the other.
        // For example, the approvals item maps to NotificationFragment.
        int[] items = {R.id.home_section, R.id.new_request, R.id.my_requests, R.id.approvals, R.id.my_approvals, R.id.my_info, R.id.housing_inquiry};
        Class<?>[] screens = {HomeFragment.class, NewRequestFragment.class, MyRequestsFragment.class, NotificationFragment.class,
                MyApprovalsFragment.class, MyInfoFragment.class, HouseIquireFragment.class};
        for (int i = 0; i < items.length; i++) {
            // Clicking does not change main's fragment; it starts a new main activity.
            // getNextStartedActivity consumes that intent, so each pass reads only the intent its
            // own click started.
            shadowOf(main).clickMenuItem(items[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            MainActivity section = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            assertEquals(screens[i], section.getSupportFragmentManager().findFragmentById(R.id.content_home).getClass());
        }
    }
}
