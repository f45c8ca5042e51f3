// Stand-in for com.bigkoo.alertview.OnItemClickListener: told which AlertView button was tapped
// (the AlertView itself, and -1 for cancel or the button's index in destructive + others).
package com.bigkoo.alertview;

public interface OnItemClickListener {

    void onItemClick(Object o, int position);
}
