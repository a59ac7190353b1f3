package unnamed;

import app.core.common.data.prefs.AppPreferences;
import app.dialog.CoinsRewardDialog;

import com.sollazo.live_exam.screens.main.MainActivity;

import java.util.Objects;

import o.i.a.l_2;
import o.i.b.h_2;

/**
 * One-argument callback for the main screen. Every handled action returns o.e.a.
 */
public final class MainActivityActionHandler extends h_2 implements l_2<o.e, o.e> {
    // Selects which of the handled events this instance reacts to.
    public final int action;
    public final Object activity;

    @Override
    public final Object b(Object obj) {
        int i = this.action;
        if (i == 0) {
            o.i.b.g.e((o.e) obj, "it");
            // Action 0 clears the pull-to-refresh indicator before the exams are reloaded.
            MainActivity.getSwipeRefresh((MainActivity) this.activity).setRefreshing(false);
            MainActivity.loadExams((MainActivity) this.activity);
            return o.e.a;
        } else if (i == 1) {
            o.i.b.g.e((o.e) obj, "it");
            MainActivity.showRewardedAd((MainActivity) this.activity);
            return o.e.a;
        } else if (i == 2) {
            o.i.b.g.e((o.e) obj, "it");
            MainActivity mainActivity = (MainActivity) this.activity;
            int i2 = MainActivity.rewardRequestCode;
            Objects.requireNonNull(mainActivity);
            AppPreferences appPreferences = mainActivity.defaultSharedPref;
            if (appPreferences != null) {
                // The dialog shows the stored reward coin amount, which is null if the preference
                // is unset. It uses the same "SYLLABUS" tag as the exam details screen.
                new CoinsRewardDialog(appPreferences.sharedPrefs.getString("ADMOB_VIDEO_AD_REWARD_COINS", null)).show(mainActivity.fragmentManager(), "SYLLABUS");
                return o.e.a;
            }
            o.i.b.g.j("defaultSharedPref");
            throw null;
        } else if (i == 3) {
            o.i.b.g.e((o.e) obj, "it");
            MainActivity.showInterstitialAd((MainActivity) this.activity);
            return o.e.a;
        } else {
            // Any action outside 0 to 3 throws a NullPointerException.
            throw null;
        }
    }

    public MainActivityActionHandler(int i, Object obj) {
        super(1);
        this.action = i;
        this.activity = obj;
    }
}
