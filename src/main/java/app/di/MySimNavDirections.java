// The package-detail screen's injector in the graph's fragment component (Hilt_PackageDetailFragment casts its
// component to it; app.di.BaseScreenComponent names it; pa.AppComponent implements it).
package app.di;

import com.calralia.ui.store.packagedetail.PackageDetailFragment;

public interface MySimNavDirections {
    void injectPackageDetailFragment(PackageDetailFragment packageDetailFragment);
}
