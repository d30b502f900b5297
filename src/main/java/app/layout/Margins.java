/*
 * Mutable holder of four public integer edge offsets, each defaulting to zero.
 */
package app.layout;

public class Margins {
    public int top;
    public int left;
    public int right;
    public int bottom;
}
