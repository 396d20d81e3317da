package viewpump;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import m.c0.d.g_2;
import m.c0.d.i_2;

public final class InflateRequest {

    private final String name;
    private final Context context;
    private final AttributeSet attrs;
    private final View parent;
    private final k.a.a.a.a fallbackViewCreator;

    public InflateRequest(String name, Context context, AttributeSet attrs, View parent, k.a.a.a.a fallbackViewCreator) {
        i_2.b(name, "name");
        i_2.b(context, "context");
        i_2.b(fallbackViewCreator, "fallbackViewCreator");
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
      k.a.a.a.a fallbackViewCreator,
      int mask,
      g_2 marker) {
        this(
                name, context,
                (mask & 4) != 0 ? (AttributeSet)null : attributeSet,
                (mask & 8) != 0 ? (View)null : view, fallbackViewCreator);
    }

    public final AttributeSet getAttrs() {
        return this.attrs;
    }

    public final Context getContext() {
        return this.context;
    }

    public final k.a.a.a.a getFallbackViewCreator() {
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

        public Companion(g_2 marker) {
            this();
        }
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof InflateRequest) {
                InflateRequest other = (InflateRequest)o;
                if (i_2.a(this.name, other.name) && i_2.a(this.context, other.context) && i_2.a(this.attrs, other.attrs) && i_2.a(this.parent, other.parent) && i_2.a(this.fallbackViewCreator, other.fallbackViewCreator)) {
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

        k.a.a.a.a creatorValue = this.fallbackViewCreator;
        if (creatorValue != null) {
            fallbackHash = creatorValue.hashCode();
        }

        return ((((nameHash * 31 + contextHash) * 31 + attrsHash) * 31 + parentHash) * 31 + fallbackHash);
    }

    public String toString() {
        return "InflateRequest(name=" + this.name + ", context=" + this.context + ", attrs=" + this.attrs + ", parent=" + this.parent + ", fallbackViewCreator=" + this.fallbackViewCreator + ")";
    }

    static {
        new InflateRequest.Companion((g_2)null);
    }
}
