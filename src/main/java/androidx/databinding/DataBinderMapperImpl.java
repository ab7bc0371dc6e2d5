// Stand-in for the androidx.databinding.DataBinderMapperImpl that the binding compiler writes
// into each app: it hands DataBindingUtil on to the app's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends com.pritetro.wahiidriver.DataBinderMapperImpl {
}
