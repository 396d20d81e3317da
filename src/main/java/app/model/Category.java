/*
 * Plain mutable holder for a category's name, image URL and id, all kept as strings.
 */
package app.model;

public class Category {
    private String categoryName;
    private String categoryImageUrl;
    private String categoryId;

    /**
     * Leaves every field null until the setters run.
     */
    public Category() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryImageUrl() {
        return categoryImageUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        this.categoryImageUrl = categoryImageUrl;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Sets all three fields at once and stores the arguments as given, with no null or format
     * checks.
     */
    public Category(String categoryName, String categoryImageUrl, String categoryId) {
        this.categoryName = categoryName;
        this.categoryImageUrl = categoryImageUrl;
        this.categoryId = categoryId;
    }
}
