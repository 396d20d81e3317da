/*
 * Binds the fragment_category layout. A three-slot array from mapBindings holds the root
 * RelativeLayout and the two listed views, and the constructor casts them into place. The dirty
 * flags only record whether a rebind is pending, because the layout has no variables.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentCategoryBindingImpl extends FragmentCategoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.categoryRecyclerView, 1);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.adView, 2);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  // status bit flags
  private long mDirtyFlags = -1;
  public FragmentCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0, categoryRecyclerView at 1 and adView at 2, matching the casts
    // below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.gms.ads.AdView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    // Slot 0 is the root RelativeLayout, which has no entry in sViewsWithIds and so is kept in
    // this private field. Its layout tag, already matched by the mapper, is cleared, and
    // setRootTag then links this binding to the root.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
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
        mDirtyFlags = 1;
    }
    requestRebind();
  }


  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags under the lock is the whole rebind, since no expressions or variables
      // need evaluating.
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
