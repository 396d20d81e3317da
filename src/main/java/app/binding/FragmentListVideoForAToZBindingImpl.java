/*
 * Binds the fragment_list_video_for_a_to_z layout, which has the same ids as the plain video list
 * plus a fast scroller. mapBindings fills an eleven-slot array, and the private constructor casts
 * each slot into the parent's typed fields. The dirty flags record a pending rebind that only
 * resets them, since no variables are declared.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentListVideoForAToZBindingImpl extends FragmentListVideoForAToZBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.parent_main, 1);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.recycler_view, 2);
    // The fastscroll id takes slot 3, which puts adView and every later view one slot higher than
    // in the plain video list binding.
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.fastscroll, 3);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.adView, 4);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.loading_layout, 5);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.emptyView, 6);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.emptyViewImage, 7);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.emptyViewTextView, 8);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.emptyViewButtonTryAgain, 9);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.fab, 10);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
  // status bit flags
  private long mDirtyFlags = -1;
  public FragmentListVideoForAToZBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eleven slots: the root at 0 plus the ten ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentListVideoForAToZBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The FastScroller from slot 3 is the seventh view argument, between fab and loading_layout,
    // because the order follows the parent constructor rather than the slots.
    super(bindingComponent, root, 0
        , (com.google.android.gms.ads.AdView) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.Button) bindings[9]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
        , (com.futuremind.recyclerviewfastscroll.FastScroller) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    // Slot 0, the root CoordinatorLayout, has no id and is held privately. Its layout tag is
    // cleared once the mapper has matched it, and setRootTag ties this binding to it.
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock that invalidateAll and executeBindings hold while
    // writing them, so all three see a consistent long value.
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
