package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil creates. It names the mappers of the app module and of
 * the modules whose layouts the app inflates, by package, as feature mappers: MergedDataBinderMapper
 * loads each one (and the mappers it depends on) the first time a layout, tag or variable id is not
 * found among those already loaded.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.torvenix.pellanix");
    addMapper("com.torvenix.pellanix.appcenter");
    addMapper("com.torvenix.pellanix.usercenter");
    addMapper("com.torvenix.pellanix.sandbox");
    addMapper("com.torvenix.pellanix.accounttransaction");
    addMapper("com.torvenix.pellanix.basecommons");
    addMapper("com.torvenix.downloadframework");
  }
}
