package androidx.databinding;

/**
 * The mapper DataBindingUtil loads. The data-binding compiler generates it per app: it merges the
 * app's own mapper, which in turn lists the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new sc.stamp.briralix.template.DataBinderMapperImpl());
  }
}
