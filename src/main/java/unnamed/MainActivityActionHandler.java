/*
 * Runs one of four main-screen reactions, chosen by action, when a Unit-carrying event fires.
 * Action 0 stops the swipe-refresh spinner and reloads exams. Action 1 shows a rewarded ad and
 * action 3 an interstitial ad. Action 2 opens a CoinsRewardDialog seeded with the reward-coins
 * preference string. All work goes through static MainActivity helpers or its fields, so the held
 * Object must be a MainActivity.
 */
package unnamed;

import app.data.preferences.AppPreferences;
import app.dialog.CoinsRewardDialog;

import com.sollazo.live_exam.screens.main.MainActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument callback for the main screen. Every handled action returns Unit.INSTANCE.
 */
public final class MainActivityActionHandler extends Lambda<Unit> implements Function1<Unit, Unit> {
    // Selects which of the handled events this instance reacts to.
    public final int action;
    public final Object activity;

    @Override
    public final Unit invoke(Unit unit) {
        if (this.action == 0) {
            Objects.requireNonNull(unit, "it");
            // Refreshing is cleared before loadExams runs, so the spinner is already stopped
            // whatever loadExams then does.
            MainActivity.getSwipeRefresh((MainActivity) this.activity).setRefreshing(false);
            MainActivity.loadExams((MainActivity) this.activity);
            return Unit.INSTANCE;
        } else if (this.action == 1) {
            Objects.requireNonNull(unit, "it");
            MainActivity.showRewardedAd((MainActivity) this.activity);
            return Unit.INSTANCE;
        } else if (this.action == 2) {
            Objects.requireNonNull(unit, "it");
            MainActivity mainActivity = (MainActivity) this.activity;
            int i2 = MainActivity.rewardRequestCode;
            Objects.requireNonNull(mainActivity);
            AppPreferences appPreferences = mainActivity.defaultSharedPref;
            if (appPreferences != null) {
                // The dialog gets the raw preference string, or null when the key is absent, and
                // is shown under the tag "SYLLABUS".
                new CoinsRewardDialog(appPreferences.sharedPrefs.getString("ADMOB_VIDEO_AD_REWARD_COINS", null)).show(mainActivity.getSupportFragmentManager(), "SYLLABUS");
                return Unit.INSTANCE;
            }
            // A null defaultSharedPref ends in a NullPointerException instead of a dialog.
            throw null;
        } else if (this.action == 3) {
            Objects.requireNonNull(unit, "it");
            MainActivity.showInterstitialAd((MainActivity) this.activity);
            return Unit.INSTANCE;
        } else {
            // Action values outside 0 to 3 also throw a NullPointerException.
            throw null;
        }
    }

    public MainActivityActionHandler(int action, Object activity) {
        super(1);
        this.action = action;
        this.activity = activity;
    }
}
