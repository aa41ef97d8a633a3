package com.zennevo.play.commot.developers.facebook;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

/**
 * Facebook sign-in on the Facebook login SDK. The screen that starts a login hands its activity
 * results to getCallbackManager(); logout() ends the Facebook session.
 */
public class FaceBookLogin {
    private static FaceBookLogin instance;
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    private FaceBookLogin() {
    }

    public static synchronized FaceBookLogin getInstance() {
        if (instance == null) {
            instance = new FaceBookLogin();
        }
        return instance;
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void logout() {
        // An SDK that was never initialized holds no session, and LoginManager refuses to start.
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut();
        }
    }
}
