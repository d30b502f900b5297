// Small replacement (stand-in) for an outside colour picker dialog library (b.b.a), which no
// registry here serves: the wheel types its builder takes.
package b.b.a.e;

/** How the swatches are drawn: FLOWER sizes each ring by its saturation, CIRCLE draws all alike. */
public enum a_2 {
    FLOWER,
    CIRCLE
}
