/*
 * Each getter puts a new empty part in place of a null one, so callers can chain calls such as
 * getTop().getTitle_source() without null checks.
 */
package com.ixvovo.mmrmbase.model.local;

/**
 * An information item: a top and a bottom line and the button its tap runs.
 */
public class InformationModel {
    private InformationElement top;
    private InformationElement bottom;
    private ButtonBean button;

    /**
     * The default is never stored, so changes made to it are lost; call setTop to give a missing
     * line real content.
     */
    public InformationElement getTop() {
        return top == null ? new InformationElement() : top;
    }

    public InformationElement getBottom() {
        return bottom == null ? new InformationElement() : bottom;
    }

    public ButtonBean getButton() {
        return button == null ? new ButtonBean() : button;
    }

    public void setTop(InformationElement top) {
        this.top = top;
    }

    public void setBottom(InformationElement bottom) {
        this.bottom = bottom;
    }

    public void setButton(ButtonBean button) {
        this.button = button;
    }
}
