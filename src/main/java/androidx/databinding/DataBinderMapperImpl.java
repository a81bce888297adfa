package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name (the data binding compiler would
 * generate it). It joins the app's own mapper, which brings in the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torderex.sharedcode.DataBinderMapperImpl());
  }
}
