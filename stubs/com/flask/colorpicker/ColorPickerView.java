// Small replacement (stand-in) for an outside colour picker dialog library (com.flask.colorpicker),
// which no registry here serves: the wheel types its builder takes.
package com.flask.colorpicker;

/** The colour wheel; the stand-in holds only its wheel types. */
public class ColorPickerView {

    /** How the swatches are drawn: FLOWER sizes each ring by its saturation, CIRCLE draws all alike. */
    public enum WHEEL_TYPE {
        FLOWER,
        CIRCLE
    }
}
