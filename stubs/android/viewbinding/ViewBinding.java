// Stand-in for android.viewbinding.ViewBinding, which no registry serves: the interface that
// ViewDataBinding of com.android.databinding:library 9.5.0 implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
