/*
 * Immutable value describing one view inflation: the view name, its context, optional attributes
 * and parent, and the creator to fall back on. The Interceptor chain passes it along. equals and
 * hashCode compare all five fields, so two requests with equal parts count as the same request.
 */
package viewpump;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import io.github.inflationx.viewpump.FallbackViewCreator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InflateRequest {

    private final String name;
    private final Context context;
    private final AttributeSet attrs;
    private final View parent;
    private final FallbackViewCreator fallbackViewCreator;

    public InflateRequest(String name, Context context, AttributeSet attrs, View parent, FallbackViewCreator fallbackViewCreator) {
        // Name, context and fallbackViewCreator must be non-null or construction throws; attrs and
        // parent may be null.
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(fallbackViewCreator, "fallbackViewCreator");
        this.name = name;
        this.context = context;
        this.attrs = attrs;
        this.parent = parent;
        this.fallbackViewCreator = fallbackViewCreator;
    }

    // Default-argument constructor: bits 4 and 8 of the mask leave attrs and parent null
    public InflateRequest(
      String name,
      Context context,
      AttributeSet attributeSet,
      View view,
      FallbackViewCreator fallbackViewCreator,
      int mask,
      DefaultConstructorMarker marker) {
        // Example: mask 12 nulls both attrs and parent, mask 4 nulls only attrs, and mask 0 keeps
        // both. Other bits and the marker are ignored.
        this(
                name, context,
                (mask & 4) != 0 ? null : attributeSet,
                (mask & 8) != 0 ? null : view, fallbackViewCreator);
    }

    public final AttributeSet getAttrs() {
        return this.attrs;
    }

    public final Context getContext() {
        return this.context;
    }

    public final FallbackViewCreator getFallbackViewCreator() {
        return this.fallbackViewCreator;
    }

    public final String getName() {
        return this.name;
    }

    public final View getParent() {
        return this.parent;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; it only gives a public route to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof InflateRequest) {
                InflateRequest other = (InflateRequest)o;
                // areEqual is null-safe, so two null attrs or two null parents match each other.
                if (Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.context, other.context) && Intrinsics.areEqual(this.attrs, other.attrs) && Intrinsics.areEqual(this.parent, other.parent) && Intrinsics.areEqual(this.fallbackViewCreator, other.fallbackViewCreator)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String nameValue = this.name;
        int fallbackHash = 0;
        int nameHash;
        if (nameValue != null) {
            nameHash = nameValue.hashCode();
        } else {
            nameHash = 0;
        }

        Object contextValue = this.context;
        int contextHash;
        if (contextValue != null) {
            contextHash = contextValue.hashCode();
        } else {
            contextHash = 0;
        }

        AttributeSet attrsValue = this.attrs;
        int attrsHash;
        if (attrsValue != null) {
            attrsHash = attrsValue.hashCode();
        } else {
            attrsHash = 0;
        }

        View parentValue = this.parent;
        int parentHash;
        if (parentValue != null) {
            parentHash = parentValue.hashCode();
        } else {
            parentHash = 0;
        }

        FallbackViewCreator creatorValue = this.fallbackViewCreator;
        if (creatorValue != null) {
            fallbackHash = creatorValue.hashCode();
        }

        // Folds the field hashes with a multiplier of 31 in field order, and null fields add 0.
        // For example, a name hash of 1 with all else 0 gives 31^4 = 923521. Overflow wraps
        // silently, as in any int arithmetic.
        return ((((nameHash * 31 + contextHash) * 31 + attrsHash) * 31 + parentHash) * 31 + fallbackHash);
    }

    public String toString() {
        // Prints every field through its own toString, showing null for a missing attrs or parent.
        return "InflateRequest(name=" + this.name + ", context=" + this.context + ", attrs=" + this.attrs + ", parent=" + this.parent + ", fallbackViewCreator=" + this.fallbackViewCreator + ")";
    }

    static {
        // Creates a companion instance once when the class loads; the instance is not kept.
        new InflateRequest.Companion(null);
    }
}
