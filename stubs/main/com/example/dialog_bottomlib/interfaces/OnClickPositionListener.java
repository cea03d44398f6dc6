// Stand-in for dialog_bottomlib (com.example.dialog_bottomlib.interfaces.OnClickPositionListener):
// told which item of a BottomListDialog was tapped.
package com.example.dialog_bottomlib.interfaces;

public interface OnClickPositionListener {
    void onClickPosition(int position);
}
