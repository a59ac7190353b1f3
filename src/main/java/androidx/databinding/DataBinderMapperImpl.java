package androidx.databinding;

/** The mapper DataBindingUtil loads; it hands on to the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.sollazo.live_exam.DataBinderMapperImpl());
    }
}
