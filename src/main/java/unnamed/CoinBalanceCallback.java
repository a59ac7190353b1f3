package unnamed;

import android.widget.TextView;

import app.core.common.data.prefs.AppPreferences;
import app.dialog.CoinsRewardDialog;

import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse;
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity;

import j.q.r_2;

import java.util.Objects;

/**
 * Shows the signed-in user's coin balance on the exam details screen. Kind 0 only updates the
 * balance. Kind 1 also opens the reward dialog afterwards.
 */
public final class CoinBalanceCallback<T> implements r_2 {
    // Selects which of the handled events this instance reacts to.
    public final int kind;
    public final Object activity;

    @Override // j.q.r_2
    public final void d(Object obj) {
        int i = this.kind;
        if (i == 0) {
            UserSignInApiResponse userSignInApiResponse = (UserSignInApiResponse) obj;
            TextView textView = ((ExamDetailsActivity) this.activity).userCoin;
            if (textView != null) {
                textView.setText(String.valueOf(userSignInApiResponse.getBilling_profile().getCoins()));
                return;
            }
            o.i.b.g.j("userCoin");
            throw null;
        } else if (i == 1) {
            UserSignInApiResponse userSignInApiResponse2 = (UserSignInApiResponse) obj;
            TextView textView2 = ((ExamDetailsActivity) this.activity).userCoin;
            if (textView2 != null) {
                textView2.setText(String.valueOf(userSignInApiResponse2.getBilling_profile().getCoins()));
                // The reward dialog gets the coin amount from the "ADMOB_VIDEO_AD_REWARD_COINS"
                // preference, which is null if that key was never stored.
                ExamDetailsActivity examDetailsActivity = (ExamDetailsActivity) this.activity;
                Objects.requireNonNull(examDetailsActivity);
                AppPreferences appPreferences = examDetailsActivity.defaultSharedPref;
                if (appPreferences != null) {
                    new CoinsRewardDialog(appPreferences.sharedPrefs.getString("ADMOB_VIDEO_AD_REWARD_COINS", null)).show(examDetailsActivity.fragmentManager(), "SYLLABUS");
                    return;
                }
                o.i.b.g.j("defaultSharedPref");
                throw null;
            }
            o.i.b.g.j("userCoin");
            throw null;
        } else {
            // Any kind other than 0 or 1 ends in a NullPointerException.
            throw null;
        }
    }

    public CoinBalanceCallback(int i, Object obj) {
        this.kind = i;
        this.activity = obj;
    }
}
