/*
 * Declares typed references to the views of the category list screen so callers reach them without
 * findViewById. Each field is final and set once, in the constructor, from views the concrete
 * binding in this package looks up. That binding also supplies the rebind logic.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityCategoryListBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final Button emptyViewButtonTryAgain;

  @NonNull
  public final ImageView emptyViewImage;

  @NonNull
  public final TextView emptyViewTextView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RelativeLayout parentMain;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount goes to the base ViewDataBinding, and the concrete binding passes 0. The view
   * arguments arrive in this order and are stored unchanged.
   */
  protected ActivityCategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, CoordinatorLayout coordinatorLayout, LinearLayout emptyView,
      Button emptyViewButtonTryAgain, ImageView emptyViewImage, TextView emptyViewTextView,
      FloatingActionButton fab, LinearLayout loadingLayout, RelativeLayout parentMain,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyView = emptyView;
    this.emptyViewButtonTryAgain = emptyViewButtonTryAgain;
    this.emptyViewImage = emptyViewImage;
    this.emptyViewTextView = emptyViewTextView;
    this.fab = fab;
    this.loadingLayout = loadingLayout;
    this.parentMain = parentMain;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
