package peltania.emmcqs.ModelClasses;

/**
 * One category row: its name and the icon resource shown beside it.
 */
public class CategoryModelClass {
    String categoryName;
    int categoryImage;

    public CategoryModelClass(String categoryName, int categoryImage) {
        this.categoryName = categoryName;
        this.categoryImage = categoryImage;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
