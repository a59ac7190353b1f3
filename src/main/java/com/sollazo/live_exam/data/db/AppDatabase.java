/*
 * A Room database that keeps every entity listed in the annotation in one file, app.db, and uses
 * JSON type converters for list and object fields. getInstance builds it lazily as one shared
 * instance per process. Each abstract accessor returns a DAO that Room generates for its table.
 * Callers fetch the database first, then a DAO, and run that DAO's queries.
 */
package com.sollazo.live_exam.data.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.sollazo.live_exam.data.model.pojo.Analytics;
import com.sollazo.live_exam.data.model.pojo.Answer;
import com.sollazo.live_exam.data.model.pojo.Category;
import com.sollazo.live_exam.data.model.pojo.DBInfo;
import com.sollazo.live_exam.data.model.pojo.Exam;
import com.sollazo.live_exam.data.model.pojo.Option;
import com.sollazo.live_exam.data.model.pojo.PracticeResult;
import com.sollazo.live_exam.data.model.pojo.Program;
import com.sollazo.live_exam.data.model.pojo.ProgramQuestion;
import com.sollazo.live_exam.data.model.pojo.Question;
import com.sollazo.live_exam.data.model.pojo.Quiz;
import com.sollazo.live_exam.data.model.pojo.QuizResult;
import com.sollazo.live_exam.data.model.pojo.Result;
import com.sollazo.live_exam.data.model.pojo.Standing;
import com.sollazo.live_exam.data.networking.response.UserSignInApiResponse;

/**
 * The app's file database: what the server sent, with the update date per endpoint path.
 */
@Database(
        entities = {
                Exam.class, Program.class, ProgramQuestion.class, Question.class, Option.class,
                Category.class, Analytics.class, DBInfo.class, Answer.class, Result.class,
                PracticeResult.class, Quiz.class, QuizResult.class, Standing.class,
                UserSignInApiResponse.class, BookmarkDao.Bookmark.class, SubjectDao.Subject.class,
                NotificationDao.Notification.class, CourseDao.Course.class, PackageDao.PackageItem.class
        },
        version = 1,
        exportSchema = false
)
@TypeConverters(Converters.class)
public abstract class AppDatabase extends RoomDatabase {
    // volatile makes a fully built instance visible to threads that read it outside the lock.
    private static volatile AppDatabase instance;

    // Double-checked locking: the first null test skips the lock once the database exists, and the
    // second stops two threads that both saw null from building two databases.
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Passing the application context keeps the singleton from holding an Activity
                    // alive. No allowMainThreadQueries is set, so Room rejects queries run on the
                    // main thread. No migrations are added, so if an entity changes while the
                    // version stays at 1, Room fails when it opens an existing file.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app.db")
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract ExamDao examDao();

    public abstract QuizDao quizDao();

    public abstract QuizResultDao quizResultDao();

    public abstract ProgramDao programDao();

    public abstract ProgramsQuestionDao programsQuestionDao();

    public abstract CategoryDao categoryDao();

    public abstract QuestionDao questionDao();

    public abstract UserInfoDao userInfoDao();

    public abstract AnswerDao answerDao();

    public abstract OptionDao optionDao();

    public abstract ResultDao resultDao();

    public abstract SubjectDao subjectDao();

    public abstract UserDao userDao();

    public abstract BookmarkDao bookmarkDao();

    public abstract HistoryDao historyDao();

    public abstract AnalyticsDao analyticsDao();

    public abstract NotificationDao notificationDao();

    public abstract LeaderboardDao leaderboardDao();

    public abstract CourseDao courseDao();

    public abstract PackageDao packageDao();
}
