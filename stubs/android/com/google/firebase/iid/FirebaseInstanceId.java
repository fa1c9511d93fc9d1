// Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceId). getToken()
// returns this install's push token, generated at random on first use and the same for every
// later call.
package com.google.firebase.iid;

import java.security.SecureRandom;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private String token;

    public static FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    /**
     * This stub never returns null, whereas the real getToken returns null until a token has been
     * fetched.
     */
    public String getToken() {
        if (token == null) {
            byte[] bytes = new byte[24];
            new SecureRandom().nextBytes(bytes);
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) builder.append(String.format("%02x", b));
            token = builder.toString();
        }
        return token;
    }
}
