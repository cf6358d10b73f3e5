/*
 * A one-method callback that receives a boolean open state.
 */
package tool.verzqli.jabra.util;

public interface DrawerOpenLinstener {
    void open(boolean isOpen);
}
