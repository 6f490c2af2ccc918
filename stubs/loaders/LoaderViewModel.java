// Stand-in for AndroidX LoaderManagerImpl.LoaderViewModel (loader AAR, not served here).
package loaders;

import java.util.function.Supplier;

import sparse.IntMap;

/** The activity's loaders, kept across configuration changes in its view-model store. */
public final class LoaderViewModel {
    public static final Supplier<LoaderViewModel> FACTORY = LoaderViewModel::new;
    public final IntMap loaders = new IntMap();
}
