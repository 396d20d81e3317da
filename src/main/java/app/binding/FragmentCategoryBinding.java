/*
 * Exposes final, non-null references to the category fragment's ad view and category RecyclerView,
 * set once by the concrete binding's constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

public abstract class FragmentCategoryBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  protected FragmentCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, RecyclerView categoryRecyclerView) {
    // The concrete binding passes 0 observed fields to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.categoryRecyclerView = categoryRecyclerView;
  }
}
