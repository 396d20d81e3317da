// Stand-in for the fast-scroll library: an adapter that names the section of a row.
package com.futuremind.recyclerviewfastscroll;

public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
