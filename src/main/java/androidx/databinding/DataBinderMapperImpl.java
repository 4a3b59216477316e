package androidx.databinding;

/** The app-wide mapper that DataBindingUtil loads: the app's own layouts and those of its libraries. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.meldatro.apps.simpleemoticon.DataBinderMapperImpl());
  }
}
