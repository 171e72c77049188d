/*
 * Mutable holder pairing a page number with a title, readable through the public fields or through
 * the getters and setters.
 */
package app.data;

public class PageInfo {

    public int page;
    public String title;

    public int getPage() {

        return page;
    }
    public String getTitle() {
        return title;
    }

    public void setPage(int page) {
        this.page = page;
    }
    public void setTitle(String title) {
        this.title = title;
    }

}
