package com.dornevex.hdt.bean;

/**
 * A refund or after-sale reason to choose from; checked is the screen's own choice.
 */
public class ReasonBean {

    private String reason;
    private boolean checked;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
