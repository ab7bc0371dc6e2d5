// Stand-in for Firebase Authentication's FirebaseAuth: signs in the user a custom token names.
// Tokens are unsigned JWT-shaped strings "header.payload." (base64url) whose JSON payload has "uid".
package com.google.firebase.auth;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Base64;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        String uid = uidOf(token);
        if (uid == null) {
            return Tasks.forException(new Exception("The custom token is malformed: it names no user."));
        }
        FirebaseUser user = new FirebaseUser(uid);
        currentUser = user;
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }

    public void signOut() {
        currentUser = null;
    }

    // Stand-in only: makes the custom token naming uid, as a server's admin SDK would (unsigned);
    // the backend stand-in calls it.
    public static String createCustomToken(String uid) {
        try {
            return encode(MAPPER.writeValueAsBytes(Map.of("alg", "none", "typ", "JWT"))) + "."
                    + encode(MAPPER.writeValueAsBytes(Map.of("uid", uid))) + ".";
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    // The uid a token names, or null when it is not a "header.payload.signature" token with a uid.
    private static String uidOf(String token) {
        try {
            String[] parts = token.split("\\.", -1);
            if (parts.length != 3) {
                return null;
            }
            JsonNode uid = MAPPER.readTree(Base64.getUrlDecoder().decode(parts[1])).get("uid");
            return uid != null && uid.isTextual() && !uid.asText().isEmpty() ? uid.asText() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String encode(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
