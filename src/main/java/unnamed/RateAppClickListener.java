/*
 * Answers a button press in a rating dialog shown over the login screen. Kind 0 opens the app's
 * store page through a market: URI built from getPackageName(). Kind 1 finishes the LoginActivity.
 * Both launches in kind 0 use request code 201, so the activity's result arrives with the same
 * code whichever path ran.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sollazo.hsc_university_admission.R;
import com.sollazo.live_exam.screens.login.LoginActivity;

import java.util.Objects;

public final class RateAppClickListener implements DialogInterface.OnClickListener {
    // Selects which of the handled events this instance reacts to.
    public final int kind;
    public final Object activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        if (this.kind == 0) {
            try {
                ((LoginActivity) this.activity).startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ((LoginActivity) this.activity).getPackageName())), 201);
            } catch (ActivityNotFoundException unused) {
                // No store app available: fall back to the share link.
                LoginActivity loginActivity = (LoginActivity) this.activity;
                // The share_link resource is used as a format pattern, and its placeholder
                // receives the package name, just as the market: URI did.
                String string = loginActivity.getString(R.string.share_link);
                Objects.requireNonNull(string, "getString(R.string.share_link)");
                String format = String.format(string, ((LoginActivity) this.activity).getPackageName());
                Objects.requireNonNull(format, "java.lang.String.format(format, *args)");
                loginActivity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(format)), 201);
            }
        } else if (this.kind == 1) {
            ((LoginActivity) this.activity).finish();
        } else {
            // Any kind other than 0 or 1 throws a NullPointerException.
            throw null;
        }
    }

    public RateAppClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
