/*
 * Pins how FileUtils turns file names into display text and into title case.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileUtilsTest {

    @Test
    public void getDisplayNameStripsExtensionAndUpperCases() {
        assertEquals("BELLA CIAO", FileUtils.getDisplayName("bella_ciao.mp4"));
        // A dot before a slash is not treated as an extension, so the whole path stays,
        // upper-cased.
        assertEquals("CLIPS.V2/ALONE", FileUtils.getDisplayName("clips.v2/alone"));
        assertEquals("ALONE", FileUtils.getDisplayName("alone"));
    }

    @Test
    public void toTitleCaseCapitalisesEachWord() {
        assertEquals("Bel", FileUtils.toTitleCase("bel"));
        assertEquals("Bella Ciao", FileUtils.toTitleCase("bella ciao"));
        // A word already in upper case is lowered after its first letter.
        assertEquals("Bella", FileUtils.toTitleCase("BELLA"));
    }
}
