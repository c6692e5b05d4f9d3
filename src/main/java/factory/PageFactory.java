package factory;

/**
 * Names a page or pager kind by its number and the count of arguments its pages take; nothing
 * reads these back.
 */
public final class PageFactory {
    public PageFactory(int id, int arity) {
    }
}
