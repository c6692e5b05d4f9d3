package factory;

/**
 * Names a page or pager kind by its number and the count of arguments its pages take.
 */
public final class PageFactory {
    public final int id;
    public final int arity;

    public PageFactory(int id, int arity) {
        this.id = id;
        this.arity = arity;
    }
}
