/*
 * Binds the fragment_list_video layout. mapBindings fills a ten-slot array with the root
 * CoordinatorLayout and nine listed views, and the private constructor casts each slot to the type
 * the parent constructor expects. The dirty flags only track whether a rebind is pending, since
 * the layout has no variables.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentListVideoBindingImpl extends FragmentListVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers here must match the casts below; for example emptyViewButtonTryAgain maps to 8
    // and is cast to Button, and fab maps to 9 and is cast to FloatingActionButton.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.parent_main, 1);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.recycler_view, 2);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.adView, 3);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.loading_layout, 4);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.emptyView, 5);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.emptyViewImage, 6);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.emptyViewTextView, 7);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.emptyViewButtonTryAgain, 8);
    sViewsWithIds.put(com.ixriren.lyricalvideostatus.R.id.fab, 9);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
  // status bit flags
  private long mDirtyFlags = -1;
  public FragmentListVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Ten slots: the root at 0 plus the nine ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentListVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parent constructor's argument order, not slot order, so slot 3 (adView)
    // comes first and slot 2 (recycler_view) last.
    super(bindingComponent, root, 0
        , (com.google.android.gms.ads.AdView) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.Button) bindings[8]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    // The root CoordinatorLayout has no id entry and is kept privately. Its mapper-checked layout
    // tag is cleared before setRootTag links this binding to it.
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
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
