/*
 * Observes a sign-in response on the exam-details screen and writes the billing profile's coin
 * count, as decimal text, into the activity's userCoin view. Kind 0 only updates the count. Kind 1
 * also opens a CoinsRewardDialog under the fragment tag "SYLLABUS", built from the reward-coins
 * string in the activity's shared preferences. The activity is held as Object and cast to
 * ExamDetailsActivity on each call, so it must be that type, and userCoin must already be set when
 * the observer fires.
 */
package unnamed;

import android.widget.TextView;

import app.data.preferences.AppPreferences;
import app.dialog.CoinsRewardDialog;

import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse;
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity;

import androidx.lifecycle.Observer;

import java.util.Objects;

public final class CoinBalanceCallback<T> implements Observer<T> {
    // Selects which of the handled events this instance reacts to.
    public final int kind;
    public final Object activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T value) {
        if (this.kind == 0) {
            UserSignInApiResponse userSignInApiResponse = (UserSignInApiResponse) value;
            TextView textView = ((ExamDetailsActivity) this.activity).userCoin;
            if (textView != null) {
                // String.valueOf turns the count into plain text, so a count of 25 shows as "25".
                textView.setText(String.valueOf(userSignInApiResponse.getBilling_profile().getCoins()));
                return;
            }
            throw null;
        } else if (this.kind == 1) {
            UserSignInApiResponse userSignInApiResponse = (UserSignInApiResponse) value;
            TextView textView = ((ExamDetailsActivity) this.activity).userCoin;
            if (textView != null) {
                textView.setText(String.valueOf(userSignInApiResponse.getBilling_profile().getCoins()));
                ExamDetailsActivity examDetailsActivity = (ExamDetailsActivity) this.activity;
                Objects.requireNonNull(examDetailsActivity);
                AppPreferences appPreferences = examDetailsActivity.defaultSharedPref;
                if (appPreferences != null) {
                    // SharedPreferences.getString returns the null default when the key is absent,
                    // and that null is what the dialog receives.
                    new CoinsRewardDialog(appPreferences.sharedPrefs.getString("ADMOB_VIDEO_AD_REWARD_COINS", null)).show(examDetailsActivity.getSupportFragmentManager(), "SYLLABUS");
                    return;
                }
                throw null;
            }
            throw null;
        } else {
            // Kinds other than 0 and 1 end in a NullPointerException.
            throw null;
        }
    }

    public CoinBalanceCallback(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
