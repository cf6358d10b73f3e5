/*
 * Declares one no-argument callback, closeDialog, for implementers to act on.
 */
package tool.verzqli.jabra.adapter;

public interface DiaLogListener {
    public void closeDialog();
}
