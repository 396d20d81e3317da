/*
 * Binds the activity_category_list layout. The static id table tells the base class which views to
 * collect, and the private constructor casts them into the typed fields. The dirty flags track
 * whether a rebind is pending, and because the layout has no variables, a rebind only clears them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityCategoryListBindingImpl extends ActivityCategoryListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each view id maps to its slot in the array mapBindings returns, with slot 0 holding the
    // root; for example adView goes to slot 4, which the constructor casts to AdView.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.toolbar, 1);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.parent_main, 2);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.recycler_view, 3);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.adView, 4);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.loading_layout, 5);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.emptyView, 6);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.emptyViewImage, 7);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.emptyViewTextView, 8);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.emptyViewButtonTryAgain, 9);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.fab, 10);
  }
  // status bit flags
  private long mDirtyFlags = -1;
  public ActivityCategoryListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 11 is the slot count, the root plus the ten ids in sViewsWithIds, so changing the table
    // means changing this count and the casts together.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityCategoryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.gms.ads.AdView) bindings[4]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.Button) bindings[9]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    // Clears the root's layout tag, which LayoutBinderMapper read to choose this binding;
    // setRootTag then links this binding to the root view.
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending means any bit is still set: -1 at start, 2 after invalidateAll, and 0 only once
    // executeBindings has run.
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
        mDirtyFlags = 2;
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
