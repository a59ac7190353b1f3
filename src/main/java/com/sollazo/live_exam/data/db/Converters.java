/*
 * Room type converters that turn the list and object fields of entities into JSON text columns and
 * back, through one shared Gson instance. Each from method passes its value to toJson, and each to
 * method passes the stored text and the target type to fromJson. Both helpers map null to null, so
 * nullable columns stay NULL. List types need a TypeToken because their element type is erased at
 * runtime, while plain object types use their class.
 */
package com.sollazo.live_exam.data.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollazo.live_exam.data.model.pojo.Answer;
import com.sollazo.live_exam.data.model.pojo.ExamStatistics;
import com.sollazo.live_exam.data.model.pojo.Option;
import com.sollazo.live_exam.data.model.pojo.ResultStatistics;
import com.sollazo.live_exam.data.networking.request.ProfileTags;
import com.sollazo.live_exam.data.networking.response.BillingProfile;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores lists and nested objects of the entities as JSON text.
 */
public class Converters {
    /**
     * Gson instances are thread-safe, so one static copy serves every conversion.
     */
    private static final Gson gson = new Gson();

    /**
     * Without this check, Gson would write a null value as the text null; with it, the column
     * holds SQL NULL.
     */
    private static String toJson(Object value) {
        return value == null ? null : gson.toJson(value);
    }

    /**
     * T is inferred from the caller's return type; malformed text makes Gson throw
     * JsonSyntaxException.
     */
    private static <T> T fromJson(String json, Type type) {
        return json == null ? null : gson.fromJson(json, type);
    }

    @TypeConverter
    public static String fromIntList(List<Integer> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<Integer> toIntList(String json) {
        // The anonymous TypeToken subclass keeps Integer as the element type, so "[1,2]" reads
        // back as Integers 1 and 2 rather than Doubles.
        return fromJson(json, new TypeToken<List<Integer>>() {}.getType());
    }

    @TypeConverter
    public static String fromStringList(List<String> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<String> toStringList(String json) {
        return fromJson(json, new TypeToken<List<String>>() {}.getType());
    }

    @TypeConverter
    public static String fromOptionList(List<Option> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<Option> toOptionList(String json) {
        return fromJson(json, new TypeToken<List<Option>>() {}.getType());
    }

    @TypeConverter
    public static String fromAnswerList(List<Answer> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<Answer> toAnswerList(String json) {
        return fromJson(json, new TypeToken<List<Answer>>() {}.getType());
    }

    @TypeConverter
    public static String fromExamStatistics(ExamStatistics value) {
        return toJson(value);
    }

    @TypeConverter
    public static ExamStatistics toExamStatistics(String json) {
        // A class is enough here because the type has no type parameters; Gson types its nested
        // list from the field declaration.
        return fromJson(json, ExamStatistics.class);
    }

    @TypeConverter
    public static String fromResultStatistics(ResultStatistics value) {
        return toJson(value);
    }

    @TypeConverter
    public static ResultStatistics toResultStatistics(String json) {
        return fromJson(json, ResultStatistics.class);
    }

    @TypeConverter
    public static String fromBillingProfile(BillingProfile value) {
        return toJson(value);
    }

    @TypeConverter
    public static BillingProfile toBillingProfile(String json) {
        return fromJson(json, BillingProfile.class);
    }

    @TypeConverter
    public static String fromProfileTags(ProfileTags value) {
        return toJson(value);
    }

    @TypeConverter
    public static ProfileTags toProfileTags(String json) {
        return fromJson(json, ProfileTags.class);
    }
}
