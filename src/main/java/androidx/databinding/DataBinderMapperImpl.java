/*
 * Merged data-binding mapper whose only delegate is the es.cyvovel.mikadi generated mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new es.cyvovel.mikadi.DataBinderMapperImpl());
  }
}
