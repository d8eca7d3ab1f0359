/*
 * Merges the app module's generated mapper into MergedDataBinderMapper, so DataBindingUtil can
 * resolve that module's layouts.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name. The data-binding Gradle plugin generates it
 * per app; here it registers the app module's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.belreria.cleaner.DataBinderMapperImpl());
    }
}
