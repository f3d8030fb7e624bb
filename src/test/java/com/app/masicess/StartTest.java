package com.app.masicess;

import android.content.Intent;
import android.view.View;

import com.app.masicess.classes.ConstanstParameters;
import com.app.masicess.classes.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in, from the launcher activity. */
public class StartTest extends AppTest {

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
        LoginActivity login = signIn("sara", "sara123");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", new SessionManager(login).getUserCode());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = signIn("sara", "wrong");
        waitFor(() -> snackbar(login) != null);
        assertEquals(login.getString(R.string.wrong_login), snackbar(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
