// Stand-in for com.othershe.nicedialog.ViewConvertListener: the callback through which the caller
// fills the dialog's inflated layout.
package com.othershe.nicedialog;

public abstract class ViewConvertListener {

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
