/*
 * Binds the activity_main layout. mapBindings collects the root and the four listed views into a
 * five-slot array, and the private constructor casts each slot into its typed field. The dirty
 * flags mark a pending rebind that only clears them, since the layout has no variables.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.appbar, 1);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.toolbar, 2);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.tabs, 3);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.container, 4);
  }
  // status bit flags
  private long mDirtyFlags = -1;
  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots hold the root at 0 plus ids 1 to 4 from sViewsWithIds; for example container at
    // slot 4 becomes the ViewPager.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[4]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    // Drops the layout tag the mapper checked, then attaches this binding to the root.
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value makes hasPendingBindings true until executeBindings resets it to 0,
        // and requestRebind asks the base class to schedule that pass.
        mDirtyFlags = 1;
    }
    requestRebind();
  }


  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so none is accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked.
    return false;
  }
}
