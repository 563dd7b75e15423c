/*
 * Keeps the account email in the app-private "config" preferences. The signed-in state and the id
 * are both read from that one value, so clearing the email signs out and changes the id together.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the signed-in account's email. An account is signed in while an
 * email is stored, and that email is its id.
 */
public class ConfigStore {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public ConfigStore(Context context) {
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // One editor is made and reused for every write; commit writes synchronously, so the value
        // is stored when setEmail returns.
        editor = preferences.edit();
    }

    public String getEmail() {
        // An unset email reads as empty, which isSignedIn treats as signed out.
        return preferences.getString("Email", "");
    }

    public void setEmail(String email) {
        editor.putString("Email", email);
        editor.commit();
    }

    public boolean isSignedIn() {
        return !getEmail().isEmpty();
    }

    public String getId() {
        return getEmail();
    }
}
